/*
 * Clears every block from y 0 to Chunk.GROUND in each of 24 by 24 chunks of the world
 * func_71218_a(-1) returns. It generates them with GenerateInAllDimension on and expects
 * structures to keep 64 blocks apart, with each one queued from y 0 at its origin.
 */
package belvono;

import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** GenerateInAllDimension=true also reaches empty chunks, whose columns have no ground at all. */
public class EmptyChunkGenerationTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test(timeout = 60000)
    public void structuresStandOnTheBottomAndGenerationGoesOn() throws Exception {
        World world = Host.start(folder.getRoot(), "WorldGen.GenerateInAllDimension=true\nWorldGen.Odds=0.05\n"
                + "WorldGen.MinimumStructureDistance=64\n").func_71218_a(-1);
        for (int chunkX = 0; chunkX < 24; chunkX++)
            for (int chunkZ = 0; chunkZ < 24; chunkZ++) {
                Chunk chunk = world.func_73154_d(chunkX, chunkZ);
                // The bound 256 * (GROUND + 1) covers every cell from y 0 to GROUND. Here i % 16
                // is x, i / 16 % 16 is z and i / 256 is y; for example, i = 300 gives x 12, z 2, y
                // 1.
                for (int i = 0; i < 256 * (Chunk.GROUND + 1); i++)
                    chunk.func_150807_a(i % 16, i / 256, i / 16 % 16, Blocks.field_150350_a, 0);
                GameRegistry.generateWorld(chunkX, chunkZ, world, world, world);
            }
        Host.assertMinimumDistance(YoutuberWorldGen.structures.get(-1), 64);
        // With no ground left, each structure's first queued block is expected at y 0, at its
        // origin's x and z.
        for (Coordinate origin : YoutuberWorldGen.structures.get(-1))
            assertTrue(YoutuberWorldGen.toBeSpawned.get(-1).containsKey(new Coordinate(origin.getX(), 0, origin.getZ())));
    }
}
