package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class TileEntityChest extends TileEntity {
    public final ItemStack[] slots = new ItemStack[27];

    public void func_70299_a(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public int func_70302_i_() {
        return slots.length;
    }
}
