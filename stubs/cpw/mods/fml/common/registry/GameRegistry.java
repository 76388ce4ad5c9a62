// Stand-in for Forge's FML (Minecraft 1.4.7): records blocks by name and shaped recipes.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;
import unnamed.ur;

public class GameRegistry {
    public static final Map<String, amq> blocks = new HashMap<>();
    public static final List<ShapedRecipe> recipes = new ArrayList<>();

    public static void registerBlock(amq block, String name) {
        blocks.put(name, block);
    }

    public static void addRecipe(ur result, Object... recipe) {
        recipes.add(new ShapedRecipe(result, recipe));
    }

    /** The rows of the grid, then each key character with what it stands for. */
    public static class ShapedRecipe {
        public final ur result;
        public final List<String> rows = new ArrayList<>();
        public final Map<Character, Object> keys = new HashMap<>();

        ShapedRecipe(ur result, Object[] recipe) {
            this.result = result;
            for (int i = 0; i < recipe.length; i++) {
                if (recipe[i] instanceof String) rows.add((String) recipe[i]);
                else keys.put((Character) recipe[i], recipe[++i]);
            }
        }
    }
}
