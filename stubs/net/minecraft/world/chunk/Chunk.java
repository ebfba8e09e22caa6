package net.minecraft.world.chunk;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

/**
 * Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. 16 x 256 x 16
 * blocks at chunk-local x and z; new chunks are flat: stone up to y 2 and grass at y 3.
 */
public class Chunk {
    public static final int GROUND = 3;
    private final Block[] blocks = new Block[16 * 256 * 16];
    private final byte[] metas = new byte[blocks.length];
    /** Tile entities by index(x, y, z). */
    public final Map<Integer, TileEntity> tileEntities = new ConcurrentHashMap<Integer, TileEntity>();

    public Chunk() {
        Arrays.fill(blocks, Blocks.field_150350_a);
        for (int i = 0; i < 256 * (GROUND + 1); i++)
            blocks[i] = i < 256 * GROUND ? Blocks.field_150348_b : Blocks.grass;
    }

    private static int index(int x, int y, int z) {
        return (y * 16 + z) * 16 + x;
    }

    /** The height value: the first air above the top block. */
    public int func_76611_b(int x, int z) {
        int y = 255;
        while (y >= 0 && blocks[index(x, y, z)] == Blocks.field_150350_a)
            y--;
        return y + 1;
    }

    public Block func_150810_a(int x, int y, int z) {
        return y < 0 || y > 255 ? Blocks.field_150350_a : blocks[index(x, y, z)];
    }

    public int getMeta(int x, int y, int z) {
        return y < 0 || y > 255 ? 0 : metas[index(x, y, z)];
    }

    public boolean func_150807_a(int x, int y, int z, Block block, int meta) {
        if (y < 0 || y > 255)
            return false;
        blocks[index(x, y, z)] = block;
        metas[index(x, y, z)] = (byte) meta;
        return true;
    }

    public void func_150812_a(int x, int y, int z, TileEntity tileEntity) {
        tileEntities.put(index(x, y, z), tileEntity);
    }
}
