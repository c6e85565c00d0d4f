/*
 * Loads, validates and saves three settings kept in a JSON file in the Fabric config directory,
 * and holds them in static fields that the getters return. load creates the file when it is
 * absent, by copying the older-named file or by writing defaults. It then checks every key before
 * applying any, and writes back the keys the file lacks. save merges new values into the existing
 * JSON, clamps the cooldown, and applies the values only after the write succeeds. Until load
 * runs, the getters return the field initializers: End enabled, gravity enabled, 40 ticks.
 */
package fr.ec2.cobblemon.distortion;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.fabricmc.loader.api.FabricLoader;

public final class DistortionConfig {
    /**
     * The legacy name is read only once, as the source of a first copy when this file does not yet
     * exist.
     */
    private static final String FILE_NAME = "cobblemon-legendary-sinnoh.json";
    private static final String LEGACY_FILE_NAME = "cobblemon-distortion-dimension.json";
    private static final String ENABLE_VANILLA_END = "enableVanillaEnd";
    private static final String ENABLE_DISTORTION_GRAVITY = "enableDistortionGravity";
    private static final String GRAVITY_CHANGE_COOLDOWN_TICKS = "gravityChangeCooldownTicks";
    /**
     * Used when the key is absent or the file cannot be read; it lies inside the 0 to 100 range
     * that load accepts and save clamps to.
     */
    public static final int DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS = 40;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static boolean vanillaEndEnabled = true;
    private static boolean distortionGravityEnabled = true;
    private static int gravityChangeCooldownTicks = DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS;

    private DistortionConfig() {
    }

    public static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            if (Files.notExists(configPath)) {
                Files.createDirectories(configPath.getParent());
                // Reuse the settings of a legacy config file when one exists.
                Path legacyConfigPath = configPath.resolveSibling(LEGACY_FILE_NAME);
                if (Files.isRegularFile(legacyConfigPath)) {
                    // A copied legacy file is then parsed like any other, and the write-back
                    // further down adds any newer keys it lacks.
                    Files.copy(legacyConfigPath, configPath);
                } else {
                    JsonObject defaultConfig = new JsonObject();
                    defaultConfig.addProperty(ENABLE_VANILLA_END, true);
                    defaultConfig.addProperty(ENABLE_DISTORTION_GRAVITY, true);
                    defaultConfig.addProperty(GRAVITY_CHANGE_COOLDOWN_TICKS, DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS);
                    // CREATE_NEW makes the write fail if the file appeared after the existence
                    // check; that IOException reaches the catch and leaves the defaults in place.
                    Files.writeString(configPath, GSON.toJson(defaultConfig) + System.lineSeparator(),
                            StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW);
                }
            }

