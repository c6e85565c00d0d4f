// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantments and their levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 EMPTY = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> changed = new LinkedHashMap<>(levels);
        // Keeps any level, unlike Minecraft's builder, which removes levels below one and caps at
        // 255.
        changed.put(enchantment, level);
        return new class_9304(changed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9304 component && levels.equals(component.levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }
}
