package net.minecraft.block;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.tileentity.TileEntity;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class Block {
    /** The block registry. */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    private final String name;
    private final boolean chest;

    /** Registers the block under its numeric id and its name ("minecraft:" for the host's own). */
    public Block(int id, String name, boolean chest) {
        this.name = name;
        this.chest = chest;
        Blocks.REGISTRY.put(id, this);
        Blocks.REGISTRY.put(name, this);
        field_149771_c.register(name, this);
    }

    /** The block of that registry name, with or without "minecraft:", else null. */
    public static Block func_149684_b(String name) {
        return Blocks.REGISTRY.get(name.contains(":") ? name : "minecraft:" + name);
    }

    public static Block func_149729_e(int id) {
        return Blocks.REGISTRY.get(id);
    }

    public boolean hasTileEntity(int meta) {
        return chest;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return chest ? new TileEntityChest() : null;
    }

    public String toString() {
        return name;
    }
}
