/*
 * Places the Distortion world's spawn structure once per world from a structure template, and
 * records this in saved world data so that later calls only report it present. ensure is the entry
 * point, and its result tells DistortionPortalFrame whether to use the fixed frame at frameOrigin.
 * If a portal already stood at x 0, z 0 before placement, ensure rebuilds the portal on the
 * platform afterwards.
 */
package fr.ec2.cobblemon.distortion.block;

import fr.ec2.cobblemon.distortion.DistortionWorld;

import java.util.Optional;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class DistortionSpawnPlatform {
    private static final class_2960 TEMPLATE_ID = class_2960.method_60655("legendarysinnoh", "distortion_spawn");
    private static final int BASE_Y = 131;
    /**
     * The template spans x and z from -6 to 6 and y from 131 to 136.
     */
    private static final class_2338 ORIGIN = new class_2338(-6, BASE_Y, -6);
    /**
     * The frame's bottom row sits one above the platform base, with its width along x from -2 to 2
     * at z 0.
     */
    private static final class_2338 FRAME_ORIGIN = new class_2338(-2, BASE_Y + 1, 0);
    private static final class_18.class_8645<PlacementState> STATE_TYPE =
            new class_18.class_8645<>(PlacementState::new, PlacementState::fromNbt, class_4284.field_19212);

    private DistortionSpawnPlatform() {
    }

    public static class_2338 frameOrigin() {
        return FRAME_ORIGIN;
    }

    public static boolean ensure(class_3218 world) {
        if (!world.method_27983().equals(DistortionWorld.WORLD_KEY)) {
            return false;
        }
        PlacementState state = world.method_17983().method_17924(STATE_TYPE, "distortion_spawn");
        if (state.placed) {
            return true;
        }
        Optional<class_3499> template = world.method_14183().method_15094(TEMPLATE_ID);
        // Only a template measuring exactly 13×6×13 is used; otherwise nothing is placed and the
        // flag stays false, so a later call tries again.
        if (template.isEmpty() || !template.get().method_15160().equals(new class_2382(13, 6, 13))) {
            DistortionWorld.LOGGER.error("Missing or invalid distortion spawn structure: {}", TEMPLATE_ID);
            return false;
        }
        // Loads the four chunks covering x and z from -16 to 15, which hold the whole footprint.
        for (int chunkX = -1; chunkX <= 0; chunkX++) {
            for (int chunkZ = -1; chunkZ <= 0; chunkZ++) {
                world.method_8497(chunkX, chunkZ);
            }
        }
        // The column at x 0, z 0 is scanned before placing, since the template can replace blocks
        // there.
        boolean hadActivePortal = false;
        for (int y = world.method_31607(); y < world.method_31600(); y++) {
            if (world.method_8320(new class_2338(0, y, 0)).method_27852(ModBlocks.DISTORTION_PORTAL)) {
                hadActivePortal = true;
                break;
            }
        }
        if (!template.get().method_15172(world, ORIGIN, ORIGIN, new class_3492().method_15133(true), world.method_8409(), 3)) {
            DistortionWorld.LOGGER.error("Could not place distortion spawn structure");
            return false;
        }
        // The flag is set and saved before the rebuild: ensureDestinationPortal calls ensure
        // again, which now returns true at once and sends it to the platform frame.
        state.placed = true;
        state.method_80();
        if (hadActivePortal) {
            DistortionPortalFrame.ensureDestinationPortal(world, class_2350.class_2351.field_11048);
        }
        return true;
    }

    /**
     * Saved world data holding one flag, stored as Placed; a new state starts false.
     */
    private static final class PlacementState extends class_18 {
        private boolean placed;

        private static PlacementState fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
            PlacementState state = new PlacementState();
            state.placed = nbt.method_10577("Placed");
            return state;
        }

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
            nbt.method_10556("Placed", placed);
            return nbt;
        }
    }
}
