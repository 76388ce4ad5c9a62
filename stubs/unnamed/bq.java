// Stand-in for Minecraft 1.4.7's NBT compound tag.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class bq {
    private final Map<String, Object> values = new HashMap<>();

    public void a(String key, String value) {
        values.put(key, value);
    }

    /**
     * Values of another type give the default here, where Minecraft's fails the cast.
     */
    public String i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void a(String key, int value) {
        values.put(key, value);
    }

    public int e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
