package net.minecraft.world;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.SaveHandler;

/**
 * Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. A world is its
 * own chunk provider and takes world coordinates.
 */
public class World implements IChunkProvider {
    public final WorldProvider field_73011_w = new WorldProvider();
    public final long seed;
    /** Chunks by [chunkX, chunkZ]. */
    public final Map<List<Integer>, Chunk> chunks = new ConcurrentHashMap<List<Integer>, Chunk>();
    private final SaveHandler saveHandler;

    public World(int dimension, long seed, SaveHandler saveHandler) {
        this.field_73011_w.field_76574_g = dimension;
        this.seed = seed;
        this.saveHandler = saveHandler;
    }

    public SaveHandler func_72860_G() {
        return saveHandler;
    }

    public Chunk func_73154_d(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(Arrays.asList(chunkX, chunkZ), key -> new Chunk());
    }

    public Chunk func_73158_c(int chunkX, int chunkZ) {
        // Unlike the server's loadChunk, nothing is read from disk or populated.
        return func_73154_d(chunkX, chunkZ);
    }

    private Chunk chunkAt(int x, int z) {
        return func_73154_d(x >> 4, z >> 4);
    }

    public Block getBlock(int x, int y, int z) {
        return chunkAt(x, z).func_150810_a(x & 15, y, z & 15);
    }

    public int getMeta(int x, int y, int z) {
        return chunkAt(x, z).getMeta(x & 15, y, z & 15);
    }

    public boolean func_147449_b(int x, int y, int z, Block block) {
        // Unlike vanilla, there are no neighbour updates or lighting.
        return chunkAt(x, z).func_150807_a(x & 15, y, z & 15, block, 0);
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        return chunkAt(x, z).func_150807_a(x & 15, y, z & 15, getBlock(x, y, z), meta);
    }

    public void func_147455_a(int x, int y, int z, TileEntity tileEntity) {
        // Unlike vanilla, the tile entity's world and coordinates are left unset.
        chunkAt(x, z).func_150812_a(x & 15, y, z & 15, tileEntity);
    }
}
