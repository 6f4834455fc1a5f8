// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

public class EntityType {
}
