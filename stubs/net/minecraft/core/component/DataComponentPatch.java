// Stand-in for Minecraft's component patch: components by id.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<String, String> components) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
}
