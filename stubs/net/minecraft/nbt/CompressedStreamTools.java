package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. Hands on to adventure-nbt. */
public class CompressedStreamTools {
    /** Reads one named compound. */
    public static NBTTagCompound func_152456_a(DataInput input, NBTSizeTracker tracker) throws IOException {
        return new NBTTagCompound(BinaryTagIO.reader(tracker.limit).read(input));
    }
}
