package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public interface IRecipe {
    /** The recipe's output. */
    ItemStack func_77571_b();
}
