package net.minecraft.server;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.storage.SaveHandler;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class MinecraftServer {
    private static MinecraftServer running;
    /** Worlds by dimension id; all are saved in the one world folder. */
    public final Map<Integer, World> worlds = new LinkedHashMap<Integer, World>();

    public MinecraftServer(File worldFolder, long seed, int... dimensions) {
        SaveHandler saveHandler = new SaveHandler(worldFolder);
        for (int dimension : dimensions)
            worlds.put(dimension, new World(dimension, seed, saveHandler));
        running = this;
    }

    public static MinecraftServer func_71276_C() {
        return running;
    }

    public World func_71218_a(int dimension) {
        return worlds.get(dimension);
    }
}
