package net.minecraft.tileentity;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class TileEntity {
    private static final BiMap<String, Class<? extends TileEntity>> TYPES = HashBiMap.create();
    public Block field_145854_h;
    public int field_145847_g;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;

    static {
        TYPES.put("Chest", TileEntityChest.class);
    }

    /** Creates the tile entity named by the tag's "id" and loads it, or null for an unknown id. */
    public static TileEntity func_145827_c(NBTTagCompound nbt) {
        Class<? extends TileEntity> type = TYPES.get(nbt.tag.getString("id"));
        if (type == null)
            return null;
        TileEntity tileEntity;
        try {
            tileEntity = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tileEntity.func_145839_a(nbt);
        return tileEntity;
    }

    /** Reads the position. */
    public void func_145839_a(NBTTagCompound nbt) {
        field_145851_c = nbt.func_74762_e("x");
        field_145848_d = nbt.func_74762_e("y");
        field_145849_e = nbt.func_74762_e("z");
    }

    /** Writes the id and the position. */
    public void func_145841_b(NBTTagCompound nbt) {
        nbt.tag = nbt.tag.putString("id", TYPES.inverse().get(getClass())).putInt("x", field_145851_c).putInt("y", field_145848_d)
                .putInt("z", field_145849_e);
    }
}
