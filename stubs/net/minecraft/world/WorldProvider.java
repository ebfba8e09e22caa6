package net.minecraft.world;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class WorldProvider {
    /** The dimension id. */
    public int field_76574_g;
}
