package net.minecraft.item;

import net.minecraft.block.Block;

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

    public String toString() {
        return size + "x" + type + (damage == 0 ? "" : "@" + damage);
    }
}
