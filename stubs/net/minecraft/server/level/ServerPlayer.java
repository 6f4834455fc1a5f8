// Stand-in for Minecraft's server player; its messages are printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity {
    public final MinecraftServer server;
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();

    public ServerPlayer(MinecraftServer server, Level level) {
        super(new EntityType(), level);
        this.server = server;
    }

    public Inventory getInventory() { return inventory; }

    /**
     * Prints to standard output, where Minecraft sends the message to the player's client.
     */
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }
}
