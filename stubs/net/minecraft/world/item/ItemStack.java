// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentPatch;

public record ItemStack(Item getItem, int getCount, DataComponentPatch getComponentsPatch) {
    public static final ItemStack EMPTY = new ItemStack(null, 0, DataComponentPatch.EMPTY);

    /**
     * A null item marks empty here; Minecraft uses the air item.
     */
    public boolean isEmpty() { return getItem == null || getCount <= 0; }

    public ItemStack copy() { return copyWithCount(getCount); }

    public ItemStack copyWithCount(int count) { return new ItemStack(getItem, count, getComponentsPatch); }
}
