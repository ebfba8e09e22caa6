/*
 * With GenerateAlternativeMethod off, clears the layer under Chunk.GROUND in each of 24 by 24
 * chunks and generates them one at a time. The test expects every structure written into the
 * world, with Blocks.field_150417_aV filled in under it. It also expects a loot chest in each
 * origin's chunk and nothing left in toBeSpawned.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** GenerateAlternativeMethod=false: the genQueue task puts the blocks straight into the chunks. */
public class QueuedGenerationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void placesStructuresIntoTheChunksOnFilledGround() throws Exception {
        World world = Host.start(folder.getRoot(), "WorldGen.GenerateAlternativeMethod=false\nWorldGen.Odds=0.05\n"
                + "WorldGen.MinimumStructureDistance=64\n").func_71218_a(0);
        for (int chunkX = 0; chunkX < 24; chunkX++)
            for (int chunkZ = 0; chunkZ < 24; chunkZ++) {
                // The ground under the top layer is air, to be filled under each footprint.
                Chunk chunk = world.func_73154_d(chunkX, chunkZ);
                // i % 16 and i / 16 walk all 256 columns of the layer at GROUND - 1.
                for (int i = 0; i < 256; i++)
                    chunk.func_150807_a(i % 16, Chunk.GROUND - 1, i / 16, Blocks.field_150350_a, 0);
                GameRegistry.generateWorld(chunkX, chunkZ, world, world, world);
                // get() waits until this empty task has run. When genQueue runs its tasks one at a
                // time in order, the chunk's own work is finished by then.
                YoutuberEventHandler.genQueue.submit(() -> { }).get();
            }
        Host.assertMinimumDistance(YoutuberWorldGen.structures.get(0), 64);
        int chests = 0;
        for (Coordinate origin : YoutuberWorldGen.structures.get(0)) {
            // Layer 1 stands in for the ground fill, and is not written.
            assertTrue(Host.standsAt(world, null, origin, true));
            // The fill is checked at one block in from the origin on x and z, one below GROUND.
            assertEquals(Blocks.field_150417_aV, world.getBlock(origin.getX() + 1, Chunk.GROUND - 1, origin.getZ() + 1));
            // origin / 16 picks the chunk that holds the origin. A chest counts only if its slot 0
            // holds something, and the total must be one per structure.
            for (TileEntity tileEntity : world.func_73154_d(origin.getX() / 16, origin.getZ() / 16).tileEntities.values())
                chests += tileEntity instanceof TileEntityChest && ((TileEntityChest) tileEntity).slots[0] != null ? 1 : 0;
        }
        assertEquals(YoutuberWorldGen.structures.get(0).size(), chests);
        assertTrue(YoutuberWorldGen.toBeSpawned.get(0).isEmpty());
    }
}
