package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class ChestGenHooks {
    private static final Map<String, ItemStack[]> tables = new HashMap<String, ItemStack[]>();

    static {
        tables.put("dungeonChest", new ItemStack[]{new ItemStack(Items.bread, 1), new ItemStack(Items.string, 4), new ItemStack(Items.saddle, 1)});
    }

    /** One random stack from the named loot table, or null when there is no such table. */
    public static ItemStack getOneItem(String category, Random random) {
        ItemStack[] table = tables.get(category);
        return table == null ? null : table[random.nextInt(table.length)].func_77946_l();
    }
}
