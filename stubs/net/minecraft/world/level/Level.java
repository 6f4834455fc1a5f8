// Stand-in for Minecraft's server-side level; the host advances its game time.
package net.minecraft.world.level;

public class Level {
    public long gameTime;

    public boolean isClientSide() { return false; }

    public long getGameTime() { return gameTime; }
}
