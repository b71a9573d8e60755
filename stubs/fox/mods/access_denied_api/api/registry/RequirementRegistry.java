// Stand-in for the parent mod's RequirementRegistry: requirement types by key, each built from its JSON config.
package fox.mods.access_denied_api.api.registry;

import com.google.gson.Gson;

import fox.mods.access_denied_api.api.core.Requirement;

import java.util.HashMap;
import java.util.Map;

public class RequirementRegistry {
    private static final Map<String, Class<? extends Requirement>> TYPES = new HashMap<>();

    public static void register(String key, Class<? extends Requirement> type) {
        TYPES.put(key, type);
    }

    /**
     * Gson fills the type's fields from the JSON object's members of the same names.
     */
    public static Requirement fromJson(String key, String json) {
        return new Gson().fromJson(json, TYPES.get(key));
    }
}
