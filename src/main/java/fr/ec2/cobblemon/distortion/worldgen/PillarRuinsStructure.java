/*
 * Picks a spot for one ruins template near the chunk being generated and places it. method_38676
 * first rejects a template whose three sizes are not 25, 7 and 25. It then scores a 5x5 grid of
 * candidate columns with findSite, preferring suitable sites but keeping the best unsuitable one
 * as a fallback. The chosen Site's origin and rotation build a Piece, which fills the columns
 * under its base down to ground once placed. A Piece rebuilt from NBT recovers its rotation from
 * the "Rot" entry that method_14943 writes, and locateCenter reads a generated start back to
 * report the piece's centre.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3773;
import net.minecraft.class_3793;
import net.minecraft.class_4076;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_6862;
import net.minecraft.class_7151;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class PillarRuinsStructure extends class_3195 {
    public static final MapCodec<PillarRuinsStructure> CODEC = method_42699(PillarRuinsStructure::new);
    public static final class_7151<PillarRuinsStructure> TYPE = class_2378.method_10230(
            class_7923.field_41147,
            class_2960.method_60655("legendarysinnoh", "pillar_ruins"),
            () -> CODEC
    );

    /**
     * Saved pieces are rebuilt through the NBT constructor, which only works because method_14943
     * also stores the rotation under "Rot".
     */
    private static final class_3773 PIECE_TYPE = class_2378.method_10230(
            class_7923.field_41146,
            class_2960.method_60655("legendarysinnoh", "pillar_ruins"),
            (context, nbt) -> new Piece(context.comp_135(), nbt)
    );

    /**
     * The same id is the template key and the registry key in locateCenter, so the structure must
     * be registered under this id or locateCenter just returns its input.
     */
    private static final class_2960 TEMPLATE_ID =
            class_2960.method_60655("legendarysinnoh", "pillar_ruins");
    private static final class_6862<class_1959> DESERT_BIOMES =
            class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("legendarysinnoh", "has_structure/pillar_ruins"));
    /**
     * Every offset is 8 more than a multiple of 16, so each of the 25 candidates lands at the same
     * position within its 16-block cell, from two cells back to two cells ahead.
     */
    private static final int[] CANDIDATE_OFFSETS = new int[]{-24, -8, 8, 24, 40};
    /**
     * Samples span -12 to +12 around a candidate, matching the 25-wide template centred on its
     * local (12, 12).
     */
    private static final int[] FOOTPRINT_OFFSETS = new int[]{-12, -6, 0, 6, 12};

    public PillarRuinsStructure(class_3195.class_7302 config) {
        super(config);
    }

    public static void initialize() {}

    /**
     * Falls back to approximate when the structure is not in the registry, the chunk has no start
     * for it, or no Piece is found; otherwise the first Piece gives the answer.
     */
    public static class_2338 locateCenter(class_3218 world, class_2338 approximate) {
        class_3195 structure = world.method_30349().method_30530(class_7924.field_41246).method_10223(TEMPLATE_ID);
        if (structure == null) {
            return approximate;
        }

        class_1923 chunkPos = new class_1923(approximate);
        class_2791 chunk = world.method_22342(chunkPos.field_9181, chunkPos.field_9180, class_2806.field_16423);
        class_3449 start = world.method_27056().method_26975(class_4076.method_33705(chunk), structure, chunk);
        if (start != null) {
            for (class_3443 piece : start.method_14963()) {
                if (piece instanceof Piece ruins) {
                    return ruins.center();
                }
            }
        }
        return approximate;
    }

    @Override
    public class_7151<?> method_41618() {
        return TYPE;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        // Only generate when the template has the expected dimensions.
        Optional<class_3499> loaded = context.comp_565().method_15094(TEMPLATE_ID);
        // The offsets (12, 0, 12) and (12, 3, 12) used below assume exactly this 25 x 7 x 25 size.
        if (loaded.isEmpty()
                || loaded.get().method_15160().method_10263() != 25
                || loaded.get().method_15160().method_10264() != 7
                || loaded.get().method_15160().method_10260() != 25) {
            return Optional.empty();
        }

        // best tracks the top suitable site and fallback the top site of any kind; strict > keeps
        // the earlier candidate on a tie.
        Site best = null;
        Site fallback = null;
        for (int offsetX : CANDIDATE_OFFSETS) {
            for (int offsetZ : CANDIDATE_OFFSETS) {
                Site site = findSite(context, context.comp_568().method_8326() + offsetX, context.comp_568().method_8328() + offsetZ);
                if (site == null) {
                    continue;
                }
                if (fallback == null || site.score() > fallback.score()) {
                    fallback = site;
                }
                if (site.suitable() && (best == null || site.score() > best.score())) {
                    best = site;
                }
            }
        }

        // So the ruins still generate when no candidate is suitable, provided at least one passed
        // findSite.
        Site selected = best != null ? best : fallback;
        if (selected == null) {
            return Optional.empty();
        }

        return Optional.of(new class_3195.class_7150(
                selected.center(),
                collector -> collector.method_35462(new Piece(context.comp_565(), selected.origin(), selected.rotation()))
        ));
    }

    /**
     * Returns null when the centre height is within 4 of the lower limit, the centre is outside
     * the biome tag, or the highest sample leaves no room for the template.
     */
    private static Site findSite(class_3195.class_7149 context, int x, int z) {
        int centerY = surface(context, x, z);
        if (centerY <= context.comp_569().method_31607() + 4 || !isDesert(context, x, z, centerY)) {
            return null;
        }

        // Both bounds start at the centre height and widen over the 25 footprint samples, which
        // include the centre again at (0, 0).
        int minY = centerY;
        int maxY = centerY;
        for (int dx : FOOTPRINT_OFFSETS) {
            for (int dz : FOOTPRINT_OFFSETS) {
                int height = surface(context, x + dx, z + dz);
                minY = Math.min(minY, height);
                maxY = Math.max(maxY, height);
            }
        }
        // With the base at maxY - 1 and a height of 7, the top layer is maxY + 5, so this keeps it
        // below the upper limit from comp_569.
        if (maxY + 6 >= context.comp_569().method_31600()) {
            return null;
        }

        // Suitable means a spread of at most 4 and the centre at most 2 below the peak; heights 64
        // to 67 with the centre at 66 give spread 3 and 66 >= 65, so suitable.
        boolean suitable = maxY - minY <= 4 && centerY >= maxY - 2;
        // The base sits one below the highest sample, and Piece.method_14931 fills the gap under
        // lower parts of the footprint.
        int baseY = maxY - 1;
        // floorMod keeps a negative random int in 0 to 3, and each call draws a fresh rotation
        // from the shared random.
        class_2470 rotation = class_2470.values()[Math.floorMod(context.comp_566().method_43054(), 4)];
        class_3492 placement = new class_3492().method_15123(rotation);
        // Subtracting the rotated (12, 0, 12) makes the template's local middle land on (x, z) for
        // any rotation.
        class_2338 centerOffset = class_3499.method_15171(placement, new class_2338(12, 0, 12));
        class_2338 origin = new class_2338(x - centerOffset.method_10263(), baseY, z - centerOffset.method_10260());
        // Manhattan distance to the chunk's start plus 8; for a spread of 3, a centre 1 below the
        // peak and distance 40 the score is -48 - 4 - 5 = -57.
        int distance = Math.abs(x - context.comp_568().method_8326() - 8) + Math.abs(z - context.comp_568().method_8328() - 8);
        // Flatter footprints closer to the chunk centre score higher.
        return new Site(new class_2338(x, baseY + 3, z), origin, rotation, -16 * (maxY - minY) - 4 * (maxY - centerY) - distance / 8, suitable);
    }

    /**
     * Shifting x, y and z right by 2 samples biomes on a 4-block grid, one block below the given
     * height.
     */
    private static boolean isDesert(class_3195.class_7149 context, int x, int z, int surfaceY) {
        return context.comp_563()
                .method_38109(x >> 2, (surfaceY - 1) >> 2, z >> 2, context.comp_564().method_42371())
                .method_40220(DESERT_BIOMES);
    }

    /**
     * Every height test in this class goes through here, so all of them use the same field_13194
     * heightmap kind.
     */
    private static int surface(class_3195.class_7149 context, int x, int z) {
        return context.comp_562().method_16397(
                x,
                z,
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564()
        );
    }

    /**
     * center is both the start position and what locateCenter reports; origin is the template
     * corner handed to Piece.
     */
    private record Site(class_2338 center, class_2338 origin, class_2470 rotation, int score, boolean suitable) {}

    private static final class Piece extends class_3470 {
        private Piece(class_3485 manager, class_2338 origin, class_2470 rotation) {
            super(PIECE_TYPE, 0, manager, TEMPLATE_ID, TEMPLATE_ID.toString(), placement(rotation), origin);
        }

        /**
         * valueOf throws IllegalArgumentException if the stored "Rot" text is not a constant name.
         */
        private Piece(class_3485 manager, class_2487 nbt) {
            super(PIECE_TYPE, nbt, manager, id -> placement(class_2470.valueOf(nbt.method_10558("Rot"))));
        }

        /**
         * Both constructors use this, so a reloaded piece is placed the same way as when it was
         * created.
         */
        private static class_3492 placement(class_2470 rotation) {
            return new class_3492().method_15123(rotation).method_16184(class_3793.field_16721);
        }

        /**
         * Matches Site.center, because the origin was chosen so the rotated (12, 0, 12) lands on
         * the candidate column at baseY.
         */
        private class_2338 center() {
            return this.field_15432.method_10081(class_3499.method_15171(this.field_15434, new class_2338(12, 3, 12)));
        }

        @Override
        public void method_14931(
                class_5281 world,
                class_5138 structureAccessor,
                class_2794 chunkGenerator,
                class_5819 random,
                class_3341 box,
                class_1923 chunkPos,
                class_2338 pivot
        ) {
            super.method_14931(world, structureAccessor, chunkGenerator, random, box, chunkPos, pivot);
            // Fill the gap between the placed base and the ground below it.
            class_2338.class_2339 column = new class_2338.class_2339();
            // Walks only the columns inside both the area passed in and the piece's own bounding
            // box, so each call fills only its share.
            for (int x = Math.max(box.method_35415(), this.field_15315.method_35415()); x <= Math.min(box.method_35418(), this.field_15315.method_35418()); x++) {
                for (int z = Math.max(box.method_35417(), this.field_15315.method_35417()); z <= Math.min(box.method_35420(), this.field_15315.method_35420()); z++) {
                    column.method_10103(x, this.field_15432.method_10264(), z);
                    // Columns whose base-layer block reports method_26215 are skipped, so gaps the
                    // template leaves at that layer get no support.
                    if (world.method_8320(column).method_26215()) {
                        continue;
                    }

                    // The downward search is capped at 48 blocks below the base or the world
                    // bottom, whichever is higher.
                    int minY = Math.max(world.method_31607(), this.field_15432.method_10264() - 48);
                    int groundY = this.field_15432.method_10264() - 1;
                    // If no block passes method_26212, the loop ends with groundY at minY - 1.
                    while (groundY >= minY) {
                        column.method_10103(x, groundY, z);
                        if (world.method_8320(column).method_26212(world, column)) {
                            break;
                        }
                        groundY--;
                    }

                    // When no ground was found, field_9979 is used as the support state.
                    class_2680 ground = groundY >= minY ? world.method_8320(column) : class_2246.field_9979.method_9564();
                    // A field_10102 ground becomes field_9979, a field_10534 ground becomes
                    // field_10344, and any other ground state is copied upward.
                    class_2680 support = ground.method_27852(class_2246.field_10102)
                            ? class_2246.field_9979.method_9564()
                            : ground.method_27852(class_2246.field_10534) ? class_2246.field_10344.method_9564() : ground;
                    // With the base at y 70 and ground at 65, y 66 to 69 are filled: 66 and 67
                    // with the support state, 68 and 69 with field_27165.
                    for (int y = Math.max(groundY + 1, minY); y < this.field_15432.method_10264(); y++) {
                        column.method_10103(x, y, z);
                        world.method_8652(column, y >= this.field_15432.method_10264() - 2 ? class_2246.field_27165.method_9564() : support, 2);
                    }
                }
            }
        }

        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
            super.method_14943(context, nbt);
            // Stores the rotation's constant name for the NBT constructor to read back.
            nbt.method_10582("Rot", this.field_15434.method_15113().name());
        }

        /**
         * Left empty, so nothing is done for any metadata marker handed to it.
         */
        @Override
        protected void method_15026(String metadata, class_2338 pos, class_5425 world, class_5819 random, class_3341 box) {
        }
    }
}
