package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    private CraftingManager() {
        // Just three recipes with fixed outputs and no ingredients, unlike the real manager's full
        // vanilla list.
        for (final ItemStack output : new ItemStack[]{new ItemStack(Blocks.field_150417_aV, 4), new ItemStack(Blocks.planks, 4), new ItemStack(Blocks.field_150486_ae, 1)}) {
            recipes.add(() -> output);
        }
    }

    public static CraftingManager func_77594_a() {
        return INSTANCE;
    }

    public List<IRecipe> func_77592_b() {
        return recipes;
    }
}
