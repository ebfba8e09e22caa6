package net.minecraft.nbt;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. Wraps adventure-nbt. */
public class NBTTagCompound {
    /** Replaced on each write, as adventure-nbt's tags do not change. */
    public CompoundBinaryTag tag;

    public NBTTagCompound() {
        this(CompoundBinaryTag.empty());
    }

    public NBTTagCompound(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public short func_74765_d(String key) {
        return tag.getShort(key);
    }

    public int func_74762_e(String key) {
        return tag.getInt(key);
    }

    public byte[] func_74770_j(String key) {
        return tag.getByteArray(key);
    }

    public boolean func_74764_b(String key) {
        return tag.get(key) != null;
    }

    /** The tag under the key; lists and compounds come wrapped. */
    public Object func_74781_a(String key) {
        BinaryTag value = tag.get(key);
        if (value instanceof ListBinaryTag)
            return new NBTTagList((ListBinaryTag) value);
        return value instanceof CompoundBinaryTag ? new NBTTagCompound((CompoundBinaryTag) value) : value;
    }
}
