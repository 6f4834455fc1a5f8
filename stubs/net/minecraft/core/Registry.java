// Stand-in for Minecraft's registry: values by id.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> extends HashMap<ResourceLocation, T> {
    public ResourceLocation getKey(T value) {
        for (var e : entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
