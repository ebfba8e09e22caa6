package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class GameRegistry {
    private static final List<IWorldGenerator> generators = new ArrayList<IWorldGenerator>();

    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        generators.add(generator);
    }

    /** The host calls this when it populates a chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider generator, IChunkProvider provider) {
        for (IWorldGenerator worldGenerator : generators) {
            Random random = new Random(world.seed ^ (chunkX * 0x9E3779B97F4A7C15L + chunkZ * 0xC2B2AE3D27D4EB4FL));
            worldGenerator.generate(random, chunkX, chunkZ, world, generator, provider);
        }
    }
}
