// Stand-in for Forge's Configuration (Minecraft 1.4.7): a plain "category.key=value" file of its
// own, each option under its comment.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, String> values = new HashMap<>();
    /** Every option asked for, in order, with its comment (null for none). */
    private final Map<String, String> comments = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.exists()) return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Property getBlock(String key, int defaultValue) {
        return get("block", key, defaultValue, null);
    }

    public Property getItem(String key, int defaultValue) {
        return get("item", key, defaultValue, null);
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        String name = category + "." + key;
        values.putIfAbsent(name, String.valueOf(defaultValue));
        comments.put(name, comment);
        return new Property(values.get(name));
    }

    /**
     * Writes one "category.key=value" line for each option asked for through get, under its "# "
     * comment, and drops loaded options never asked for. Forge's own file groups options in braced
     * category blocks.
     */
    public void save() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> option : comments.entrySet()) {
            if (option.getValue() != null) out.append("# ").append(option.getValue()).append('\n');
            out.append(option.getKey()).append('=').append(values.get(option.getKey())).append('\n');
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