            JsonElement element = JsonParser.parseString(Files.readString(configPath, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new IllegalStateException("Expected a JSON object");
            }
            JsonObject config = element.getAsJsonObject();
            JsonElement vanillaEndElement = config.get(ENABLE_VANILLA_END);
            // enableVanillaEnd is the one required key: a missing or non-boolean value fails the
            // whole load, while the other two keys may be absent.
            if (vanillaEndElement == null || !vanillaEndElement.isJsonPrimitive()
                    || !vanillaEndElement.getAsJsonPrimitive().isBoolean()) {
                throw new IllegalStateException("Expected a boolean for " + ENABLE_VANILLA_END);
            }
            JsonElement gravityElement = config.get(ENABLE_DISTORTION_GRAVITY);
            if (gravityElement != null && (!gravityElement.isJsonPrimitive()
                    || !gravityElement.getAsJsonPrimitive().isBoolean())) {
                throw new IllegalStateException("Expected a boolean for " + ENABLE_DISTORTION_GRAVITY);
            }
            JsonElement cooldownElement = config.get(GRAVITY_CHANGE_COOLDOWN_TICKS);
            // A number outside 0 to 100, such as 150 or -1, rejects the file instead of being
            // clamped as save does.
            if (cooldownElement != null && (!cooldownElement.isJsonPrimitive()
                    || !cooldownElement.getAsJsonPrimitive().isNumber()
                    || cooldownElement.getAsInt() < 0 || cooldownElement.getAsInt() > 100)) {
                throw new IllegalStateException("Expected 0-100 ticks for " + GRAVITY_CHANGE_COOLDOWN_TICKS);
            }

            // The fields change only here, after all three checks have passed, so a bad file never
            // applies part of its values.
            vanillaEndEnabled = vanillaEndElement.getAsBoolean();
            distortionGravityEnabled = gravityElement == null || gravityElement.getAsBoolean();
            gravityChangeCooldownTicks = cooldownElement == null
                    ? DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS : cooldownElement.getAsInt();
            // Missing optional keys are added with their defaults and the whole object is
            // rewritten pretty-printed, keeping any other keys. If this write fails, the catch
            // below replaces the values just read with defaults.
            if (gravityElement == null || cooldownElement == null) {
                if (gravityElement == null) {
                    config.addProperty(ENABLE_DISTORTION_GRAVITY, true);
                }
                if (cooldownElement == null) {
                    config.addProperty(GRAVITY_CHANGE_COOLDOWN_TICKS, DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS);
                }
                Files.writeString(configPath, GSON.toJson(config) + System.lineSeparator(),
                        StandardCharsets.UTF_8);
            }
            DistortionWorld.LOGGER.info("Vanilla End access: {}",
                    vanillaEndEnabled ? "enabled" : "disabled");
            DistortionWorld.LOGGER.info("Distortion gravity: {}",
                    distortionGravityEnabled ? "enabled" : "disabled");
            DistortionWorld.LOGGER.info("Distortion gravity cooldown: {} ticks", gravityChangeCooldownTicks);
        } catch (IOException | RuntimeException exception) {
            // Any failure, whether a parse error, a rejected key or a failed write, resets all
            // three settings, even over values from an earlier successful load.
            vanillaEndEnabled = true;
            distortionGravityEnabled = true;
            gravityChangeCooldownTicks = DEFAULT_GRAVITY_CHANGE_COOLDOWN_TICKS;
            DistortionWorld.LOGGER.error("Could not read {}; default settings remain enabled", configPath, exception);
        }
    }

    public static boolean isVanillaEndEnabled() {
        return vanillaEndEnabled;
    }

    public static boolean isDistortionGravityEnabled() {
        return distortionGravityEnabled;
    }

    public static int getGravityChangeCooldownTicks() {
        return gravityChangeCooldownTicks;
    }

    /** Writes the given settings to the config file and applies them. */
    public static void save(boolean enableVanillaEnd, boolean enableDistortionGravity,
                            int cooldownTicks) {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            // Keys this class does not read survive, because the current file is parsed and only
            // three keys are overwritten. A file that is not a JSON object makes getAsJsonObject
            // throw, so nothing is written or applied.
            JsonObject config = Files.isRegularFile(configPath)
                    ? JsonParser.parseString(Files.readString(configPath, StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
            config.addProperty(ENABLE_VANILLA_END, enableVanillaEnd);
            config.addProperty(ENABLE_DISTORTION_GRAVITY, enableDistortionGravity);
            config.addProperty(GRAVITY_CHANGE_COOLDOWN_TICKS,
                    Math.clamp(cooldownTicks, 0, 100));
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(config) + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            // The in-memory settings change only after the write succeeds; on failure the previous
            // values stay active.
            vanillaEndEnabled = enableVanillaEnd;
            distortionGravityEnabled = enableDistortionGravity;
            gravityChangeCooldownTicks = Math.clamp(cooldownTicks, 0, 100);
            DistortionWorld.LOGGER.info("Saved Distortion configuration to {}", configPath);
        } catch (IOException | RuntimeException exception) {
            DistortionWorld.LOGGER.error("Could not save Distortion configuration to {}",
                    configPath, exception);
        }
    }
}
