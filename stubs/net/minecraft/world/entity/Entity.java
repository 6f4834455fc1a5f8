// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's Entity is abstract.
 */
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Level level;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() { return type; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }
}
