package net.minecraft.world.storage;

import java.io.File;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class SaveHandler {
    private final File worldDirectory;

    public SaveHandler(File worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    public File func_75765_b() {
        return worldDirectory;
    }
}
