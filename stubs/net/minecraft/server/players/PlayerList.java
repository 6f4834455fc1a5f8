// Stand-in for Minecraft's player list: joined players by UUID.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList extends HashMap<UUID, ServerPlayer> {
    public ServerPlayer getPlayer(UUID id) { return get(id); }
}
