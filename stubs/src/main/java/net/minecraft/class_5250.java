// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String key;
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String key) {
        this.key = key;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Gives getString(), unlike the game's MutableText, which prints its content, siblings and
        // style.
        return getString();
    }
}
