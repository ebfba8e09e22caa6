package net.minecraft.init;

import net.minecraft.item.Item;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class Items {
    public static final Item field_151042_j = new Item("minecraft:iron_ingot");
    public static final Item field_151043_k = new Item("minecraft:gold_ingot");
    public static final Item field_151045_i = new Item("minecraft:diamond");
    public static final Item bread = new Item("minecraft:bread");
    public static final Item string = new Item("minecraft:string");
    public static final Item saddle = new Item("minecraft:saddle");
}
