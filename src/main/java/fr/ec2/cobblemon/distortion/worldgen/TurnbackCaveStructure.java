/*
 * Places one cave template so its doorway opens onto a slope next to the chunk being generated.
 * method_38676 rejects a template whose sizes are not 22, 12 and 18. It then tries 25 candidate
 * columns with all four rotations and keeps the highest-scoring Site; unlike the ruins it has no
 * fallback, so nothing generates when every candidate fails. findSite checks biome membership, the
 * slope in front of the doorway and the terrain above the cave body. Pieces save and reload their
 * rotation through "Rot", and locateEntrance reads a generated start back to report the doorway
 * position.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2791;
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
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_6862;
import net.minecraft.class_7151;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class TurnbackCaveStructure extends class_3195 {
    public static final MapCodec<TurnbackCaveStructure> CODEC = method_42699(TurnbackCaveStructure::new);
    public static final class_7151<TurnbackCaveStructure> TYPE = class_2378.method_10230(
            class_7923.field_41147,
            class_2960.method_60655("legendarysinnoh", "turnback_cave"),
            () -> CODEC
    );

    /**
     * The NBT lambda needs the "Rot" entry written by method_14943 to rebuild the placement.
     */
    private static final class_3773 PIECE_TYPE = class_2378.method_10230(
            class_7923.field_41146,
            class_2960.method_60655("legendarysinnoh", "turnback_cave"),
            (context, nbt) -> new Piece(context.comp_135(), nbt)
    );

    private static final class_2960 TEMPLATE_ID =
            class_2960.method_60655("legendarysinnoh", "turnback_cave");
    /**
     * Every column findSite tests for biome, doorway, approach, sides and rear, must be in this
     * tag.
     */
    private static final class_6862<class_1959> MOUNTAIN_BIOMES =
            class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("minecraft", "is_mountain"));
    /**
     * Candidates run from 8 before to 24 past the chunk's start in steps of 8, giving 100 findSite
     * calls with the four rotations.
     */
    private static final int[] OFFSETS = new int[]{-8, 0, 8, 16, 24};

    public TurnbackCaveStructure(class_3195.class_7302 config) {
        super(config);
    }

    public static void initialize() {}

    /**
     * Returns approximate when the structure is not registered under TEMPLATE_ID, the chunk holds
     * no start for it, or no Piece is found.
     */
    public static class_2338 locateEntrance(class_3218 world, class_2338 approximate) {
        class_3195 structure = world.method_30349().method_30530(class_7924.field_41246).method_10223(TEMPLATE_ID);
        if (structure == null) {
            return approximate;
        }

        class_1923 chunkPos = new class_1923(approximate);
        class_2791 chunk = world.method_22342(chunkPos.field_9181, chunkPos.field_9180, class_2806.field_16423);
        class_3449 start = world.method_27056().method_26975(class_4076.method_33705(chunk), structure, chunk);
        if (start != null) {
            for (class_3443 piece : start.method_14963()) {
                if (piece instanceof Piece cave) {
                    return cave.entrance();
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
        // The sample points below, local (10, 0, 0) for the doorway up to x 18 and z 14, assume
        // this 22 x 12 x 18 size.
        if (loaded.isEmpty()
                || loaded.get().method_15160().method_10263() != 22
                || loaded.get().method_15160().method_10264() != 12
                || loaded.get().method_15160().method_10260() != 18) {
            return Optional.empty();
        }

        Site best = null;
        for (int offsetX : OFFSETS) {
            for (int offsetZ : OFFSETS) {
                int x = context.comp_568().method_8326() + offsetX;
                int z = context.comp_568().method_8328() + offsetZ;
                for (class_2470 rotation : class_2470.values()) {
                    Site site = findSite(context, x, z, rotation);
                    // Strict > keeps the earliest candidate on a tie, in offset order and then
                    // rotation order.
                    if (site != null && (best == null || site.score() > best.score())) {
                        best = site;
                    }
                }
            }
        }
        if (best == null) {
            return Optional.empty();
        }

        Site selected = best;
        // The doorway column at approach height is the start position.
        return Optional.of(new class_3195.class_7150(
                selected.entrance(),
                collector -> collector.method_35462(new Piece(context.comp_565(), selected.origin(), selected.rotation()))
        ));
    }

    private static Site findSite(class_3195.class_7149 context, int x, int z, class_2470 rotation) {
        // outward is field_11043 turned by the same rotation as the template, so the approach
        // always lies the same way from the doorway.
        class_2350 outward = rotation.method_10503(class_2350.field_11043);
        class_3492 placement = new class_3492().method_15123(rotation);
        class_2338 entranceOffset = class_3499.method_15171(placement, new class_2338(10, 0, 0));
        // Subtracting the rotated doorway offset makes local (10, 0) land on (x, z).
        class_2338 horizontalOrigin = new class_2338(x - entranceOffset.method_10263(), 0, z - entranceOffset.method_10260());
        class_2338 approach = new class_2338(x + outward.method_10148() * 2, 0, z + outward.method_10165() * 2);
        if (!isMountain(context, x, z) || !isMountain(context, approach.method_10263(), approach.method_10260())) {
            return null;
        }

        int approachY = surface(context, approach);
        // The origin goes 3 below the approach, so the 12-tall template reaches approachY + 8;
        // requiring approachY + 9 below the upper limit keeps it in range.
        if (approachY <= context.comp_569().method_31607() + 4 || approachY + 9 >= context.comp_569().method_31600()) {
            return null;
        }
        class_2338 origin = horizontalOrigin.method_10086(approachY - 3);

        // The doorway must face a cliff with a walkable approach in front of it.
        int doorwayY = surface(context, new class_2338(x, 0, z));
        int nearY = surface(context, approach.method_10093(outward.method_10153()));
        int farY = surface(context, approach.method_10093(outward));
        // With approachY 70, the doorway column must reach at least 72, the column one step back
        // at most 73, and the column one step further out 64 to 72.
        if (doorwayY < approachY + 2 || nearY > approachY + 3 || farY < approachY - 6 || farY > approachY + 2) {
            return null;
        }

        // The cave body must be buried under enough terrain.
        int innerY = surface(context, at(origin, placement, 10, 8));
        int backY = surface(context, at(origin, placement, 10, 14));
        if (innerY < approachY + 9 || backY < approachY + 9) {
            return null;
        }

        // Local x 3 and 18 are the two sides, tested at depth 9 and at the rear depth 14; each
        // must be in the tag and reach at least approachY + 4.
        for (int localX : new int[]{3, 18}) {
            class_2338 side = at(origin, placement, localX, 9);
            class_2338 rear = at(origin, placement, localX, 14);
            if (!isMountain(context, side.method_10263(), side.method_10260())
                    || !isMountain(context, rear.method_10263(), rear.method_10260())
                    || surface(context, side) < approachY + 4
                    || surface(context, rear) < approachY + 4) {
                return null;
            }
        }

        // Higher terrain over the body scores higher: inner 82, back 85 and approach 70 give 27.
        int score = innerY + backY - (2 * approachY);
        return new Site(origin, rotation, new class_2338(x, approachY, z), score);
    }

    /**
     * Turns template-local x and z into world coordinates with the given rotation while keeping
     * the origin's y.
     */
    private static class_2338 at(class_2338 origin, class_3492 placement, int x, int z) {
        return origin.method_10081(class_3499.method_15171(placement, new class_2338(x, 0, z)));
    }

    /**
     * Takes its own height for the column and samples the biome one block below it on the 4-block
     * grid.
     */
    private static boolean isMountain(class_3195.class_7149 context, int x, int z) {
        int surfaceY = context.comp_562().method_16397(
                x,
                z,
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564()
        );
        return context.comp_563()
                .method_38109(x >> 2, (surfaceY - 1) >> 2, z >> 2, context.comp_564().method_42371())
                .method_40220(MOUNTAIN_BIOMES);
    }

    private static int surface(class_3195.class_7149 context, class_2338 pos) {
        return context.comp_562().method_16397(
                pos.method_10263(),
                pos.method_10260(),
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564()
        );
    }

    /**
     * entrance sits at approach height on the doorway column and is both the start position and
     * what locateEntrance reports.
     */
    private record Site(class_2338 origin, class_2470 rotation, class_2338 entrance, int score) {}

    private static final class Piece extends class_3470 {
        private Piece(class_3485 manager, class_2338 origin, class_2470 rotation) {
            super(PIECE_TYPE, 0, manager, TEMPLATE_ID, TEMPLATE_ID.toString(), placement(rotation), origin);
        }

        private Piece(class_3485 manager, class_2487 nbt) {
            // valueOf throws IllegalArgumentException if the stored "Rot" text is not a constant
            // name.
            super(PIECE_TYPE, nbt, manager, id -> placement(class_2470.valueOf(nbt.method_10558("Rot"))));
        }

        /**
         * Both constructors use this, so a reloaded piece is placed exactly as when it was
         * created.
         */
        private static class_3492 placement(class_2470 rotation) {
            return new class_3492().method_15123(rotation).method_16184(class_3793.field_16718);
        }

        /**
         * Equals Site.entrance, since the origin is 3 below the approach and local (10, 0) was
         * aligned to the doorway column.
         */
        private class_2338 entrance() {
            return this.field_15432.method_10081(class_3499.method_15171(this.field_15434, new class_2338(10, 3, 0)));
        }

        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
            super.method_14943(context, nbt);
            // Saves the rotation's constant name for the NBT constructor.
            nbt.method_10582("Rot", this.field_15434.method_15113().name());
        }

        @Override
        protected void method_15026(String metadata, class_2338 pos, class_5425 world, class_5819 random, class_3341 box) {
        }
    }
}
