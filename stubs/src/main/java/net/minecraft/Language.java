// Part of the Minecraft stand-in: the English translations read from every assets/*/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    /** The translation, or the key itself when no lang file has it, as in the game. */
    public static synchronized String get(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            Resources.list("assets").forEach((path, url) -> {
                if (path.endsWith("/lang/en_us.json")) {
                    JsonParser.parseString(Resources.read(url)).getAsJsonObject().entrySet()
                            .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            });
        }
        return translations.getOrDefault(key, key);
    }

    public static boolean has(String key) {
        return !get(key).equals(key);
    }
}
