/*
 * Only flat category.key=value lines are read and written, not Forge's braced categories with
 * type-prefixed keys, so a real Forge config file does not load here.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. The file holds
 * one "category.key=value" line a setting, each after a "# comment" line.
 */
public class Configuration {
    private final File file;
    private final Map<String, String> stored = new HashMap<String, String>();
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();

    public Configuration(File file) {
        this.file = file;
        if (!file.exists())
            return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0)
                    stored.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, defaultValue, null);
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    public Property get(String category, String key, int[] defaultValue, String comment) {
        return get(category, key, Property.join(defaultValue), comment);
    }

    /** The stored value, or the default when the file has none. */
    private Property get(String category, String key, String defaultValue, String comment) {
        String name = category + "." + key;
        if (!properties.containsKey(name))
            properties.put(name, new Property(stored.containsKey(name) ? stored.get(name) : defaultValue, comment));
        return properties.get(name);
    }

    public float getFloat(String name, String category, float defaultValue, float min, float max, String comment) {
        float value = Float.parseFloat(get(category, name, String.valueOf(defaultValue), comment).value);
        return Math.max(min, Math.min(max, value));
    }

    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        // Property.getInt throws on a non-number, whereas Forge's getInt here falls back to the
        // default.
        int value = get(category, name, defaultValue, comment).getInt();
        return Math.max(min, Math.min(max, value));
    }

    /** Writes every key asked for, with its value, back to the file. */
    public void save() {
        // Settings that were read from the file but never asked for are dropped, unlike Forge,
        // which writes them back.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Property> entry : properties.entrySet()) {
            if (entry.getValue().comment != null)
                text.append("# ").append(entry.getValue().comment).append('\n');
            text.append(entry.getKey()).append('=').append(entry.getValue().value).append('\n');
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
