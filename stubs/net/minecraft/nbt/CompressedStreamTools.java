package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTagIO;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. Hands on to adventure-nbt. */
public class CompressedStreamTools {
    /** Reads one named compound. */
    public static NBTTagCompound func_152456_a(DataInput input, NBTSizeTracker tracker) throws IOException {
        return new NBTTagCompound(BinaryTagIO.reader(tracker.limit).read(input));
    }

    /** The compound, gzipped. */
    public static byte[] func_74798_a(NBTTagCompound nbt) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BinaryTagIO.writer().write(nbt.tag, bytes, BinaryTagIO.Compression.GZIP);
        return bytes.toByteArray();
    }

    /** Reads a compound that func_74798_a gzipped. */
    public static NBTTagCompound func_152457_a(byte[] bytes, NBTSizeTracker tracker) throws IOException {
        return new NBTTagCompound(BinaryTagIO.reader(tracker.limit).read(new ByteArrayInputStream(bytes), BinaryTagIO.Compression.GZIP));
    }
}
