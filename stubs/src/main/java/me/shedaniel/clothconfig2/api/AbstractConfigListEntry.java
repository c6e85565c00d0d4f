// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of a config screen, with its value,
// default, tooltip and save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 name;
    private T value;
    private final T defaultValue;
    private final List<class_2561> tooltip;
    private final Consumer<T> saveConsumer;

    public AbstractConfigListEntry(class_2561 name, T value, T defaultValue, List<class_2561> tooltip, Consumer<T> saveConsumer) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /** What the player's click or drag sets. */
    public void setValue(T value) {
        this.value = value;
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
