/*
 * Holds the shared helpers for the tests. start writes the given settings as config/BelvoNo.cfg,
 * builds a server on the folder and runs only BelvoNo's preInit. populate and tick post generation
 * calls and FML tick events. standsAt places each schematic with its layer 0 at Chunk.GROUND and
 * offsets x and z by the origin, then compares block and metadata either in a queue map or in the
 * world. assertMinimumDistance checks how far apart origins are.
 */
package belvono;

import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/** Does the host's part for the tests, as the example host does. */
class Host {
    static MinecraftServer start(File worldFolder, String settings) throws IOException {
        File config = new File(worldFolder, "config");
        // The folder has to exist before the write, which would fail otherwise.
        config.mkdirs();
        Files.write(new File(config, "BelvoNo.cfg").toPath(), settings.getBytes("UTF-8"));
        MinecraftServer server = new MinecraftServer(worldFolder, 1234L, 0, -1);
        // A fresh instance replaces any left by an earlier test; postInit and serverInit are not
        // called here.
        BelvoNo.instance = new BelvoNo();
        BelvoNo.instance.preInit(new FMLPreInitializationEvent("BelvoNo", config));
        return server;
    }

    /** Populates the chunks from 0,0 to size-1,size-1. */
    static void populate(World world, int size) {
        for (int chunkX = 0; chunkX < size; chunkX++)
            for (int chunkZ = 0; chunkZ < size; chunkZ++)
                GameRegistry.generateWorld(chunkX, chunkZ, world, world, world);
    }

    static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++)
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(world));
    }

    /**
     * True when some schematic's non-air blocks (but those of layer 1 when skipLayer1) stand on the
     * ground at origin, in recorded or, when that is null, in the world.
     */
    static boolean standsAt(World world, Map<Coordinate, List> recorded, Coordinate origin, boolean skipLayer1) {
        for (MCEditSchematic schematic : BelvoNo.schematics)
            if (standsAt(schematic, world, recorded, origin, skipLayer1))
                return true;
        return false;
    }

    private static boolean standsAt(MCEditSchematic schematic, World world, Map<Coordinate, List> recorded, Coordinate origin, boolean skipLayer1) {
        for (int y = 0; y < schematic.height; y++)
            for (int z = 0; z < schematic.length; z++)
                for (int x = 0; x < schematic.width; x++) {
                    int atX = origin.getX() + x, atY = Chunk.GROUND + y, atZ = origin.getZ() + z;
                    // Queue entries are lists of block, then metadata. The world's answer is built
                    // into the same shape so one check serves both sources; a position with no
                    // entry gives null.
                    List found = recorded != null ? recorded.get(new Coordinate(atX, atY, atZ))
                            : Arrays.asList(world.getBlock(atX, atY, atZ), world.getMeta(atX, atY, atZ));
                    // A schematic fails at its first checked cell that has no entry, a short
                    // entry, a different block (compared by identity) or different metadata. Cells
                    // holding Blocks.field_150350_a, and layer 1 when skipLayer1 is set, are never
                    // checked.
                    if (schematic.getBlock(x, y, z) != Blocks.field_150350_a && !(skipLayer1 && y == 1)
                            && (found == null || found.size() < 2 || found.get(0) != schematic.getBlock(x, y, z)
                            || !found.get(1).equals(schematic.getBlockMeta(x, y, z))))
                        return false;
                }
        return true;
    }

    static void assertMinimumDistance(List<Coordinate> origins, int minimum) {
        double nearest = Double.MAX_VALUE;
        for (Coordinate a : origins)
            for (Coordinate b : origins)
                if (a != b)
                    nearest = Math.min(nearest, a.distanceToChunk(b.getX() / 16, b.getZ() / 16));
        // More than two origins are needed so the pair loop has real pairs to measure.
        assertTrue(origins.size() > 2);
        // A nearest distance under 200 shows structures still appear near the minimum, so
        // enforcing the distance has not stopped generation.
        assertTrue(String.valueOf(nearest), nearest >= minimum && nearest < 200);
    }
}
