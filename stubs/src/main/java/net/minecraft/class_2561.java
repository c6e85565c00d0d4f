// Stand-in for Minecraft's Text (class_2561): a translatable message.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    /** The translation key. */
    String getKey();

    /** The message in English, from the lang files. */
    default String getString() {
        return Language.get(getKey());
    }
}
