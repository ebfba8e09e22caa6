package net.minecraftforge.common.config;

import java.util.Arrays;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class Property {
    String value;
    final String comment;

    Property(String value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(value);
    }

    public int getInt() {
        // This throws on a non-integer value, where Forge's getInt() returns -1.
        return Integer.parseInt(value);
    }

    /** A comma-separated list. */
    public int[] getIntList() {
        String[] parts = value.isEmpty() ? new String[0] : value.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Integer.parseInt(parts[i].trim());
        return values;
    }

    public void set(int[] values) {
        value = join(values);
    }

    static String join(int[] values) {
        return Arrays.toString(values).replaceAll("[\\[\\] ]", "");
    }
}
