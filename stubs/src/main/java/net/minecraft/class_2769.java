// Stand-in for Minecraft's Property (class_2769): a named block state property and its values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Properties compare by identity here, while the game's compare by name and values.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() {
        return name;
    }

    public List<T> getValues() {
        return values;
    }

    public abstract String name(T value);

    public Optional<T> parse(String text) {
        return values.stream().filter(value -> name(value).equals(text)).findFirst();
    }

    @Override
    public String toString() {
        return name;
    }
}
