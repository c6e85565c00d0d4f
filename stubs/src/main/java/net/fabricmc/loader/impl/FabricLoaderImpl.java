// Stand-in for Fabric Loader's loader: reads every fabric.mod.json on the class path, checks the
// dependencies, then calls the entry points main, then client, and keeps the modmenu ones.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private static boolean launched;

    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoaderImpl() {
    }

    /** Starts the mods as Fabric does on the client; a second call does nothing. */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        List<JsonObject> mods = readModJsons();

        Set<String> present = new HashSet<>();
        for (JsonObject mod : mods) {
            present.add(mod.get("id").getAsString());
            if (mod.has("provides")) {
                for (JsonElement id : mod.getAsJsonArray("provides")) {
                    present.add(id.getAsString());
                }
            }
        }
        // Only the presence of each dependency id is checked; Fabric Loader also matches version
        // ranges and provides built-in ids such as minecraft and java.
        for (JsonObject mod : mods) {
            if (mod.has("depends")) {
                for (String id : mod.getAsJsonObject("depends").keySet()) {
                    if (!present.contains(id)) {
                        throw new IllegalStateException("Mod '" + mod.get("id").getAsString()
                                + "' depends on '" + id + "', which no fabric.mod.json on the class path provides");
                    }
                }
            }
        }

        for (Object main : INSTANCE.create(mods, "main")) {
            ((ModInitializer) main).onInitialize();
        }
        for (Object client : INSTANCE.create(mods, "client")) {
            ((ClientModInitializer) client).onInitializeClient();
        }
        INSTANCE.create(mods, "modmenu");
    }

    /** Every fabric.mod.json on the class path, in class path order. */
    public static List<JsonObject> readModJsons() {
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return mods;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<Object> create(List<JsonObject> mods, String key) {
        List<Object> instances = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
                // Each value must be a plain class name; Fabric Loader also accepts objects with
                // an adapter and a value.
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                    try {
                        instances.add(Class.forName(name.getAsString()).getConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create the " + key + " entry point "
                                + name.getAsString() + " of mod '" + mod.get("id").getAsString() + "'", e);
                    }
                }
            }
        }
        entrypoints.put(key, instances);
        return instances;
    }

    @Override
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "./config"));
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // Keys other than main, client and modmenu give an empty list here even when a mod
        // declares them; Fabric Loader serves any declared key.
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }
}
