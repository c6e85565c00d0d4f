/*
 * Supplies the mod-menu configuration screen. Values are read from DistortionConfig into
 * one-element arrays when the screen opens. The Cloth Config entries write edits back into those
 * arrays, and the saving runnable passes all three to DistortionConfig.save in a single call.
 */
package fr.ec2.cobblemon.distortion.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fr.ec2.cobblemon.distortion.DistortionConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class DistortionModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call to the factory builds a fresh screen, so the entries start from the config
        // values current at that moment.
        return DistortionModMenu::createScreen;
    }

    private static class_437 createScreen(class_437 parent) {
        // These are arrays rather than locals because the lambdas below must change the captured
        // values. The entries' save consumers write into them, and the saving runnable reads them.
        boolean[] values = {
                DistortionConfig.isVanillaEndEnabled(),
                DistortionConfig.isDistortionGravityEnabled()
        };
        int[] cooldownTicks = {DistortionConfig.getGravityChangeCooldownTicks()};

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.legendarysinnoh.title"))
                .setSavingRunnable(() -> DistortionConfig.save(values[0], values[1], cooldownTicks[0]));

        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43471("config.legendarysinnoh.category.world"));
        ConfigEntryBuilder entries = builder.entryBuilder();

        // This is a text-only entry with no value, so it feeds nothing into the save.
        category.addEntry(entries.startTextDescription(class_2561.method_43471("config.legendarysinnoh.server_note")).build());
        category.addEntry(entries.startBooleanToggle(class_2561.method_43471("config.legendarysinnoh.enable_vanilla_end"), values[0])
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.legendarysinnoh.enable_vanilla_end.tooltip"))
                .setSaveConsumer(value -> values[0] = value)
                .build());
        category.addEntry(entries.startBooleanToggle(class_2561.method_43471("config.legendarysinnoh.enable_distortion_gravity"), values[1])
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.legendarysinnoh.enable_distortion_gravity.tooltip"))
                .setSaveConsumer(value -> values[1] = value)
                .build());
        // The slider keeps edits between 0 and 100 inclusive. The starting value is taken from the
        // stored config as it is.
        category.addEntry(entries.startIntSlider(class_2561.method_43471("config.legendarysinnoh.gravity_change_cooldown"), cooldownTicks[0], 0, 100)
                .setDefaultValue(DistortionConfig.DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS)
                .setTooltip(class_2561.method_43471("config.legendarysinnoh.gravity_change_cooldown.tooltip"))
                .setSaveConsumer(value -> cooldownTicks[0] = value)
                .build());

        return builder.build();
    }
}
