// Stand-in for Minecraft's Component: text, literal or translated through the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.neoforged.fml.ModList;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component empty() {
        return literal("");
    }

    /**
     * Resolved each time it is read, so it follows the mods loaded by then. The key itself stands
     * when no loaded mod translates it.
     */
    static Component translatable(String key, Object... args) {
        return () -> {
            Object[] texts = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
            for (String modId : ModList.get().getModIds()) {
                try (InputStream in = Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (lang.has(key)) return String.format(lang.get(key).getAsString(), texts);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return key;
        };
    }
}
