/*
 * Drives the mod through one server session from the command line. It registers a few armour
 * items, sets BelvoNo.instance and calls preInit, postInit and serverInit in that order. It then
 * posts a Load event for every world, generates a square of chunks around chunk 0,0 in each world
 * and posts 100 world ticks. After that it posts a Save event for every world. Last, it prints
 * each chest's slots and, per dimension, a count of blocks above Chunk.GROUND that are not
 * Blocks.field_150350_a.
 */
import belvono.BelvoNo;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemArmor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Example host: does Forge's part for the mod on the stand-in server in stubs/, then prints what a
 * player would find. Arguments: the world folder and the size of the area in chunks. A second run
 * on the same folder is a restart.
 */
public class ExampleHost {
    public static void main(String[] args) throws Exception {
        File worldFolder = new File(args[0]);
        // The size is counted in chunks per side of the square.
        int size = Integer.parseInt(args[1]);
        MinecraftServer server = new MinecraftServer(worldFolder, 1234L, 0, -1);

        // A superhero mod loaded beside this one registers its armour: one full set, one not.
        List<String> parts = Arrays.asList("helmet", "chest", "legs", "boots");
        // parts.indexOf gives each piece the numbers 0 to 3, from helmet to boots, so these four
        // make one complete set; the single helmet registered next has no other pieces.
        for (String part : parts)
            new ItemArmor("sus:batman" + part, parts.indexOf(part));
        new ItemArmor("sus:robinhelmet", 0);

        // preInit gets a config folder inside the world folder, so a second run on the same folder
        // reads the same settings.
        BelvoNo.instance = new BelvoNo();
        BelvoNo.instance.preInit(new FMLPreInitializationEvent("BelvoNo", new File(worldFolder, "config")));
        BelvoNo.instance.postInit(new FMLPostInitializationEvent());
        BelvoNo.instance.serverInit(new FMLServerStartedEvent());

        // Every world gets its Load event on Forge's bus before any chunk is generated in it.
        for (World world : server.worlds.values())
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        // The range runs from -size/2 up to, but not including, size - size/2. For size 5 that is
        // -2 to 2, five chunks per axis. For size 4 it is -2 to 1.
        for (World world : server.worlds.values())
            for (int chunkX = -size / 2; chunkX < size - size / 2; chunkX++)
                for (int chunkZ = -size / 2; chunkZ < size - size / 2; chunkZ++)
                    GameRegistry.generateWorld(chunkX, chunkZ, world, world, world);
        // Five seconds at 20 ticks a second.
        for (int tick = 0; tick < 100; tick++) {
            // Ticks go on FML's bus, while Load and Save go on Forge's MinecraftForge.EVENT_BUS;
            // posting to the wrong bus would reach no handler registered on the other.
            for (World world : server.worlds.values())
                FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(world));
            Thread.sleep(50);
        }
        // Save is posted only after all ticks, so it sees the state the ticks left behind.
        for (World world : server.worlds.values())
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));

        for (World world : server.worlds.values()) {
            // This value is used only to label the printout.
            int dimension = world.field_73011_w.field_76574_g;
            int above = 0;
            // Only chunks already held in world.chunks are scanned: the generated square and any
            // chunk loaded along the way.
            for (Chunk chunk : world.chunks.values()) {
                for (TileEntity tileEntity : chunk.tileEntities.values())
                    if (tileEntity instanceof TileEntityChest)
                        System.out.println("Chest at " + tileEntity.field_145851_c + ", " + tileEntity.field_145848_d + ", "
                                + tileEntity.field_145849_e + " in dimension " + dimension + ": "
                                + Arrays.toString(((TileEntityChest) tileEntity).slots));
                // The scan starts one above Chunk.GROUND and goes to y 255 in every column, so the
                // flat ground is not counted and only what was built on it is.
                for (int y = Chunk.GROUND + 1; y < 256; y++)
                    for (int z = 0; z < 16; z++)
                        for (int x = 0; x < 16; x++)
                            if (chunk.func_150810_a(x, y, z) != Blocks.field_150350_a)
                                above++;
            }
            System.out.println("Dimension " + dimension + ": " + above + " blocks stand above the flat ground.");
        }
        // System.exit ends the process even if other threads are still running.
        System.exit(0);
    }
}
