// Stand-in for Minecraft's MinecraftServer: reads the data packs, creates a world for each
// dimension file, builds the loot tables (the built-in ones, then the data packs' ones, which here
// are all a mod's), then runs ticks and player joins and leaves, firing
// Fabric's lifecycle, tick and connection events where Fabric's hooks fire them.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.DataPacks;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2874;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final class_5455 registries = new class_5455();
    private final class_3485 templateManager = new class_3485();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_52>, class_52> lootTables = new LinkedHashMap<>();

    public MinecraftServer(long seed) {
        Map<class_2960, JsonObject> dimensions = new LinkedHashMap<>();
        // The overworld ticks first, as in the game.
        DataPacks.load(registries).entrySet().stream()
                .sorted((first, second) -> Boolean.compare(!first.getKey().equals(class_1937.field_25179.getValue()),
                        !second.getKey().equals(class_1937.field_25179.getValue())))
                .forEach(entry -> dimensions.put(entry.getKey(), entry.getValue()));
        dimensions.forEach((id, json) -> {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            class_2874 type = registries.method_30530(class_7924.DIMENSION_TYPE)
                    .method_10223(class_2960.parse(json.get("type").getAsString()));
            worlds.put(key, new class_3218(this, key, type, DataPacks.generator(json.getAsJsonObject("generator"), registries),
                    seed, new HashMap<String, class_2487>()));
        });
        class_3218 overworld = method_30002();
        overworld.setSpawnPos(new class_2338(0, overworld.method_8624(class_2902.class_2903.field_13203, 0, 0), 0));
        class_39.builtin().forEach((key, table) -> addLootTable(key, table.get(), LootTableSource.VANILLA));
        DataPacks.lootTables().forEach((key, table) -> addLootTable(key, table, LootTableSource.MOD));
    }

    private void addLootTable(class_5321<class_52> key, class_52.class_53 builder, LootTableSource source) {
        // Only the modify event fires; Fabric also has replace and all-loaded loot events, which
        // never fire here.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, registries);
        lootTables.put(key, builder.build());
    }

    public class_5455 getRegistryManager() {
        return registries;
    }

    public class_3485 getTemplateManager() {
        return templateManager;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public Iterable<class_3218> getWorlds() {
        return worlds.values();
    }

    public class_52 getLootTable(class_5321<class_52> key) {
        return lootTables.get(key);
    }

    /**
     * Only the started event fires; Fabric's starting event, which the game fires first, never
     * does here.
     */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        // Only end-of-tick events fire; Fabric's start-of-tick events for the server and worlds
        // never fire here.
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        // Fabric's stopping event, which the game fires before saving, never fires here.
        worlds.values().forEach(world -> world.method_17983().save());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** A player joins into the world at the position. */
    public class_3222 addPlayer(class_3218 world, double x, double y, double z) {
        // No join event fires, unlike the game, where Fabric fires one as the player connects.
        class_3222 player = new class_3222(this, world);
        player.setPosition(x, y, z);
        playerManager.method_14571().add(player);
        world.addEntity(player);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.networkHandler, this);
        playerManager.method_14571().remove(player);
        player.remove();
    }

    /** A new player replaces the old one, as after death or the End's exit portal. */
    public class_3222 respawn(class_3222 oldPlayer, boolean alive) {
        class_3218 world = (class_3218) oldPlayer.method_37908();
        playerManager.method_14571().remove(oldPlayer);
        oldPlayer.remove();
        class_3222 player = new class_3222(this, world);
        player.method_14203(oldPlayer, alive);
        player.setPosition(oldPlayer.method_23317(), oldPlayer.method_23318(), oldPlayer.method_23321());
        playerManager.method_14571().add(player);
        world.addEntity(player);
        return player;
    }
}
