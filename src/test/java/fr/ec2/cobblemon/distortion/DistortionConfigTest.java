/*
 * Checks how DistortionConfig loads, writes back and saves the mod's JSON config, with the
 * loader's config directory pointed at a fresh temporary folder for each test. Each test reads the
 * static getters and parses the written file to compare the two. The expected defaults are the End
 * enabled, gravity enabled and a 40-tick cooldown. After each test the old directory is put back
 * and the config is reloaded, because the values live in static state that outlives the test.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2: the config file in the loader's config dir. */
class DistortionConfigTest {
    /**
     * JUnit makes a new empty directory for each test, so no file from an earlier test can be
     * found.
     */
    @TempDir
    Path dir;
    private Path file;
    private String previousDir;

    @BeforeEach
    void pointConfigDirHere() {
        // Kept so that restore can put the loader's own setting back afterwards.
        previousDir = System.getProperty("fabric.configDir");
        System.setProperty("fabric.configDir", dir.toString());
        // The file every test reads and writes; load looks for it under the directory named by the
        // property set just above.
        file = dir.resolve("cobblemon-legendary-sinnoh.json");
    }

    @AfterEach
    void restore() {
        System.setProperty("fabric.configDir", previousDir);
        // Reloading from the restored directory stops this test's temporary values from reaching
        // later tests.
        DistortionConfig.load();
    }

    /**
     * Re-reads and parses the file on each call, so each assertion sees what is on disk at that
     * moment.
     */
    private JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void writesDefaultsWhenMissing() throws Exception {
        // With no file present, load writes one holding the defaults and applies them.
        DistortionConfig.load();
        assertTrue(saved().get("enableVanillaEnd").getAsBoolean());
        assertTrue(saved().get("enableDistortionGravity").getAsBoolean());
        assertEquals(40, saved().get("gravityChangeCooldownTicks").getAsInt());
        assertTrue(DistortionConfig.isVanillaEndEnabled());
    }

    @Test
    void copiesLegacyFileAndWritesMissingKeysBack() throws Exception {
        // Only the file under the older name exists. Load takes its enableVanillaEnd value and
        // writes the new file with that value, plus the two missing keys at their defaults.
        Files.writeString(dir.resolve("cobblemon-distortion-dimension.json"), "{\"enableVanillaEnd\": false}");
        DistortionConfig.load();
        assertFalse(DistortionConfig.isVanillaEndEnabled());
        assertTrue(DistortionConfig.isDistortionGravityEnabled());
        assertFalse(saved().get("enableVanillaEnd").getAsBoolean());
        assertEquals(40, saved().get("gravityChangeCooldownTicks").getAsInt());
    }

    @Test
    void badFilesKeepTheDefaults() throws Exception {
        // The four rejected shapes are a string where a boolean belongs, an array root, a number
        // for the gravity flag, and a cooldown of 101, which is out of range.
        for (String bad : new String[]{"{\"enableVanillaEnd\": \"no\"}", "[false]",
                "{\"enableVanillaEnd\": false, \"enableDistortionGravity\": 1}",
                "{\"enableVanillaEnd\": false, \"gravityChangeCooldownTicks\": 101}"}) {
            // Saving non-default values first shows that a rejected file resets every value to its
            // default instead of keeping the previous ones.
            DistortionConfig.save(false, false, 7);
            Files.writeString(file, bad);
            DistortionConfig.load();
            assertTrue(DistortionConfig.isVanillaEndEnabled(), bad);
            assertTrue(DistortionConfig.isDistortionGravityEnabled(), bad);
            assertEquals(40, DistortionConfig.getGravityChangeCooldownTicks(), bad);
            // A rejected file is left exactly as written; load does not replace it with defaults.
            assertEquals(bad, Files.readString(file));
        }
    }

    @Test
    void saveClampsTheCooldownAndAppliesAtOnce() throws Exception {
        DistortionConfig.load();
        // The -5 is clamped to 0 both in the file and in memory, with no load in between, so save
        // applies its values at once.
        DistortionConfig.save(false, true, -5);
        assertEquals(0, saved().get("gravityChangeCooldownTicks").getAsInt());
        assertEquals(0, DistortionConfig.getGravityChangeCooldownTicks());
        assertFalse(DistortionConfig.isVanillaEndEnabled());
        // Loading again reads the saved false back.
        DistortionConfig.load();
        assertFalse(DistortionConfig.isVanillaEndEnabled());
    }
}
