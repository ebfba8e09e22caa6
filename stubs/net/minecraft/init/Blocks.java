/*
 * Only these fourteen blocks exist here, so lookups of any other vanilla name give null, unlike
 * the real registry.
 */
package net.minecraft.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class Blocks {
    /** Blocks by numeric id and by name. */
    public static final Map<Object, Block> REGISTRY = new HashMap<Object, Block>();
    public static final Block field_150350_a = new Block(0, "minecraft:air", false);
    public static final Block field_150348_b = new Block(1, "minecraft:stone", false);
    public static final Block grass = new Block(2, "minecraft:grass", false);
    public static final Block cobblestone = new Block(4, "minecraft:cobblestone", false);
    public static final Block planks = new Block(5, "minecraft:planks", false);
    public static final Block field_150355_j = new Block(9, "minecraft:water", false);
    public static final Block log = new BlockLog(17, "minecraft:log");
    public static final Block glass = new Block(20, "minecraft:glass", false);
    public static final Block sandstone = new Block(24, "minecraft:sandstone", false);
    public static final Block wool = new Block(35, "minecraft:wool", false);
    public static final Block brick = new Block(45, "minecraft:brick_block", false);
    public static final Block field_150343_Z = new Block(49, "minecraft:obsidian", false);
    public static final Block field_150486_ae = new Block(54, "minecraft:chest", true);
    public static final Block field_150417_aV = new Block(98, "minecraft:stonebrick", false);
}
