/*
 * Mod entry point that loads the config, registers the mod's content, structures, enchantments and
 * the infinite_end chunk generator codec, and hooks into server events. Two handlers run at the
 * end of every world tick. One returns players who fall below Y 0 in the Distortion world to the
 * spawn platform. The other moves players out of the End while the config disables it. After the
 * server starts, the spawn platform is ensured in the Distortion world if that world can be looked
 * up.
 */
package fr.ec2.cobblemon.distortion;

import fr.ec2.cobblemon.distortion.block.DistortionSpawnPlatform;
import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.item.ElytraReplacement;
import fr.ec2.cobblemon.distortion.item.ModItems;
import fr.ec2.cobblemon.distortion.item.ModLootTables;
import fr.ec2.cobblemon.distortion.item.PillarRuinsCompassEnchantment;
import fr.ec2.cobblemon.distortion.item.TurnbackCompassEnchantment;
import fr.ec2.cobblemon.distortion.particle.ModParticles;
import fr.ec2.cobblemon.distortion.worldgen.BuriedDistortionRuinsStructure;
import fr.ec2.cobblemon.distortion.worldgen.DistortionGravity;
import fr.ec2.cobblemon.distortion.worldgen.DistortionRuinsStructure;
import fr.ec2.cobblemon.distortion.worldgen.InfiniteEndChunkGenerator;
import fr.ec2.cobblemon.distortion.worldgen.PillarRuinsStructure;
import fr.ec2.cobblemon.distortion.worldgen.TurnbackCaveStructure;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DistortionWorld implements ModInitializer {
    public static final String MOD_ID = "legendarysinnoh";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Target of the void rescue; the .5 fractions place players at the centre of block column x 0,
     * z 2.
     */
    public static final double SPAWN_X = 0.5;
    public static final double SPAWN_Y = 133.0;
    public static final double SPAWN_Z = 2.5;
    /** Players below this Y in the Distortion world are sent back to spawn. */
    private static final double VOID_RESCUE_Y = 0.0;
    /**
     * Key legendarysinnoh:distortion_world; both tick handlers and the startup hook identify the
     * Distortion world by comparing or looking up this key.
     */
    public static final class_5321<class_1937> WORLD_KEY = class_5321.method_29179(
        class_7924.field_41223,
        class_2960.method_60655(MOD_ID, "distortion_world")
    );

    @Override
    public void onInitialize() {
        // The config is loaded first, so its values are set before any later initializer or tick
        // handler runs.
        DistortionConfig.load();
        ModParticles.initialize();
        ModItems.initialize();
        ElytraReplacement.initialize();
        ModLootTables.initialize();
        ModBlocks.initialize();
        TurnbackCaveStructure.initialize();
        PillarRuinsStructure.initialize();
        DistortionRuinsStructure.initialize();
        BuriedDistortionRuinsStructure.initialize();
        TurnbackCompassEnchantment.initialize();
        PillarRuinsCompassEnchantment.initialize();
        class_2378.method_10230(class_7923.field_41157, class_2960.method_60655(MOD_ID, "infinite_end"),
                InfiniteEndChunkGenerator.CODEC);
        DistortionGravity.initialize();
        // Both handlers fire for every server world on each tick and filter by dimension key
        // themselves.
        ServerTickEvents.END_WORLD_TICK.register(DistortionWorld::rescuePlayersFromVoid);
        ServerTickEvents.END_WORLD_TICK.register(DistortionWorld::exitDisabledEnd);
        // Make sure the spawn platform exists once the server has started.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            class_3218 world = server.method_3847(WORLD_KEY);
            // If the lookup returns null, no platform work is done.
            if (world != null) DistortionSpawnPlatform.ensure(world);
        });
        LOGGER.info("Distortion World initialized");
    }

    /**
     * Teleports players who fell below {@link #VOID_RESCUE_Y} in the Distortion world back
     * to the spawn platform and clears their motion and fall distance. Players in other
     * worlds are never touched.
     */
    private static void rescuePlayersFromVoid(class_3218 world) {
        if (!world.method_27983().equals(WORLD_KEY)) return;
        for (class_3222 player : world.method_18456()) {
            // The bound is strict: a player at Y 0.0 stays, while one at -0.1 is rescued.
            if (player.method_23318() >= VOID_RESCUE_Y) continue;
            player.method_5848();
            // Ensuring the platform inside the loop checks it again right before each rescue, not
            // only at server start.
            DistortionSpawnPlatform.ensure(world);
            player.method_14251(world, SPAWN_X, SPAWN_Y, SPAWN_Z, player.method_36454(), player.method_36455());
            DistortionGravity.resetToDown(player);
            player.method_18800(0.0, 0.0, 0.0);
            player.field_6017 = 0.0F;
        }
    }

    /** Sends players in the End to the overworld spawn while the vanilla End is disabled. */
    private static void exitDisabledEnd(class_3218 world) {
        // The flag is read on every tick, so a change made through DistortionConfig.save takes
        // effect without a restart.
        if (DistortionConfig.isVanillaEndEnabled()
                || !world.method_27983().equals(class_1937.field_25181)) return;
        class_3218 overworld = world.method_8503().method_30002();
        class_2338 spawn = overworld.method_43126();
        // Iterate over a copy since teleporting removes players from this world's list.
        for (class_3222 player : List.copyOf(world.method_18456())) {
            // Adding 0.5 centres the player on the overworld spawn block's column; the Y is used
            // as returned.
            player.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(),
                    spawn.method_10260() + 0.5, player.method_36454(), player.method_36455());
            player.method_7353(class_2561.method_43471("message.legendarysinnoh.end_disabled"), true);
        }
    }
}
