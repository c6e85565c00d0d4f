/*
 * Builds, recognizes and lights square portals: a 5×5 frame of black dripstone around a 3×3 inside
 * of Distortion portal blocks, set along the X or Z axis. tryActivate checks for a frame around a
 * block that was just placed and fills it, in the Overworld only after an orb and party check.
 * ensureDestinationPortal finds or builds the matching portal at x 0, z 0 of a target world and
 * returns where an arriving entity goes. findOrigin and matches turn any inside portal block back
 * into the frame's width-0, height-0 corner, which isComplete, sourceReturnPosition and
 * findDestinationPortal all rely on.
 */
package fr.ec2.cobblemon.distortion.block;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import fr.ec2.cobblemon.distortion.DistortionWorld;
import fr.ec2.cobblemon.distortion.item.ModItems;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

final class DistortionPortalFrame {
    /**
     * Outer edge of the square frame; the inside is SIZE - 2 = 3 blocks each way, and every loop
     * and offset below scales with it.
     */
    private static final int SIZE = 5;
    /**
     * Column where destination portals are searched for and built; destinationAt places arrivals
     * two blocks off it.
     */
    private static final int DESTINATION_X = 0;
    private static final int DESTINATION_Z = 0;

    private DistortionPortalFrame() {
    }

    /**
     * Treats each border cell on each axis as the spot the new block holds and derives a candidate
     * origin from it; the first candidate whose frame matches with an all-air inside decides the
     * result. Returns true whenever a frame matched, even if the requirements failed or this is
     * the client, and false when none fits or the world is neither the Overworld nor the
     * Distortion world.
     */
    static boolean tryActivate(class_1937 world, class_2338 placed, class_1657 player) {
        if (!world.method_27983().equals(class_1937.field_25179) && !world.method_27983().equals(DistortionWorld.WORLD_KEY)) {
            return false;
        }
        for (class_2350.class_2351 axis : new class_2350.class_2351[]{class_2350.class_2351.field_11048, class_2350.class_2351.field_11051}) {
            for (int width = 0; width < SIZE; width++) {
                for (int height = 0; height < SIZE; height++) {
                    if (!isBorder(width, height)) {
                        continue;
                    }
                    // Example: a block placed at (10, 65, 4) taken as width 3, height 1 on the X
                    // axis gives origin (7, 64, 4).
                    class_2338 origin = placed.method_10069(-width * dx(axis), -height, -width * dz(axis));
                    if (!matches(world, origin, axis, false)) {
                        continue;
                    }
                    // On the client a match is only reported; the server's call does the checks
                    // and the filling.
                    if (world.field_9236) {
                        return true;
                    }
                    // Only lighting in the Overworld is gated; a frame in the Distortion world
                    // lights without any item or party check.
                    if (world.method_27983().equals(class_1937.field_25179) && !hasOverworldRequirements(player)) {
                        if (player != null) {
                            player.method_7353(class_2561.method_43471("message.legendarysinnoh.portal_requirements"), true);
                        }
                        return true;
                    }
                    fillPortal(world, origin, axis);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the arrival spot in one of three ways: the spawn platform's fixed X-axis frame when
     * the platform is present (requestedAxis is then ignored), an existing portal above x 0, z 0,
     * or a new one built at the surface there.
     */
    static DestinationPortal ensureDestinationPortal(class_3218 world, class_2350.class_2351 requestedAxis) {
        if (DistortionSpawnPlatform.ensure(world)) {
            class_2338 origin = DistortionSpawnPlatform.frameOrigin();
            if (matches(world, origin, class_2350.class_2351.field_11048, true)) {
                return destinationAt(origin.method_10264(), class_2350.class_2351.field_11048);
            }
            for (int width = 0; width < SIZE; width++) {
                for (int height = 0; height < SIZE; height++) {
                    if (isBorder(width, height)) {
                        // Rewrites the whole border, corners included, so a damaged platform frame
                        // is restored before the inside is filled.
                        world.method_8652(at(origin, class_2350.class_2351.field_11048, width, height), ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564(), 2);
                    }
                }
            }
            fillPortal(world, origin, class_2350.class_2351.field_11048);
            return destinationAt(origin.method_10264(), class_2350.class_2351.field_11048);
        }
        DestinationPortal existing = findDestinationPortal(world);
        if (existing != null) {
            return existing;
        }
        // Clamped so the floor is at least one above the bottom and the five-high frame plus one
        // spare row fits under the top.
        int baseY = world.method_8624(class_2902.class_2903.field_13203, DESTINATION_X, DESTINATION_Z);
        baseY = Math.clamp(baseY, world.method_31607() + 1, world.method_31600() - (SIZE + 1));
        // Shifting the origin two blocks along the axis puts the frame's middle column (width 2)
        // on x 0 or z 0.
        class_2338 origin = requestedAxis == class_2350.class_2351.field_11048
                ? new class_2338(DESTINATION_X - 2, baseY, DESTINATION_Z)
                : new class_2338(DESTINATION_X, baseY, DESTINATION_Z - 2);
        // The 7×7 soil floor goes down first; the frame's bottom row then replaces its middle
        // strip, and the cleared rows above leave room for the frame and the arrival point.
        prepareDestination(world, baseY);
        for (int width = 0; width < SIZE; width++) {
            for (int height = 0; height < SIZE; height++) {
                if (isBorder(width, height)) {
                    world.method_8652(at(origin, requestedAxis, width, height), ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564(), 2);
                }
            }
        }
        fillPortal(world, origin, requestedAxis);
        return destinationAt(baseY, requestedAxis);
    }

    /**
     * Probes (0, y + 2, 0) at every height, the X axis over all heights before the Z axis, and
     * returns the first portal block whose full active frame is found.
     */
    private static DestinationPortal findDestinationPortal(class_3218 world) {
        for (class_2350.class_2351 axis : new class_2350.class_2351[]{class_2350.class_2351.field_11048, class_2350.class_2351.field_11051}) {
            for (int y = world.method_31607() + 1; y < world.method_31600() - 4; y++) {
                class_2338 center = new class_2338(DESTINATION_X, y + (SIZE / 2), DESTINATION_Z);
                if (!world.method_8320(center).method_27852(ModBlocks.DISTORTION_PORTAL)) {
                    continue;
                }
                class_2338 origin = findOrigin(world, center, axis);
                if (origin != null) {
                    // matches never checks corners, so they are re-placed here to give a found
                    // portal a full border.
                    fillCorners(world, origin, axis);
                    return destinationAt(origin.method_10264(), axis);
                }
            }
        }
        return null;
    }

    /**
     * Covers x and z from -3 to 3: soil at baseY and air in the SIZE rows above.
     */
    private static void prepareDestination(class_3218 world, int baseY) {
        for (int x = DESTINATION_X - 3; x <= DESTINATION_X + 3; x++) {
            for (int z = DESTINATION_Z - 3; z <= DESTINATION_Z + 3; z++) {
                world.method_8652(new class_2338(x, baseY, z), ModBlocks.DISTORTION_SOIL.method_9564(), 2);
                for (int y = baseY + 1; y <= baseY + SIZE; y++) {
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                }
            }
        }
    }

    private static void fillPortal(class_1937 world, class_2338 origin, class_2350.class_2351 axis) {
        // Each inside block carries the frame's axis, which matches in active mode and returnYaw
        // read back.
        class_2680 portal = ModBlocks.DISTORTION_PORTAL.method_9564().method_11657(DistortionPortalBlock.AXIS, axis);
        for (int insideWidth = 1; insideWidth <= SIZE - 2; insideWidth++) {
            for (int insideHeight = 1; insideHeight <= SIZE - 2; insideHeight++) {
                world.method_8652(at(origin, axis, insideWidth, insideHeight), portal, 2);
            }
        }
    }

    private static void fillCorners(class_1937 world, class_2338 origin, class_2350.class_2351 axis) {
        for (int width : new int[]{0, SIZE - 1}) {
            for (int height : new int[]{0, SIZE - 1}) {
                class_2338 corner = at(origin, axis, width, height);
                if (!world.method_8320(corner).method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK)) {
                    world.method_8652(corner, ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564(), 2);
                }
            }
        }
    }

    /**
     * The arrival point is two blocks out from the middle column, on the +Z side for an X-axis
     * frame or the +X side for a Z-axis one, one above the bottom row. For example, baseY 70 on X
     * gives (0.5, 71.0, 2.5) with yaw 0, which faces +Z, away from the portal.
     */
    private static DestinationPortal destinationAt(int baseY, class_2350.class_2351 axis) {
        double x = DESTINATION_X + 0.5 + (axis == class_2350.class_2351.field_11051 ? 2.0 : 0.0);
        double z = DESTINATION_Z + 0.5 + (axis == class_2350.class_2351.field_11048 ? 2.0 : 0.0);
        float yaw = axis == class_2350.class_2351.field_11048 ? 0f : -90f;
        return new DestinationPortal(x, baseY + 1.0, z, yaw);
    }

    /**
     * Needs a server-side player holding the summoning orb anywhere in the inventory and a party
     * whose species include both dialga and palkia; a null or client player fails at once.
     */
    private static boolean hasOverworldRequirements(class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer) || !player.method_31548().method_55753(stack ->
                stack.method_31574(ModItems.SUMMONING_ORB)
        )) {
            return false;
        }
        boolean hasDialga = false;
        boolean hasPalkia = false;
        for (Pokemon pokemon : Cobblemon.INSTANCE.getStorage().getParty(serverPlayer)) {
            // Only the path of the species identifier is compared, so its namespace plays no part.
            String species = pokemon.getSpecies().getResourceIdentifier().method_12832();
            hasDialga |= species.equals("dialga");
            hasPalkia |= species.equals("palkia");
        }
        return hasDialga && hasPalkia;
    }

    /**
     * True only while the inside around portalPos is all portal blocks of this axis and the frame
     * blocks are intact.
     */
    static boolean isComplete(class_1937 world, class_2338 portalPos, class_2350.class_2351 axis) {
        return findOrigin(world, portalPos, axis) != null;
    }

    record DestinationPortal(double x, double y, double z, float yaw) {
    }

    /**
     * Puts a returning entity two blocks off the frame on the side of the portal plane it is on
     * now, on the middle column and facing away; with no complete frame it keeps its own position
     * and yaw. Example: origin (10, 64, 20) on X and entity z 21.3 give (12.5, 65.0, 22.5) with
     * yaw 0.
     */
    static DestinationPortal sourceReturnPosition(class_1937 world, class_2338 portalPos, class_2350.class_2351 axis, class_1297 entity) {
        class_2338 origin = findOrigin(world, portalPos, axis);
        if (origin == null) {
            return new DestinationPortal(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454());
        }
        if (axis == class_2350.class_2351.field_11048) {
            // The plane lies at origin z + 0.5; an entity exactly on it counts as the + side.
            double side = entity.method_23321() >= origin.method_10260() + 0.5 ? 2.0 : -2.0;
            return new DestinationPortal(origin.method_10263() + SIZE / 2.0, origin.method_10264() + 1.0, origin.method_10260() + 0.5 + side, side > 0.0 ? 0f : 180f);
        }
        double side = entity.method_23317() >= origin.method_10263() + 0.5 ? 2.0 : -2.0;
        return new DestinationPortal(origin.method_10263() + 0.5 + side, origin.method_10264() + 1.0, origin.method_10260() + SIZE / 2.0, side > 0.0 ? -90f : 90f);
    }

    /**
     * Searches a 7×7 square at the point's block height for portal blocks and takes the yaw facing
     * away from the nearest one by squared horizontal offset; fallback is returned when none
     * qualify.
     */
    static float returnYaw(class_1937 world, double x, double y, double z, float fallback) {
        class_2338 returnPos = class_2338.method_49637(x, y, z);
        double closest = Double.POSITIVE_INFINITY;
        float yaw = fallback;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                class_2338 portalPos = returnPos.method_10069(dx, 0, dz);
                class_2680 state = world.method_8320(portalPos);
                if (!state.method_27852(ModBlocks.DISTORTION_PORTAL)) {
                    continue;
                }
                class_2350.class_2351 axis = state.method_11654(DistortionPortalBlock.AXIS);
                double side = axis == class_2350.class_2351.field_11048 ? z - portalPos.method_10260() - 0.5 : x - portalPos.method_10263() - 0.5;
                // A block only counts when the point lies at least one block off its plane, so a
                // point inside the portal gives no side.
                if (Math.abs(side) < 1.0) {
                    continue;
                }
                double distance = dx * dx + dz * dz;
                // The strict comparison keeps the first of equally near blocks, scanning dx and
                // then dz from -3.
                if (distance < closest) {
                    closest = distance;
                    yaw = axis == class_2350.class_2351.field_11048
                            ? side > 0.0 ? 0f : 180f
                            : side > 0.0 ? -90f : 90f;
                }
            }
        }
        return yaw;
    }

    /**
     * Tries portalPos as each of the nine inside cells in turn and returns the first implied
     * origin whose frame matches in active mode, or null.
     */
    private static class_2338 findOrigin(class_1937 world, class_2338 portalPos, class_2350.class_2351 axis) {
        for (int width = 1; width <= SIZE - 2; width++) {
            for (int height = 1; height <= SIZE - 2; height++) {
                class_2338 origin = portalPos.method_10069(-width * dx(axis), -height, -width * dz(axis));
                if (matches(world, origin, axis, true)) {
                    return origin;
                }
            }
        }
        return null;
    }

    /**
     * The 12 frame blocks must be black dripstone, and the nine inside blocks must be air (active
     * false) or portal blocks of this axis (active true).
     */
    private static boolean matches(class_1937 world, class_2338 origin, class_2350.class_2351 axis, boolean active) {
        for (int width = 0; width < SIZE; width++) {
            for (int height = 0; height < SIZE; height++) {
                class_2680 state = world.method_8320(at(origin, axis, width, height));
                if (isFrame(width, height)) {
                    if (!state.method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK)) {
                        return false;
                    }
                } else if (width != 0 && width != SIZE - 1) {
                    if (active) {
                        if (!state.method_27852(ModBlocks.DISTORTION_PORTAL) || state.method_11654(DistortionPortalBlock.AXIS) != axis) {
                            return false;
                        }
                    } else if (!state.method_26215()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Frame blocks are the border without its four corners.
    private static boolean isFrame(int width, int height) {
        return height == 0 || height == SIZE - 1 ? width > 0 && width < SIZE - 1 : width == 0 || width == SIZE - 1;
    }

    /**
     * All 16 outer cells including corners; used both for candidate positions and for laying whole
     * frames.
     */
    private static boolean isBorder(int width, int height) {
        return height == 0 || height == SIZE - 1 || width == 0 || width == SIZE - 1;
    }

    /**
     * Width runs along x for an X-axis frame and along z for a Z-axis one; height is always y.
     */
    private static class_2338 at(class_2338 origin, class_2350.class_2351 axis, int width, int height) {
        return origin.method_10069(width * dx(axis), height, width * dz(axis));
    }

    /**
     * dx and dz form a unit step along the width: exactly one is 1 for the X and Z axes.
     */
    private static int dx(class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11048 ? 1 : 0;
    }

    private static int dz(class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11051 ? 1 : 0;
    }
}
