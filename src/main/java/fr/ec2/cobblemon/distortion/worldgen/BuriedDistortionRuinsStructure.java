/*
 * Plans and builds buried ruins from fixed templates, only in worlds using
 * InfiniteEndChunkGenerator. method_38676 picks a centre template. For a group, it then tries to
 * add one surface ruin from DistortionRuinsStructure and small buried satellites along eight
 * compass directions, rejecting any site that overlaps one already kept. findSite checks each
 * candidate: its distance from the origin, a 3x3 sample of upward-facing distortion soil with
 * little height spread, and no air under the sunk footprint. Each kept Site becomes a Piece, which
 * rebuilds its placement from the saved rotation and style and places a centre chest when it
 * generates.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.MapCodec;

import fr.ec2.cobblemon.distortion.block.DistortionSoilBlock;
import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3773;
import net.minecraft.class_3793;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class BuriedDistortionRuinsStructure extends class_3195 {
    /**
     * Codec built by method_42699 around the config constructor; the supplier registered in TYPE
     * returns it.
     */
    public static final MapCodec<BuriedDistortionRuinsStructure> CODEC =
            method_42699(BuriedDistortionRuinsStructure::new);
    public static final class_7151<BuriedDistortionRuinsStructure> TYPE =
            class_2378.method_10230(class_7923.field_41147,
                    class_2960.method_60655("legendarysinnoh",
                            "buried_distortion_ruins"),
                    () -> CODEC);
    /**
     * Registered under the same id as TYPE but in another registry. The loader rebuilds a Piece
     * from the saved compound, using the manager from context.comp_135().
     */
    private static final class_3773 PIECE_TYPE = class_2378.method_10230(
            class_7923.field_41146,
            class_2960.method_60655("legendarysinnoh",
                    "buried_distortion_ruins"),
            (context, nbt) -> new Piece(context.comp_135(), nbt));

    /**
     * A group centre uses LARGE_TEMPLATES. Non-group centres, the group fallback and all buried
     * satellites draw from SMALL_TEMPLATES.
     */
    private static final class_2960[] SMALL_TEMPLATES = {
            class_2960.method_60656("trail_ruins/buildings/one_room_1"),
            class_2960.method_60656("trail_ruins/buildings/one_room_2"),
            class_2960.method_60656("trail_ruins/buildings/one_room_3"),
            class_2960.method_60656("trail_ruins/buildings/one_room_5")};
    private static final class_2960[] LARGE_TEMPLATES = {
            class_2960.method_60656("trail_ruins/buildings/large_room_1"),
            class_2960.method_60656("trail_ruins/buildings/large_room_2"),
            class_2960.method_60656("trail_ruins/buildings/large_room_4")};
    /**
     * Eight unit steps around the compass. A diagonal step moves the full distance on both axes,
     * so it lands about 1.41 times farther out than a straight one.
     */
    private static final int[][] GROUP_DIRECTIONS = {
            {1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1},
            {1, -1}};
    /**
     * findSite refuses any point whose x,z lies within this distance of 0,0.
     */
    private static final int SPAWN_CLEAR_RADIUS = 112;
    private static final int GROUP_CHANCE_PERCENT = 80;
    /**
     * The flute is granted when the draw bounded by this value equals 0.
     */
    private static final int AZURE_FLUTE_CHANCE = 200;
    /**
     * Used twice: as the largest allowed spread of sampled surface heights, and as the deepest the
     * template is sunk below the lowest of them.
     */
    private static final int BURIAL_DEPTH = 2;

    public BuriedDistortionRuinsStructure(class_3195.class_7302 config) {
        super(config);
    }

    public static void initialize() {
    }

    @Override
    public class_7151<?> method_41618() {
        return TYPE;
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(
            class_3195.class_7149 context) {
        // Any other chunk generator yields no structure at all.
        if (!(context.comp_562() instanceof
                InfiniteEndChunkGenerator)) {
            return Optional.empty();
        }

        // The search point is the comp_568 coordinates shifted by 8 on each axis.
        int x = context.comp_568().method_8326() + 8;
        int z = context.comp_568().method_8328() + 8;
        // style is drawn once and passed to every site of this plan, so all pieces of one
        // structure share it.
        int style = context.comp_566().method_43048(2);
        // group holds when the draw bounded by 100 falls below 80. It stays true even when the
        // centre falls back to a small template.
        boolean group = context.comp_566().method_43048(100) <
                GROUP_CHANCE_PERCENT;
        class_2960 id = group
                ? LARGE_TEMPLATES[context.comp_566().method_43048(
                        LARGE_TEMPLATES.length)]
                : SMALL_TEMPLATES[context.comp_566().method_43048(
                        SMALL_TEMPLATES.length)];
        Site center = findSite(context, x, z, id, style);
        // A large template may not fit. A group then retries once at the same point with a random
        // small template.
        if (center == null && group) {
            center = findSite(context, x, z,
                    SMALL_TEMPLATES[context.comp_566().method_43048(
                            SMALL_TEMPLATES.length)], style);
        }
        if (center == null) {
            return Optional.empty();
        }

        List<Site> sites = new ArrayList<>();
        sites.add(center);
        DistortionRuinsStructure.RuinSite surfaceSite = null;

        if (group) {
            // targetCount is 3 or 4. It counts the centre, the buried satellites and the surface
            // ruin together.
            int targetCount = 3 + context.comp_566().method_43048(2);
            int firstDirection = context.comp_566().method_43048(
                    GROUP_DIRECTIONS.length);
            // Satellites start at least 13 out, or 8 past the centre's radius. A radius of 9 gives
            // 17, so the three distance tries cover 17-19, 22-24 and 27-29.
            int baseDistance = Math.max(13, center.radius() + 8);

            // One surface ruin placed next to the buried group
            for (int attempt = 0; attempt < GROUP_DIRECTIONS.length &&
                    surfaceSite == null; attempt++) {
                // Stepping by 3 modulo 8 visits each of the eight directions once over eight
                // attempts. A start of 2 gives 2, 5, 0, 3, 6, 1, 4, 7.
                int[] direction = GROUP_DIRECTIONS[
                        (firstDirection + attempt * 3) %
                                GROUP_DIRECTIONS.length];
                for (int distanceAttempt = 0; distanceAttempt < 3;
                     distanceAttempt++) {
                    int distance = baseDistance + distanceAttempt * 5 +
                            context.comp_566().method_43048(3);
                    // Surface candidates come from the other class's findSmallSite. At this point
                    // sites holds only the centre, so this check keeps the surface ruin clear of
                    // it.
                    DistortionRuinsStructure.RuinSite candidate =
                            DistortionRuinsStructure.findSmallSite(context,
                                    x + direction[0] * distance,
                                    z + direction[1] * distance,
                                    style);
                    if (candidate != null && sites.stream().noneMatch(site ->
                            overlaps(site.center(), site.radius(),
                                    candidate.center(), candidate.radius()))) {
                        surfaceSite = candidate;
                        break;
                    }
                }
            }

            DistortionRuinsStructure.RuinSite mixedSite = surfaceSite;
            // Buried satellites follow the same direction order. Each accepted satellite breaks
            // the distance loop, so one direction holds at most one satellite, and the loop stops
            // once targetCount is reached.
            for (int attempt = 0; attempt < GROUP_DIRECTIONS.length &&
                    sites.size() + (mixedSite == null ? 0 : 1) < targetCount;
                 attempt++) {
                int[] direction = GROUP_DIRECTIONS[
                        (firstDirection + attempt * 3) %
                                GROUP_DIRECTIONS.length];
                for (int distanceAttempt = 0; distanceAttempt < 3 &&
                        sites.size() + (mixedSite == null ? 0 : 1) <
                                targetCount; distanceAttempt++) {
                    int distance = baseDistance + distanceAttempt * 5 +
                            context.comp_566().method_43048(3);
                    Site other = findSmallSite(context,
                            x + direction[0] * distance,
                            z + direction[1] * distance,
                            style);
                    // A satellite must keep clear of the surface ruin and of every site already
                    // kept, centre included.
                    if (other != null && (mixedSite == null || !overlaps(
                            other.center(), other.radius(),
                            mixedSite.center(), mixedSite.radius())) &&
                            sites.stream().noneMatch(site -> overlaps(site,
                                    other))) {
                        sites.add(other);
                        break;
                    }
                }
            }
        }

        // These are effectively final copies for the lambda, because surfaceSite is reassigned in
        // the loop. selected keeps the centre at index 0.
        List<Site> selected = List.copyOf(sites);
        DistortionRuinsStructure.RuinSite mixedSelected = surfaceSite;
        // Drawn once per structure; only the piece at index 0, the centre, can carry the flute.
        boolean azureFlute = context.comp_566().method_43048(
                AZURE_FLUTE_CHANCE) == 0;
        // The structure sits at the centre site's x, minTop, z. Pieces are added in order: centre,
        // buried satellites, then the surface ruin if one was found.
        return Optional.of(new class_3195.class_7150(center.center(),
                collector -> {
                    for (int index = 0; index < selected.size(); index++) {
                        Site site = selected.get(index);
                        collector.method_35462(new Piece(context.comp_565(),
                                site.id(), site.origin(), site.rotation(),
                                site.style(), index == 0 && azureFlute));
                    }
                    if (mixedSelected != null) {
                        collector.method_35462(DistortionRuinsStructure
                                .satellitePiece(context.comp_565(),
                                        mixedSelected));
                    }
                }));
    }

    private static boolean overlaps(Site first, Site second) {
        return overlaps(first.center(), first.radius(), second.center(),
                second.radius());
    }

    private static boolean overlaps(class_2338 first, int firstRadius,
            class_2338 second, int secondRadius) {
        // This is a square test with 3 blocks of margin. Radii 9 and 5 give a clearance of 17.
        // Centres 16 apart on one axis and 30 on the other do not overlap, but 16 and 16 do.
        int clearance = firstRadius + secondRadius + 3;
        return Math.abs(first.method_10263() - second.method_10263()) <
                clearance &&
                Math.abs(first.method_10260() - second.method_10260()) <
                        clearance;
    }

    /**
     * Picks a random small template and runs the full site checks for it at x,z.
     */
    static Site findSmallSite(class_3195.class_7149 context, int x, int z,
            int style) {
        class_2960 id = SMALL_TEMPLATES[
                context.comp_566().method_43048(SMALL_TEMPLATES.length)];
        return findSite(context, x, z, id, style);
    }

    /**
     * Builds a plain piece for a site, never carrying the flute.
     */
    static class_3443 satellitePiece(class_3485 manager, Site site) {
        return new Piece(manager, site.id(), site.origin(), site.rotation(),
                site.style(), false);
    }

    private static Site findSite(class_3195.class_7149 context, int x, int z,
            class_2960 id, int style) {
        // Math.hypot measures from 0,0. For example, x=80, z=70 gives about 106, which is under
        // 112, so the point is rejected.
        if (Math.hypot(x, z) < SPAWN_CLEAR_RADIUS) {
            return null;
        }

        // A template id that cannot be loaded yields no site rather than an error.
        Optional<class_3499> loaded =
                context.comp_565().method_15094(id);
        if (loaded.isEmpty()) {
            return null;
        }

        class_2382 size = loaded.get().method_15160();
        // Half the larger of the size's method_10263 and method_10260 values, rounded up: 17 and
        // 11 give 9.
        int radius = (Math.max(size.method_10263(), size.method_10260()) +
                1) / 2;
        int minTop = Integer.MAX_VALUE;
        int maxTop = Integer.MIN_VALUE;
        // Sample a 3x3 grid: every point must be upward-facing distortion soil
        for (int dx : new int[] {-radius, 0, radius}) {
            for (int dz : new int[] {-radius, 0, radius}) {
                int sampleX = x + dx;
                int sampleZ = z + dz;
                int top = context.comp_562().method_16397(
                        sampleX, sampleZ,
                        class_2902.class_2903.field_13194,
                        context.comp_569(), context.comp_564());
                // Each sample must sit more than 10 above the level's bottom limit. The sample
                // height plus the template height must also stay below its top limit.
                if (top <= context.comp_569().method_31607() + 10 ||
                        top + size.method_10264() >=
                                context.comp_569().method_31600()) {
                    return null;
                }

                class_2680 surface = context.comp_562().method_26261(
                        sampleX, sampleZ,
                        context.comp_569(), context.comp_564())
                        .method_32892(top - 1);
                if (!surface.method_27852(ModBlocks.DISTORTION_SOIL) ||
                        surface.method_11654(DistortionSoilBlock.FACING) !=
                                class_2350.field_11036) {
                    return null;
                }
                minTop = Math.min(minTop, top);
                maxTop = Math.max(maxTop, top);
            }
        }

        // Heights may differ by at most 2 across the nine samples. Tops of 70 and 73 reject the
        // site.
        if (maxTop - minTop > BURIAL_DEPTH) {
            return null;
        }

        // Sink the template below the lowest sampled surface
        int baseY = minTop - 1 - Math.min(BURIAL_DEPTH, size.method_10264() -
                2);
        // Uses the same placement that Piece builds, so the offsets computed here match the
        // template as it is placed.
        class_2470 rotation = class_2470.values()[
                context.comp_566().method_43048(4)];
        class_3492 placement = Piece.placement(rotation, style);
        // Transforming the template's middle gives its rotated offset. Subtracting that offset
        // from x,z puts the rotated middle over the search point.
        class_2338 centerOffset = class_3499.method_15171(placement,
                new class_2338(size.method_10263() / 2, 0,
                        size.method_10260() / 2));
        class_2338 origin = new class_2338(x - centerOffset.method_10263(),
                baseY,
                z - centerOffset.method_10260());

        // The whole footprint must rest on solid ground
        for (int localX = 0; localX < size.method_10263(); localX++) {
            for (int localZ = 0; localZ < size.method_10260(); localZ++) {
                class_2338 offset = class_3499.method_15171(placement,
                        new class_2338(localX, 0, localZ));
                // Each template column is transformed the same way. The block just under baseY in
                // that column must not be air, and one air block rejects the site.
                class_2680 support = context.comp_562().method_26261(
                                origin.method_10263() + offset.method_10263(),
                                origin.method_10260() + offset.method_10260(),
                                context.comp_569(),
                                context.comp_564())
                        .method_32892(baseY - 1);
                if (support.method_26215()) {
                    return null;
                }
            }
        }

        // center keeps the search point with the lowest sampled top, not baseY. Overlap tests and
        // the structure position use it.
        return new Site(id, new class_2338(x, minTop, z), origin, rotation,
                style, radius);
    }

    record Site(class_2960 id, class_2338 center, class_2338 origin,
                class_2470 rotation, int style, int radius) {
    }

    /**
     * Template piece that keeps style and the flute flag, so both survive saving and reloading.
     */
    private static final class Piece extends class_3470 {
        private final int style;
        private final boolean azureFlute;

        private Piece(class_3485 manager, class_2960 id, class_2338 origin,
                class_2470 rotation, int style, boolean azureFlute) {
            super(PIECE_TYPE, 0, manager, id, id.toString(),
                    placement(rotation, style), origin);
            this.style = style;
            this.azureFlute = azureFlute;
        }

        private Piece(class_3485 manager, class_2487 nbt) {
            // Rebuilds placement from the Rot and Style keys that method_14943 writes. The key
            // names on both sides must match for saved pieces to load.
            super(PIECE_TYPE, nbt, manager,
                    id -> placement(class_2470.valueOf(nbt.method_10558("Rot")),
                            nbt.method_10550("Style")));
            this.style = nbt.method_10550("Style");
            this.azureFlute = nbt.method_10577("AzureFlute");
        }

        private static class_3492 placement(class_2470 rotation, int style) {
            // The placement chains rotation, a class_3793 over field_10465 and field_16540, then
            // DistortionRuinProcessor with the shared style.
            return new class_3492()
                    .method_15123(rotation)
                    .method_16184(new class_3793(List.of(class_2246.field_10465,
                            class_2246.field_16540)))
                    .method_16184(new DistortionRuinProcessor(style));
        }

        @Override
        public void method_14931(class_5281 world,
                class_5138 structureAccessor, class_2794 chunkGenerator,
                class_5819 random, class_3341 box, class_1923 chunkPos,
                class_2338 pivot) {
            super.method_14931(world, structureAccessor, chunkGenerator,
                    random, box, chunkPos, pivot);
            // Plants in the piece's box are cleared only within the chunk box being generated now.
            DistortionRuinPlantCleanup.clear(world, field_15315, box);

            // Chest in the middle of the template, one block above its floor
            class_2382 size = field_15433.method_15160();
            class_2338 local = new class_2338(size.method_10263() / 2, 1,
                    size.method_10260() / 2);
            class_2338 chestPos = field_15432.method_10081(
                    class_3499.method_15171(field_15434, local));
            // Only the call whose box holds chestPos goes on to place the chest.
            if (!box.method_14662(chestPos)) {
                return;
            }

            class_2338 below = chestPos.method_10074();
            // An air block under the chest spot is filled with field_47030's default state before
            // the chest is set.
            if (world.method_8320(below).method_26215()) {
                world.method_8652(below,
                        class_2246.field_47030.method_9564(), 2);
            }
            // The && chain short-circuits. If a field_10034 block is already there, or setting it
            // fails, nothing more happens. The flute goes into slot 13 only when the flag is set
            // and the block entity is a class_2595.
            if (!world.method_8320(chestPos).method_27852(class_2246.field_10034) &&
                    world.method_8652(chestPos,
                            class_2246.field_10034.method_9564(), 2) &&
                    azureFlute &&
                    world.method_8321(chestPos) instanceof class_2595 chest) {
                chest.method_5447(13,
                        new class_1799(ModItems.AZURE_FLUTE));
                chest.method_5431();
            }
        }

        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
            super.method_14943(context, nbt);
            // Rotation is saved by enum name, so valueOf in the loading constructor can read it
            // back.
            nbt.method_10582("Rot", field_15434.method_15113().name());
            nbt.method_10569("Style", this.style);
            nbt.method_10556("AzureFlute", this.azureFlute);
        }

        @Override
        protected void method_15026(String metadata, class_2338 pos,
                class_5425 world, class_5819 random, class_3341 box) {
        }
    }
}
