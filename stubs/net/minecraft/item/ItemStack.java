package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class ItemStack {
    /** The Item or the Block. */
    public final Object type;
    public final int size;
    public final int damage;

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this((Object) item, size, damage);
    }

    public ItemStack(Block block, int size) {
        this(block, size, 0);
    }

    private ItemStack(Object type, int size, int damage) {
        this.type = type;
        this.size = size;
        this.damage = damage;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(type, size, damage);
    }

    /** Writes the type's registry name, the size and the damage. */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.tag = nbt.tag.putString("id", type.toString()).putByte("Count", (byte) size).putShort("Damage", (short) damage);
        return nbt;
    }

    /** The stack that func_77955_b wrote, or null for an unknown type. */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        String id = nbt.tag.getString("id");
        Object type = Item.field_150901_e.func_82594_a(id);
        if (type == null)
            type = Block.func_149684_b(id);
        return type == null ? null : new ItemStack(type, nbt.tag.getByte("Count"), nbt.tag.getShort("Damage"));
    }

    public String toString() {
        return size + "x" + type + (damage == 0 ? "" : "@" + damage);
    }
}
