package net.minecraft.item;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class ItemArmor extends Item {
    /** The armour slot: 0 helmet, 1 chest, 2 legs, 3 boots. */
    public final int field_77881_a;

    public ItemArmor(String name, int slot) {
        super(name);
        this.field_77881_a = slot;
    }
}
