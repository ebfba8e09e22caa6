package net.minecraft.world.chunk;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public interface IChunkProvider {
    /** Provides the chunk, making it when it is not there yet. */
    Chunk func_73154_d(int chunkX, int chunkZ);

    /** Loads the chunk. */
    Chunk func_73158_c(int chunkX, int chunkZ);
}
