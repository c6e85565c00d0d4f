// Stand-in for Cloth Config's ConfigBuilder: builds a config screen whose save button runs each
// entry's save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private class_437 parent;
    private class_2561 title = class_2561.method_43471("text.cloth-config.config");
    private Runnable savingRunnable = () -> {
    };
    private final List<ConfigCategory> categories = new ArrayList<>();

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory category : categories) {
            if (category.getName().getKey().equals(name.getKey())) {
                return category;
            }
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /**
     * Unlike Cloth Config's screen, which lists its entries and saves them from a save button,
     * this stub's screen only keeps its parent, categories and saving runnable and draws nothing,
     * so saving happens only when saveAll is called.
     */
    public class_437 build() {
        return new ConfigScreen(title, parent, List.copyOf(categories), savingRunnable);
    }

    /** The built screen. */
    public static final class ConfigScreen extends class_437 {
        public final class_437 parent;
        public final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        ConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
            super(title);
            this.parent = parent;
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        /** The save button. */
        public void saveAll() {
            categories.forEach(category -> category.getEntries().forEach(AbstractConfigListEntry::save));
            savingRunnable.run();
        }
    }
}
