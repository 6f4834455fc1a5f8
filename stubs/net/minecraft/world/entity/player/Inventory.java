// Stand-in for Minecraft's player inventory: main, armour and offhand slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
