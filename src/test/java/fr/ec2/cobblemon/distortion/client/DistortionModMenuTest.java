/*
 * Drives the config screen that Mod Menu opens, from loading to saving. The config directory is
 * pointed at a temporary folder, the screen is built through the first "modmenu" entrypoint, two
 * entries are edited and everything is saved. The test then checks both the written JSON and the
 * values DistortionConfig reports. Afterwards it restores the directory property and reloads, so
 * later tests see the earlier config.
 */
package fr.ec2.cobblemon.distortion.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fr.ec2.cobblemon.distortion.DistortionConfig;
import fr.ec2.cobblemon.distortion.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J3: the config screen that Mod Menu opens. */
class DistortionModMenuTest {
    /**
     * JUnit supplies a new empty directory for each test, so load starts without a saved file.
     */
    @TempDir
    Path dir;

    @Test
    @SuppressWarnings("unchecked")
    void savingTheScreenWritesTheFileAndAppliesIt() throws Exception {
        // Built only for its side effects; the instance is not kept.
        new Game();
        String previousDir = System.getProperty("fabric.configDir");
        System.setProperty("fabric.configDir", dir.toString());
        try {
            // Loads after the property change, so reading and the later save both use the
            // temporary directory.
            DistortionConfig.load();
            ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
            // The screen is created with no parent screen.
            ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
            // The first category holds four entries. Index 0 is a note, index 1 the end toggle and
            // index 3 the cooldown.
            List<AbstractConfigListEntry<?>> entries = screen.categories.get(0).getEntries();
            // The starting values are true and 40.
            assertEquals(4, entries.size());
            assertEquals("config.legendarysinnoh.server_note", entries.get(0).getFieldName().getKey());
            AbstractConfigListEntry<Boolean> end = (AbstractConfigListEntry<Boolean>) entries.get(1);
            AbstractConfigListEntry<Integer> cooldown = (AbstractConfigListEntry<Integer>) entries.get(3);
            assertTrue(end.getValue());
            assertEquals(40, cooldown.getValue());
            end.setValue(false);
            // 150 is entered but 100 is saved and reported, so the cooldown is capped at 100.
            cooldown.setValue(150);
            screen.saveAll();
            JsonObject saved = JsonParser.parseString(Files.readString(dir.resolve("cobblemon-legendary-sinnoh.json"))).getAsJsonObject();
            assertFalse(saved.get("enableVanillaEnd").getAsBoolean());
            // The untouched gravity toggle is still written out, as true.
            assertTrue(saved.get("enableDistortionGravity").getAsBoolean());
            assertEquals(100, saved.get("gravityChangeCooldownTicks").getAsInt());
            // Saving also applies the values at once, without a reload.
            assertFalse(DistortionConfig.isVanillaEndEnabled());
            assertEquals(100, DistortionConfig.getGravityChangeCooldownTicks());
        } finally {
            // Restores the previous directory before reloading, so the config in effect returns to
            // what it was.
            System.setProperty("fabric.configDir", previousDir);
            DistortionConfig.load();
        }
    }
}
