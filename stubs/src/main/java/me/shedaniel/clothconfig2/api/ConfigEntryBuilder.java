// Stand-in for Cloth Config's ConfigEntryBuilder and its entry builders: a note, a toggle and an
// integer slider.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public TextDescriptionBuilder startTextDescription(class_2561 text) {
        return new TextDescriptionBuilder(text);
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value);
    }

    public IntSliderBuilder startIntSlider(class_2561 name, int value, int min, int max) {
        return new IntSliderBuilder(name, value, min, max);
    }

    public static final class TextDescriptionBuilder {
        private final class_2561 text;

        TextDescriptionBuilder(class_2561 text) {
            this.text = text;
        }

        public AbstractConfigListEntry<class_2561> build() {
            return new AbstractConfigListEntry<>(text, text, text, List.of(), null);
        }
    }

    public static class FieldBuilder<T> {
        private final class_2561 name;
        private final T value;
        private T defaultValue;
        private List<class_2561> tooltip = List.of();
        private Consumer<T> saveConsumer;

        FieldBuilder(class_2561 name, T value) {
            this.name = name;
            this.value = value;
        }

        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public FieldBuilder<T> setTooltip(class_2561... tooltip) {
            this.tooltip = List.of(tooltip);
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public AbstractConfigListEntry<T> build() {
            return new AbstractConfigListEntry<>(name, value, defaultValue, tooltip, saveConsumer);
        }
    }

    /** A slider's range is kept for the screen; the value is what the slider was set to. */
    public static final class IntSliderBuilder extends FieldBuilder<Integer> {
        /**
         * The built entry never uses min or max, so setValue can store any integer, unlike Cloth
         * Config, whose slider keeps the value within the range.
         */
        public final int min;
        public final int max;

        IntSliderBuilder(class_2561 name, int value, int min, int max) {
            super(name, value);
            this.min = min;
            this.max = max;
        }
    }
}
