package net.minecraft.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class RegistryNamespaced implements Iterable<Object> {
    private final BiMap<String, Object> entries = HashBiMap.create();

    public void register(String name, Object entry) {
        entries.put(name, entry);
    }

    /** The entry of that registry name, or null. */
    public Object func_82594_a(String name) {
        return entries.get(name);
    }

    /** The entry's registry name, or null. */
    public Object func_148750_c(Object entry) {
        return entries.inverse().get(entry);
    }

    public Iterator<Object> iterator() {
        return entries.values().iterator();
    }
}
