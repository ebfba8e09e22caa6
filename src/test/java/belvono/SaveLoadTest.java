/*
 * Generates 16 by 16 chunks and ticks 50 times once for the class, keeping a copy of structures
 * that every test starts from. restart puts an empty map in structures and posts Load, as a new
 * run would. The tests check that Save then Load brings structures back, and that blocks and
 * chests still queued at Save are placed by ticks after a restart. They also check that the
 * earlier saved data serves when BelvoNo.dat is gone, and that a file holding a type outside the
 * accepted ones leaves structures untouched.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** BelvoNo.dat across a restart: the Save handler writes it, the Load handler reads it back. */
public class SaveLoadTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static World world;
    static Map saved;

    @BeforeClass
    public static void generate() throws Exception {
        world = Host.start(folder.getRoot(), "WorldGen.Odds=0.05\n").func_71218_a(0);
        Host.populate(world, 16);
        Host.tick(world, 50);
        // The HashMap copy is shallow: the lists inside are shared with the live map.
        saved = new HashMap(YoutuberWorldGen.structures);
        assertFalse(YoutuberWorldGen.structures.get(0).isEmpty());
    }

    @Before
    public void generated() {
        // Each test starts from the saved copy, so origins another test added are gone.
        YoutuberWorldGen.structures = new ConcurrentHashMap(saved);
    }

    /** A restart: the maps are new, then the overworld loads. */
    static void restart() {
        YoutuberWorldGen.structures = new ConcurrentHashMap();
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }

    @Test
    public void structuresSurviveARestart() {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        restart();
        assertEquals(saved, YoutuberWorldGen.structures);
    }

    @Test
    public void queuedBlocksAndChestsSurviveARestart() {
        List<Coordinate> before = new ArrayList<Coordinate>(YoutuberWorldGen.structures.get(0));
        // Chunks 40 to 55 in x lie outside the 16 generated in setup, so any origin found there is
        // new.
        for (int chunkX = 40; chunkX < 56; chunkX++)
            for (int chunkZ = 0; chunkZ < 16; chunkZ++)
                GameRegistry.generateWorld(chunkX, chunkZ, world, world, world);
        List<Coordinate> origins = new ArrayList<Coordinate>(YoutuberWorldGen.structures.get(0));
        // removeAll leaves only the origins from the new chunks.
        origins.removeAll(before);
        assertFalse(origins.isEmpty());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        // With toBeSpawned emptied, any block placed by the ticks after the restart must have come
        // back from the file.
        YoutuberWorldGen.toBeSpawned = new ConcurrentHashMap();
        restart();
        Host.tick(world, 50);
        for (Coordinate origin : origins) {
            assertTrue(Host.standsAt(world, null, origin, false));
            int chests = 0;
            for (TileEntity tileEntity : world.func_73154_d(origin.getX() / 16, origin.getZ() / 16).tileEntities.values())
                chests += ((TileEntityChest) tileEntity).slots[0] != null ? 1 : 0;
            assertTrue(chests > 0);
        }
    }

    @Test
    public void theOldFileStandsInForAMissingOne() {
        // Two Saves in a row are expected to leave earlier data next to BelvoNo.dat, which Load
        // falls back on once that file is deleted.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        assertTrue(new File(folder.getRoot(), "BelvoNo.dat").delete());
        restart();
        assertEquals(saved, YoutuberWorldGen.structures);
    }

    @Test
    public void classesOutsideTheAllowedOnesAreRefused() throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder.getRoot(), "BelvoNo.dat")));
        // java.io.File is Serializable but is not a type a structures map holds, so Load must
        // refuse the file. assertSame then checks by identity that the map was not replaced.
        out.writeObject(new HashMap(Collections.singletonMap(0, new File("elsewhere"))));
        out.close();
        Map before = YoutuberWorldGen.structures;
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        assertSame(before, YoutuberWorldGen.structures);
    }
}
