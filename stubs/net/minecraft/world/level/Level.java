// Stand-in for Minecraft's level; the host sets its side and advances its game time.
package net.minecraft.world.level;

public class Level {
    public boolean clientSide;
    public long gameTime;

    public boolean isClientSide() { return clientSide; }

    public long getGameTime() { return gameTime; }
}
