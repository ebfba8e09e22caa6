package net.minecraft.nbt;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class NBTSizeTracker {
    /** No size limit. */
    public static final NBTSizeTracker field_152451_a = new NBTSizeTracker(Long.MAX_VALUE);
    final long limit;

    public NBTSizeTracker(long limit) {
        this.limit = limit;
    }
}
