package net.minecraft.nbt;

import net.kyori.adventure.nbt.ListBinaryTag;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. Wraps adventure-nbt. */
public class NBTTagList {
    private final ListBinaryTag list;

    public NBTTagList(ListBinaryTag list) {
        this.list = list;
    }

    public int func_74745_c() {
        return list.size();
    }

    public NBTTagCompound func_150305_b(int index) {
        return new NBTTagCompound(list.getCompound(index));
    }
}
