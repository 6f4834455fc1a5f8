// Stand-in for Minecraft's container menu; no client is connected here.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {
    }
}
