// Stand-in for Minecraft's namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String id) {
}
