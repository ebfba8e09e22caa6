package belvono;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class Utilities {

    /**Recipe Items. Shouldn't need to reinitialize.*/
    private static ArrayList<ItemStack> recipeItems = new ArrayList<ItemStack>();
    /**Gets the output items of all current crafting recipes.**/
    public static ArrayList<ItemStack> getItemsWithRecipes(){
        // Built lazily on the first call and returned as the same shared list. If no recipes exist
        // yet, it stays empty and is rebuilt on a later call.
        if(recipeItems.isEmpty()){
            //Gather the items with recipes
            Set<ItemStack> recipes = new HashSet<ItemStack>();
            for(IRecipe recipe : (List<IRecipe>)CraftingManager.func_77594_a().func_77592_b()){
                recipes.add(recipe.func_77571_b());
            }
            //Add them to recipeItems in a list
            recipeItems.addAll(recipes);
        }
        return recipeItems;
    }
}
