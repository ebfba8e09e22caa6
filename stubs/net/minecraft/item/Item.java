package net.minecraft.item;

import net.minecraft.util.RegistryNamespaced;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class Item {
    /** The item registry. */
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    public Item(String name) {
        field_150901_e.register(name, this);
    }

    public String toString() {
        return (String) field_150901_e.func_148750_c(this);
    }
}
