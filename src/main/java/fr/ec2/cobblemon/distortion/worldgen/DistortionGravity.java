/*
 * Once per world tick, turns each entity's base gravity in the distortion world toward the
 * direction InfiniteEndChunkGenerator gives for its position. A per-entity cooldown separates two
 * changes. When the config switch is off, or when an entity leaves that world for another, gravity
 * goes back to down and the cooldown is dropped.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import fr.ec2.cobblemon.distortion.DistortionConfig;
import fr.ec2.cobblemon.distortion.DistortionWorld;

import gravity_changer.api.GravityChangerAPI;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

public final class DistortionGravity {
    /**
     * Holds the tick from which each entity may change gravity again. Weak keys let removed
     * entities fall out of the map.
     */
    private static final Map<class_1297, Long> NEXT_CHANGE_TICK =
            new WeakHashMap<>();

    private DistortionGravity() {
    }

    public static void initialize() {
        ServerTickEvents.END_WORLD_TICK.register(
                DistortionGravity::updateWorld);
        ServerEntityWorldChangeEvents.AFTER_ENTITY_CHANGE_WORLD
                .register((original, moved, origin, destination) ->
                        resetAfterExit(moved, origin, destination));
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD
                .register(DistortionGravity::resetAfterExit);
    }

    private static void updateWorld(class_3218 world) {
        if (!world.method_27983().equals(DistortionWorld.WORLD_KEY)) {
            return;
        }

        boolean enabled = DistortionConfig.isDistortionGravityEnabled();
        // The seed is computed only when enabled; 0 is never used, since the disabled branch
        // resets and skips first.
        long islandSeed = enabled
                ? InfiniteEndChunkGenerator.islandSeed(
                        world.method_14178().method_41248())
                : 0L;

        for (class_1297 entity : world.method_27909()) {
            if (entity.method_31481() || !GravityChangerAPI
                    .canChangeGravity(entity)) {
                continue;
            }

            class_2350 current = GravityChangerAPI
                    .getBaseGravityDirection(entity);
            // With the switch off, every changeable entity is reset each tick, which also clears
            // its cooldown.
            if (!enabled) {
                resetToDown(entity);
                continue;
            }

            // Cooldown between two gravity changes of the same entity
            Long nextChange = NEXT_CHANGE_TICK.get(entity);
            if (nextChange != null && world.method_8510() < nextChange) {
                continue;
            }

            class_2350 direction = InfiniteEndChunkGenerator
                    .gravityDirectionAt(world, entity.method_23317(),
                            entity.method_23318(), entity.method_23321(),
                            islandSeed, current);
            // The cooldown is set only on a real change. With 40 ticks, a change at tick 100
            // blocks further checks until tick 140.
            if (current != direction) {
                GravityChangerAPI.setBaseGravityDirection(entity, direction);
                NEXT_CHANGE_TICK.put(entity, world.method_8510() +
                        DistortionConfig.getGravityChangeCooldownTicks());
            }
        }
    }

    private static void resetAfterExit(class_1297 entity, class_3218 origin,
            class_3218 destination) {
        // Only leaving the distortion world for a different world resets gravity.
        if (origin.method_27983().equals(DistortionWorld.WORLD_KEY) &&
                !destination.method_27983().equals(DistortionWorld.WORLD_KEY)) {
            resetToDown(entity);
        }
    }

    public static void resetToDown(class_1297 entity) {
        // The cooldown entry is removed even when gravity cannot be changed.
        NEXT_CHANGE_TICK.remove(entity);
        if (GravityChangerAPI.canChangeGravity(entity) &&
                GravityChangerAPI.getBaseGravityDirection(entity) !=
                        class_2350.field_11033) {
            GravityChangerAPI.setBaseGravityDirection(entity,
                    class_2350.field_11033);
        }
    }
}
