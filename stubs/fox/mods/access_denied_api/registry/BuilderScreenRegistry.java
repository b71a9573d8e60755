// Stand-in for the parent mod's BuilderScreenRegistry: the screen that builds each requirement type, by key.
package fox.mods.access_denied_api.registry;

import fox.mods.access_denied_api.api.core.Requirement;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

public class BuilderScreenRegistry {
    private static final Map<String, Factory> FACTORIES = new HashMap<>();

    public interface Factory {
        Screen create(Screen parent, Consumer<Requirement> onDone);
    }

    public static void register(String key, Factory factory) {
        FACTORIES.put(key, factory);
    }

    public static Factory get(String key) {
        return FACTORIES.get(key);
    }
}
