/*
 * Builds a world of floating islands column by column, deriving every shape from 64-bit hashes of
 * cell coordinates mixed with a seed taken from noiseConfig, so no layout is stored. Horizontal
 * islands come from three cell grids: normal, large, and small rock islets that appear only where
 * no main island covers a column. They carry boulders on top and stalactites underneath. Vertical
 * "sideways" islands sit on a coarser grid, get a height that avoids horizontal islands, and are
 * memoised in a shared bounded cache. method_12088 places blocks and updates two maps in a fixed
 * order, while method_16397 and method_26261 recompute the same terrain for a single column
 * without plants or water.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import fr.ec2.cobblemon.distortion.block.DistortionBlossomBlock;
import fr.ec2.cobblemon.distortion.block.DistortionRockBlock;
import fr.ec2.cobblemon.distortion.block.DistortionSoilBlock;
import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.block.PointedBlackDripstoneBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_3612;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5539;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_6731;
import net.minecraft.class_6748;
import net.minecraft.class_6760;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7924;

public final class InfiniteEndChunkGenerator extends class_2794 {
    /**
     * Only the biome source is serialised, under "biome_source"; every other input is a constant
     * or is derived from the seed at generation time.
     */
    public static final MapCodec<InfiniteEndChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        class_1966.field_24713.fieldOf("biome_source").forGetter(generator -> generator.field_12761)
    ).apply(instance, InfiniteEndChunkGenerator::new));

    /**
     * The vertical range is fixed at 0..255 regardless of the world passed in, and the
     * block-writing loops break or clamp at these bounds. SPAWN_TOP_Y is the top of the island at
     * normal cell (0,0). MAX_SURFACE_RELIEF caps how far surfaceYAt lifts an island's inner
     * columns above its topY: 0 to 3 blocks.
     */
    private static final int WORLD_HEIGHT = 256;
    private static final int MIN_Y = 0;
    private static final int SPAWN_TOP_Y = 128;
    private static final int MAX_SURFACE_RELIEF = 3;

    /**
     * Normal grid: each 58-block cell holds an island with 98% chance. Its centre is cell*58
     * shifted by up to ±24, and its radii are 18..46 by 16..42. Radius plus jitter can exceed the
     * cell size, so neighbouring islands overlap, and islandsAt returns every island covering a
     * column.
     */
    private static final int NORMAL_CELL_SIZE = 58;
    private static final int NORMAL_MIN_RADIUS_X = 18;
    private static final int NORMAL_MAX_RADIUS_X = 46;
    private static final int NORMAL_MIN_RADIUS_Z = 16;
    private static final int NORMAL_MAX_RADIUS_Z = 42;
    private static final int NORMAL_JITTER = 24;
    private static final int NORMAL_CHANCE_PERCENT = 98;

    /**
     * Large grid: 205-block cells with a 75% chance each, radii 52..92 by 44..82 and centre jitter
     * of up to ±70. Cell (0,0) never holds a large island.
     */
    private static final int LARGE_CELL_SIZE = 205;
    private static final int LARGE_MIN_RADIUS_X = 52;
    private static final int LARGE_MAX_RADIUS_X = 92;
    private static final int LARGE_MIN_RADIUS_Z = 44;
    private static final int LARGE_MAX_RADIUS_Z = 82;
    private static final int LARGE_JITTER = 70;
    private static final int LARGE_CHANCE_PERCENT = 75;

    /**
     * Small grid: 30-block cells with a 70% chance each, radii 5..9 by 4..8 and jitter of ±3.
     * These islets are created with rockSurface set, so their top block is ROCK instead of soil.
     */
    private static final int SMALL_CELL_SIZE = 30;
    private static final int SMALL_MIN_RADIUS_X = 5;
    private static final int SMALL_MAX_RADIUS_X = 9;
    private static final int SMALL_MIN_RADIUS_Z = 4;
    private static final int SMALL_MAX_RADIUS_Z = 8;
    private static final int SMALL_JITTER = 3;
    private static final int SMALL_CHANCE_PERCENT = 70;

    /**
     * Each 112-block side cell can hold one rock sideways island (70% chance) and one classic one
     * (60% chance), and neither kind is placed within 96 blocks of the origin. Rock islands span
     * radius 5..9 and vertical radius 4..8. Classic ones span 15..25 and 11..19.
     */
    private static final int SIDE_CELL_SIZE = 112;
    private static final int SIDE_CHANCE_PERCENT = 70;
    private static final int SIDE_JITTER = 34;
    private static final int SIDE_MIN_RADIUS = 5;
    private static final int SIDE_MAX_RADIUS = 9;
    private static final int SIDE_MIN_HEIGHT_RADIUS = 4;
    private static final int SIDE_MAX_HEIGHT_RADIUS = 8;
    private static final int SIDE_CLEAR_SPAWN_RADIUS = 96;
    private static final int SIDE_CLASSIC_CHANCE_PERCENT = 60;
    private static final int SIDE_CLASSIC_MIN_RADIUS = 15;
    private static final int SIDE_CLASSIC_MAX_RADIUS = 25;
    private static final int SIDE_CLASSIC_MIN_HEIGHT_RADIUS = 11;
    private static final int SIDE_CLASSIC_MAX_HEIGHT_RADIUS = 19;
    /**
     * Sideways dripstones sit only where both the tangent and vertical offsets are multiples of 3.
     * Each such spot has a 75% chance and must lie within normalised distance 0.78 of the island
     * centre.
     */
    private static final int SIDE_STALACTITE_GRID_SIZE = 3;
    private static final int SIDE_STALACTITE_CHANCE_PERCENT = 75;
    private static final double SIDE_STALACTITE_MAX_DISTANCE = 0.78;
    private static final int SIDE_FOREST_VINE_CHANCE_PER_THOUSAND = 40;
    private static final int SIDE_OTHER_VINE_CHANCE_PER_THOUSAND = 12;
    /**
     * The wavy outline in normalizedDistanceAt reaches at most 1 + 0.09 + 0.05 = 1.14 radii, so
     * scaling a radius by 1.15 gives a bound that always contains the whole shape.
     */
    private static final double SIDE_VERTICAL_EXTENT_FACTOR = 1.15;
    /**
     * A point is pulled toward a sideways face only when it is within 20 blocks of that face along
     * the normal. It must also be within 2 blocks of the face outline (3.5 when keeping the
     * current direction). Neighbouring face blocks are searched 3 blocks out (5 when keeping).
     */
    private static final double SIDE_GRAVITY_REACH = 20.0;
    private static final double SIDE_GRAVITY_EDGE_REACH = 2.0;
    private static final int SIDE_GRAVITY_EDGE_SEARCH_RADIUS = 3;
    private static final double SIDE_GRAVITY_EXIT_EDGE_REACH = 3.5;
    private static final int SIDE_GRAVITY_EXIT_SEARCH_RADIUS = 5;
    /**
     * SIDE_CLEARANCE_BLOCKS is the gap kept between a sideways island and the horizontal islands
     * around it. SIDE_CACHE_LIMIT is the number of cells SIDE_CACHE keeps before it evicts the
     * least recently used entry.
     */
    private static final int SIDE_CLEARANCE_BLOCKS = 2;
    private static final int SIDE_CACHE_LIMIT = 8192;

    /**
     * Island tops are chosen from 11 levels spaced 8 blocks apart: 88, 96, ... up to 88 + 10*8 =
     * 168. Island thickness is 4 + floor(inward*5) + (0..2), which gives 4..11 blocks.
     * horizontalObstaclesNear relies on that maximum of 11.
     */
    private static final int MIN_TOP_Y = 88;
    private static final int HEIGHT_STEP = 8;
    private static final int HEIGHT_LEVELS = 11;
    private static final int STALACTITE_GRID_SIZE = 6;
    private static final int STALACTITE_CHANCE_PERCENT = 90;
    private static final int STALACTITE_MIN_LENGTH = 3;
    private static final int STALACTITE_MAX_LENGTH = 6;
    private static final int ISLAND_BASE_DEPTH = 4;
    private static final int ISLAND_SHAPE_DEPTH = 5;
    private static final int ISLAND_DEPTH_VARIATION = 3;
    /**
     * SIDE_MAX_TOP_Y is the highest block a sideways island may reach when lowSidewaysCenterY
     * moves it below the island layer. The per-thousand vine chances apply to the top-surface
     * plant pass.
     */
    private static final int SIDE_MAX_TOP_Y = 69;
    private static final int FOREST_VINE_CHANCE_PER_THOUSAND = 30;
    private static final int OTHER_VINE_CHANCE_PER_THOUSAND = 3;

    /**
     * Boulders use 16-block cells with an 18% chance each, centre jitter of ±4, radii 2..4 and at
     * most 4 blocks of height. None appear within 16 blocks of the origin. Waterfalls are given to
     * 35% of islands, and each lake has a radius of at most 3.
     */
    private static final int BOULDER_CELL_SIZE = 16;
    private static final int BOULDER_CHANCE_PERCENT = 18;
    private static final int BOULDER_JITTER = 4;
    private static final int BOULDER_MIN_RADIUS = 2;
    private static final int BOULDER_MAX_RADIUS = 4;
    private static final int BOULDER_MAX_HEIGHT = 4;
    private static final int BOULDER_CLEAR_SPAWN_RADIUS = 16;
    private static final int WATERFALL_ISLAND_CHANCE_PERCENT = 35;
    private static final int WATERFALL_LAKE_MAX_RADIUS = 3;
    /**
     * The order of this array matters: with two waterfall sources, populateIslandWaterfalls uses
     * entries two positions apart.
     */
    private static final class_2350[] WATERFALL_DIRECTIONS = {
        class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039
    };
    /**
     * Mountain rise fades to zero at the border of each 256-block region and reaches full strength
     * 32 blocks inside it.
     */
    private static final int BIOME_REGION_SIZE = 256;
    private static final int MOUNTAIN_TRANSITION = 32;

    /**
     * Keys the random source in noiseConfig that generationSeed reads, so the whole island layout
     * follows the world seed and this identifier.
     */
    private static final class_2960 ISLAND_RANDOM_ID = class_2960.method_60655("legendarysinnoh", "infinite_end_islands");
    private static final class_5321<class_1959> MOUNTAIN_BIOME =
        class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("legendarysinnoh", "distortion_mountains"));
    private static final class_5321<class_1959> FOREST_BIOME =
        class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("legendarysinnoh", "distortion_forest"));

    /**
     * INNER and BOTTOM are the same stone state, so blockAt's bottom case only marks the block
     * that stalactites later turn into BLACK_DRIPSTONE. BLOSSOM is stored with HANGING set to
     * false.
     */
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static final class_2680 TOP = ModBlocks.DISTORTION_SOIL.method_9564();
    private static final class_2680 INNER = ModBlocks.DISTORTION_STONE.method_9564();
    private static final class_2680 BOTTOM = ModBlocks.DISTORTION_STONE.method_9564();
    private static final class_2680 ROCK = ModBlocks.DISTORTION_ROCK.method_9564();
    private static final class_2680 BLACK_DRIPSTONE = ModBlocks.BLACK_DRIPSTONE_BLOCK.method_9564();
    private static final class_2680 WATER_SOURCE = class_2246.field_10382.method_9564();
    private static final class_2680 POINTED_BLACK_DRIPSTONE = ModBlocks.POINTED_BLACK_DRIPSTONE.method_9564();
    private static final class_2680 VINES = ModBlocks.DISTORTION_VINES.method_9564();
    private static final class_2680 BULB = ModBlocks.DISTORTION_BULB.method_9564();
    private static final class_2680 SAPLING = ModBlocks.DISTORTION_SAPLING.method_9564();
    private static final class_2680 BLOSSOM = ModBlocks.DISTORTION_BLOSSOM.method_9564()
        .method_11657(DistortionBlossomBlock.HANGING, false);
    /**
     * The third constructor argument true makes the map access-ordered, so removeEldestEntry drops
     * the least recently used cell once there are more than 8192 entries. Optional.empty records
     * cells with no island, so those misses are cached too. A get followed by a put is not atomic:
     * two callers may both compute the same cell, and they get the same deterministic value.
     */
    private static final Map<SideCellKey, Optional<SidewaysIsland>> SIDE_CACHE =
        Collections.synchronizedMap(new LinkedHashMap<SideCellKey, Optional<SidewaysIsland>>(SIDE_CACHE_LIMIT, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<SideCellKey, Optional<SidewaysIsland>> eldest) {
                return size() > SIDE_CACHE_LIMIT;
            }
        });

    public InfiniteEndChunkGenerator(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Each column of the chunk goes through four passes in order: horizontal island bodies,
     * boulders, stalactites, then sideways islands and top plants. The dripstone, sideways-plant
     * and waterfall passes run after every column because they read or write blocks in other
     * columns of the chunk.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(
        class_6748 blender,
        class_7138 noiseConfig,
        class_5138 structureAccessor,
        class_2791 chunk
    ) {
        // Every block written below is also passed to both maps, so they stay consistent with the
        // chunk contents without being recomputed.
        class_2902 oceanFloor = chunk.method_12032(class_2902.class_2903.field_13195);
        class_2902 worldSurface = chunk.method_12032(class_2902.class_2903.field_13194);
        class_2338.class_2339 pos = new class_2338.class_2339();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        long generationSeed = generationSeed(noiseConfig);

        for (int localX = 0; localX < 16; localX++) {
            int worldX = startX + localX;
            for (int localZ = 0; localZ < 16; localZ++) {
                int worldZ = startZ + localZ;
                double mountainStrength = mountainStrengthAt(worldX, worldZ, noiseConfig);
                // Overlapping islands are each written in full, and a later island overwrites
                // shared cells. highestSurfaceY stays -1 when the column is void, which turns off
                // the boulder and plant passes.
                List<Island> islands = islandsAt(worldX, worldZ, generationSeed);
                int highestSurfaceY = -1;

                for (Island island : islands) {
                    int baseY = island.surfaceYAt(worldX, worldZ);
                    // The mountain rise raises only the surface. bottomYAt still receives the
                    // unraised baseY, so mountains grow upward without making the underside
                    // deeper.
                    int surfaceY = baseY + island.mountainRiseAt(worldX, worldZ, mountainStrength);
                    highestSurfaceY = Math.max(highestSurfaceY, surfaceY);
                    int bottomY = island.bottomYAt(worldX, worldZ, baseY, generationSeed);
                    for (int y = bottomY; y <= surfaceY; y++) {
                        // Example: with bottomY 100 and surfaceY 105, y=100 gets BOTTOM, 101..104
                        // get INNER and 105 gets soil, or ROCK on a rock islet.
                        class_2680 state = blockAt(y, bottomY, surfaceY, island.rockSurface ? ROCK : TOP);
                        pos.method_10103(localX, y, localZ);
                        chunk.method_12010(pos, state, false);
                        oceanFloor.method_12597(localX, y, localZ, state);
                        worldSurface.method_12597(localX, y, localZ, state);
                    }
                }

                // Boulders sit on the highest surface of the column and are skipped where the
                // first island is a rock islet. Because islandsAt adds islets only to otherwise
                // empty lists, that happens only in columns covered solely by islets.
                if (highestSurfaceY >= 0 && !isRockIsland(islands)) {
                    RockColumn boulder = rockColumnAt(worldX, worldZ, generationSeed);
                    if (boulder != null) {
                        for (int offset = 1; offset <= boulder.height(); offset++) {
                            int y = highestSurfaceY + offset;
                            if (y >= WORLD_HEIGHT) {
                                break;
                            }
                            pos.method_10103(localX, y, localZ);
                            // Cells that are already filled, for example by a higher island, are
                            // skipped but still count toward the boulder height.
                            if (!chunk.method_8320(pos).method_26215()) {
                                continue;
                            }
                            // Example: height 3 with a stone core gives INNER at offsets 1 and 2
                            // and ROCK at offset 3. Without a core, all three blocks are ROCK.
                            class_2680 state = boulder.hasStoneCore() && offset < boulder.height() ? INNER : ROCK;
                            chunk.method_12010(pos, state, false);
                            oceanFloor.method_12597(localX, y, localZ, state);
                            worldSurface.method_12597(localX, y, localZ, state);
                        }
                    }
                }

                // Runs after every island in the column has been written. The anchor is converted
                // only if it is still the stone that blockAt placed, and the stalactite fills only
                // empty cells below it.
                for (Island island : islands) {
                    int baseY = island.surfaceYAt(worldX, worldZ);
                    int bottomY = island.bottomYAt(worldX, worldZ, baseY, generationSeed);
                    int length = island.stalactiteLengthAt(worldX, worldZ, generationSeed);
                    if (length == 0) continue;

                    pos.method_10103(localX, bottomY, localZ);
                    if (chunk.method_8320(pos).method_27852(ModBlocks.DISTORTION_STONE)) {
                        chunk.method_12010(pos, BLACK_DRIPSTONE, false);
                    }

                    // segmentFromCeiling counts from 0 directly under the anchor. Example length 4
                    // with a bottom of 150: y=149..146 get segments 0..3, and the loop also stops
                    // at MIN_Y.
                    for (int y = bottomY - 1; y >= bottomY - length && y >= MIN_Y; y--) {
                        pos.method_10103(localX, y, localZ);
                        if (!chunk.method_8320(pos).method_26215()) {
                            continue;
                        }
                        int segmentFromCeiling = bottomY - 1 - y;
                        class_2680 state = pointedBlackDripstoneState(segmentFromCeiling, length);
                        chunk.method_12010(pos, state, false);
                        oceanFloor.method_12597(localX, y, localZ, state);
                        worldSurface.method_12597(localX, y, localZ, state);
                    }
                }

                // Sideways island blocks fill only empty cells, so they never replace horizontal
                // island terrain, boulders or stalactites already in the column.
                for (SidewaysIsland sideIsland : sidewaysIslandsAt(worldX, worldZ, generationSeed)) {
                    int bottomY = Math.max(MIN_Y, sideIsland.centerY - sideIsland.verticalExtent());
                    int topY = Math.min(WORLD_HEIGHT - 1, sideIsland.centerY + sideIsland.verticalExtent());
                    for (int y = bottomY; y <= topY; y++) {
                        class_2680 state = sideIsland.stateAt(worldX, y, worldZ);
                        if (state.method_26215()) continue;

                        pos.method_10103(localX, y, localZ);
                        if (!chunk.method_8320(pos).method_26215()) continue;
                        chunk.method_12010(pos, state, false);
                        oceanFloor.method_12597(localX, y, localZ, state);
                        worldSurface.method_12597(localX, y, localZ, state);
                    }
                }

                // Skipped wherever rockColumnAt finds a boulder footprint, even on rock islets
                // that got no boulder. The biome is sampled at x>>2, z>>2 and height index 256>>3
                // = 32.
                if (highestSurfaceY >= 0
                    && highestSurfaceY + 1 < WORLD_HEIGHT
                    && rockColumnAt(worldX, worldZ, generationSeed) == null) {
                    long plantHash = mix(worldX, worldZ, generationSeed ^ 0x7A17B1E5L);
                    class_6880<class_1959> biome =
                        field_12761.method_38109(worldX >> 2, WORLD_HEIGHT >> 3, worldZ >> 2, noiseConfig.method_42371());
                    int vineChance = biome.method_40225(FOREST_BIOME)
                        ? FOREST_VINE_CHANCE_PER_THOUSAND
                        : OTHER_VINE_CHANCE_PER_THOUSAND;
                    if (positiveMod(plantHash, 1000) < vineChance) {
                        pos.method_10103(localX, highestSurfaceY, localZ);
                        if (chunk.method_8320(pos).method_27852(ModBlocks.DISTORTION_SOIL)) {
                            int startY = highestSurfaceY + 1;
                            // Reserves two cells for the bulb and blossom. Example: with startY
                            // 120, maxHeight is min(10, 134) = 10, and the height is 4 + (0..6).
                            // Near the world top, where maxHeight < 4, no plant is placed.
                            int maxHeight = Math.min(10, WORLD_HEIGHT - startY - 2);
                            if (maxHeight >= 4) {
                                int height = 4 + positiveMod(mix(worldX, worldZ, generationSeed ^ 0x42E5179AL), maxHeight - 4 + 1);
                                boolean clear = true;
                                // The plant needs height+2 empty cells: vines at offsets
                                // 0..height-1, the bulb at offset height and the blossom at
                                // height+1. If any cell is filled, the whole plant is dropped.
                                for (int offset = 0; offset <= height + 1; offset++) {
                                    pos.method_10103(localX, startY + offset, localZ);
                                    if (!chunk.method_8320(pos).method_26215()) {
                                        clear = false;
                                        break;
                                    }
                                }
                                if (clear) {
                                    for (int offset = 0; offset <= height + 1; offset++) {
                                        int y = startY + offset;
                                        class_2680 plant = offset < height
                                            ? VINES
                                            : offset == height ? BULB : BLOSSOM;
                                        pos.method_10103(localX, y, localZ);
                                        chunk.method_12010(pos, plant, false);
                                        oceanFloor.method_12597(localX, y, localZ, plant);
                                        worldSurface.method_12597(localX, y, localZ, plant);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Waterfalls run last so that the lake carving in populateWaterfallLake can remove the top
        // plants and sideways plants placed before it.
        populateSidewaysDripstones(chunk, generationSeed, oceanFloor, worldSurface);
        populateSidewaysPlants(chunk, noiseConfig, generationSeed, oceanFloor, worldSurface);
        populateWaterfalls(chunk, noiseConfig, generationSeed, oceanFloor, worldSurface);
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Checks every island whose waterfalls could reach this chunk. Each call writes only inside
     * the current chunk, and all choices come from the island's own hash, so neighbouring chunks
     * produce matching water. An island centred exactly at (0,0), which includes the unjittered
     * spawn island, gets no waterfalls.
     */
    private void populateWaterfalls(
        class_2791 chunk,
        class_7138 noiseConfig,
        long generationSeed,
        class_2902 oceanFloor,
        class_2902 worldSurface
    ) {
        int chunkCenterX = chunk.method_12004().method_8326() + 8;
        int chunkCenterZ = chunk.method_12004().method_8328() + 8;
        int normalCellX = Math.floorDiv(chunkCenterX + NORMAL_CELL_SIZE / 2, NORMAL_CELL_SIZE);
        int normalCellZ = Math.floorDiv(chunkCenterZ + NORMAL_CELL_SIZE / 2, NORMAL_CELL_SIZE);
        for (int offsetX = -2; offsetX <= 2; offsetX++) {
            for (int offsetZ = -2; offsetZ <= 2; offsetZ++) {
                Island island = normalIslandForCell(
                    normalCellX + offsetX,
                    normalCellZ + offsetZ,
                    generationSeed
                );
                if (island != null && (island.centerX != 0 || island.centerZ != 0)) {
                    populateIslandWaterfalls(
                        chunk,
                        island,
                        noiseConfig,
                        generationSeed,
                        oceanFloor,
                        worldSurface,
                        chunkCenterX,
                        chunkCenterZ
                    );
                }
            }
        }

        // ±1 cells cover the 92 + 35 = 127-block reach, since a cell two away is at least 238
        // blocks off.
        int largeCellX = Math.floorDiv(chunkCenterX + LARGE_CELL_SIZE / 2, LARGE_CELL_SIZE);
        int largeCellZ = Math.floorDiv(chunkCenterZ + LARGE_CELL_SIZE / 2, LARGE_CELL_SIZE);
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                Island island = largeIslandForCell(largeCellX + offsetX, largeCellZ + offsetZ, generationSeed);
                if (island != null) {
                    populateIslandWaterfalls(
                        chunk,
                        island,
                        noiseConfig,
                        generationSeed,
                        oceanFloor,
                        worldSurface,
                        chunkCenterX,
                        chunkCenterZ
                    );
                }
            }
        }
    }

    private void populateIslandWaterfalls(
        class_2791 chunk,
        Island island,
        class_7138 noiseConfig,
        long generationSeed,
        class_2902 oceanFloor,
        class_2902 worldSurface,
        int chunkCenterX,
        int chunkCenterZ
    ) {
        // maximumReach is the largest radius plus 24, a margin for the wavy edge. Islands whose
        // centre lies farther than that plus the lake radius plus 8 from the chunk centre, on
        // either axis, cannot touch this chunk and are skipped.
        int maximumReach = Math.max(island.radiusX, island.radiusZ) + 24;
        if (Math.abs(island.centerX - chunkCenterX) > maximumReach + WATERFALL_LAKE_MAX_RADIUS + 8
            || Math.abs(island.centerZ - chunkCenterZ) > maximumReach + WATERFALL_LAKE_MAX_RADIUS + 8) {
            return;
        }
        long hash = mix(island.centerX, island.centerZ, generationSeed ^ 0x4A7F6C3D2E19B805L);
        if (positiveMod(hash, 100) >= WATERFALL_ISLAND_CHANCE_PERCENT) {
            return;
        }

        // The hash gives 2..4 sources. With 2 sources, the indices are two apart. Example:
        // firstDirection 3 gives (3+0)%4 = 3 and (3+2)%4 = 1. With 3 or 4 sources they are
        // consecutive.
        int sourceCount = 2 + positiveMod(hash >>> 16, 3);
        int firstDirection = positiveMod(hash >>> 32, WATERFALL_DIRECTIONS.length);
        for (int index = 0; index < sourceCount; index++) {
            int directionIndex = (firstDirection + (sourceCount == 2 ? index * 2 : index))
                % WATERFALL_DIRECTIONS.length;
            class_2350 direction = WATERFALL_DIRECTIONS[directionIndex];
            int anchorX = island.centerX;
            int anchorZ = island.centerZ;
            int sourceX = anchorX;
            int sourceZ = anchorZ;
            // Walk outward until the first column past the island edge.
            for (int distance = 1; distance <= maximumReach; distance++) {
                int nextX = island.centerX + direction.method_10148() * distance;
                int nextZ = island.centerZ + direction.method_10165() * distance;
                if (!island.contains(nextX, nextZ)) {
                    sourceX = nextX;
                    sourceZ = nextZ;
                    break;
                }
                anchorX = nextX;
                anchorZ = nextZ;
            }
            // If the walk never leaves the island within maximumReach, the source stays at the
            // centre and that direction is skipped.
            if (sourceX == island.centerX && sourceZ == island.centerZ) {
                continue;
            }

            // anchorX/anchorZ is the last column still inside the island, so the water source sits
            // just past the edge at the edge's surface height, mountain rise included.
            int sourceY = island.surfaceYAt(anchorX, anchorZ)
                + island.mountainRiseAt(anchorX, anchorZ, mountainStrengthAt(anchorX, anchorZ, noiseConfig));
            if (sourceY < MIN_Y || sourceY >= WORLD_HEIGHT) {
                continue;
            }
            // The source block goes in only when its column belongs to this chunk and the cell is
            // empty. The extra method_12014 call registers a water entry at the same position.
            if ((sourceX >> 4) == chunk.method_12004().field_9181 && (sourceZ >> 4) == chunk.method_12004().field_9180) {
                class_2338 sourcePos = new class_2338(sourceX, sourceY, sourceZ);
                if (chunk.method_8320(sourcePos).method_26215()) {
                    chunk.method_12010(sourcePos, WATER_SOURCE, false);
                    oceanFloor.method_12597(sourceX & 15, sourceY, sourceZ & 15, WATER_SOURCE);
                    worldSurface.method_12597(sourceX & 15, sourceY, sourceZ & 15, WATER_SOURCE);
                    chunk.method_12014().method_39363(class_6760.method_39410(class_3612.field_15910, sourcePos));
                }
            }
            // Called even when the source lies in another chunk, because the lake below may extend
            // into this one. hash ^ index gives each source of an island its own lake seed.
            populateWaterfallLake(
                chunk,
                sourceX,
                sourceY,
                sourceZ,
                noiseConfig,
                generationSeed,
                hash ^ index,
                oceanFloor,
                worldSurface
            );
        }
    }

    /**
     * Puts a small pool where the water from a waterfall source lands. If the source cell is
     * inside an island's solid span or inside a sideways island or its dripstone, no pool is made.
     * Otherwise the landing surface is the highest island surface below the source.
     */
    private void populateWaterfallLake(
        class_2791 chunk,
        int sourceX,
        int sourceY,
        int sourceZ,
        class_7138 noiseConfig,
        long generationSeed,
        long lakeSeed,
        class_2902 oceanFloor,
        class_2902 worldSurface
    ) {
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        // The lake can reach at most 3 blocks from the source, so if that square misses this chunk
        // nothing can be written.
        if (sourceX + WATERFALL_LAKE_MAX_RADIUS < startX
            || sourceX - WATERFALL_LAKE_MAX_RADIUS > startX + 15
            || sourceZ + WATERFALL_LAKE_MAX_RADIUS < startZ
            || sourceZ - WATERFALL_LAKE_MAX_RADIUS > startZ + 15) {
            return;
        }

        Island landingIsland = null;
        int landingY = -1;
        for (Island candidate : islandsAt(sourceX, sourceZ, generationSeed)) {
            int baseY = candidate.surfaceYAt(sourceX, sourceZ);
            int surfaceY = baseY + candidate.mountainRiseAt(
                sourceX,
                sourceZ,
                mountainStrengthAt(sourceX, sourceZ, noiseConfig)
            );
            // The source cell lies inside this island's solid span, between its bottom and its
            // surface, so the water would be buried and no lake is made.
            if (surfaceY >= sourceY && candidate.bottomYAt(sourceX, sourceZ, baseY, generationSeed) <= sourceY) {
                return;
            }
            if (surfaceY < sourceY && surfaceY > landingY) {
                landingIsland = candidate;
                landingY = surfaceY;
            }
        }
        for (SidewaysIsland sideIsland : sidewaysIslandsAt(sourceX, sourceZ, generationSeed)) {
            if (sideIsland.stateAt(sourceX, sourceY, sourceZ).method_26215()
                && sideIsland.dripstoneStateAt(sourceX, sourceY, sourceZ).method_26215()) {
                continue;
            }
            return;
        }
        if (landingIsland == null) {
            return;
        }

        int lakeY = landingY - 1;
        // positiveMod(..., 2) gives 0 or 1, so the radius is 2 or 3. A radius-2 disc has offsets
        // with dx² + dz² ≤ 4, which is 13 cells.
        int radius = 2 + positiveMod(lakeSeed >>> 40, WATERFALL_LAKE_MAX_RADIUS - 1);
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int offsetX = -radius; offsetX <= radius; offsetX++) {
            for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
                int x = sourceX + offsetX;
                int z = sourceZ + offsetZ;
                if (offsetX * offsetX + offsetZ * offsetZ > radius * radius) continue;
                if (!landingIsland.contains(x, z)) continue;
                if ((x >> 4) != chunk.method_12004().field_9181 || (z >> 4) != chunk.method_12004().field_9180) continue;
                int surfaceY = landingIsland.surfaceYAt(x, z)
                    + landingIsland.mountainRiseAt(x, z, mountainStrengthAt(x, z, noiseConfig));
                // lakeY is one below the landing surface at the source column. Cells are accepted
                // only where the landing island's surface is at lakeY..lakeY+3, which keeps the
                // pool within the island's relief and away from mountain slopes.
                if (surfaceY < lakeY || surfaceY > lakeY + MAX_SURFACE_RELIEF) continue;
                boolean coveredByHigherIsland = false;
                for (Island other : islandsAt(x, z, generationSeed)) {
                    if (other.equals(landingIsland)) continue;
                    int otherY = other.surfaceYAt(x, z)
                        + other.mountainRiseAt(x, z, mountainStrengthAt(x, z, noiseConfig));
                    if (otherY > surfaceY) {
                        coveredByHigherIsland = true;
                        break;
                    }
                }
                if (coveredByHigherIsland) continue;
                pos.method_10103(x, lakeY, z);
                // The cell at lakeY must be filled, so the water replaces terrain instead of
                // hanging over a gap.
                if (chunk.method_8320(pos).method_26215()) continue;
                int plantTopY = surfaceY;
                // Extends the carve upward through any vine, bulb and blossom stack so no plant is
                // left floating above the water.
                while (isSurfacePlant(chunk.method_8320(pos.method_10103(x, plantTopY + 1, z)))) {
                    plantTopY++;
                }
                // Clears every filled cell from the plant top down to lakeY+1, then turns the
                // lakeY cell itself into a water source.
                for (int y = plantTopY; y > lakeY; y--) {
                    pos.method_10103(x, y, z);
                    class_2680 state = chunk.method_8320(pos);
                    if (state.method_26215()) continue;
                    chunk.method_12010(pos, AIR, false);
                    oceanFloor.method_12597(x & 15, y, z & 15, AIR);
                    worldSurface.method_12597(x & 15, y, z & 15, AIR);
                }
                pos.method_10103(x, lakeY, z);
                chunk.method_12010(pos, WATER_SOURCE, false);
                oceanFloor.method_12597(x & 15, lakeY, z & 15, WATER_SOURCE);
                worldSurface.method_12597(x & 15, lakeY, z & 15, WATER_SOURCE);
                chunk.method_12014().method_39363(class_6760.method_39410(class_3612.field_15910, pos.method_10062()));
            }
        }
    }

    /**
     * Matches the three plant blocks written by the top-surface and sideways plant passes.
     */
    private static boolean isSurfacePlant(class_2680 state) {
        return state.method_27852(ModBlocks.DISTORTION_VINES)
            || state.method_27852(ModBlocks.DISTORTION_BULB)
            || state.method_27852(ModBlocks.DISTORTION_BLOSSOM);
    }

    /**
     * For each sideways island over each column, asks dripstoneStateAt at every height. A
     * BLACK_DRIPSTONE base may only replace DISTORTION_STONE or DISTORTION_ROCK, turning a face
     * block of the island into the base. Pointed pieces go only into empty cells. This pass must
     * run after the sideways islands have been written.
     */
    private static void populateSidewaysDripstones(
        class_2791 chunk,
        long generationSeed,
        class_2902 oceanFloor,
        class_2902 worldSurface
    ) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int localX = 0; localX < 16; localX++) {
            int worldX = startX + localX;
            for (int localZ = 0; localZ < 16; localZ++) {
                int worldZ = startZ + localZ;
                for (SidewaysIsland island : sidewaysIslandsAt(worldX, worldZ, generationSeed)) {
                    int bottomY = Math.max(MIN_Y, island.centerY - island.verticalExtent());
                    int topY = Math.min(WORLD_HEIGHT - 1, island.centerY + island.verticalExtent());
                    for (int y = bottomY; y <= topY; y++) {
                        class_2680 dripstone = island.dripstoneStateAt(worldX, y, worldZ);
                        if (dripstone.method_26215()) continue;
                        pos.method_10103(localX, y, localZ);
                        class_2680 existing = chunk.method_8320(pos);
                        boolean replaceable = dripstone.method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK)
                            ? existing.method_27852(ModBlocks.DISTORTION_STONE) || existing.method_27852(ModBlocks.DISTORTION_ROCK)
                            : existing.method_26215();
                        if (!replaceable) continue;
                        chunk.method_12010(pos, dripstone, false);
                        oceanFloor.method_12597(localX, y, localZ, dripstone);
                        worldSurface.method_12597(localX, y, localZ, dripstone);
                    }
                }
            }
        }
    }

    /**
     * Grows horizontal plants out of soil on classic sideways islands. The per-block chance hash
     * also mixes in y, so stacked soil cells decide independently. The forest biome uses the
     * higher per-thousand chance.
     */
    private void populateSidewaysPlants(
        class_2791 chunk,
        class_7138 noiseConfig,
        long generationSeed,
        class_2902 oceanFloor,
        class_2902 worldSurface
    ) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int localX = 0; localX < 16; localX++) {
            int worldX = startX + localX;
            for (int localZ = 0; localZ < 16; localZ++) {
                int worldZ = startZ + localZ;
                for (SidewaysIsland island : sidewaysIslandsAt(worldX, worldZ, generationSeed)) {
                    if (!island.classic) continue;
                    class_6880<class_1959> biome =
                        field_12761.method_38109(worldX >> 2, WORLD_HEIGHT >> 3, worldZ >> 2, noiseConfig.method_42371());
                    boolean forest = biome.method_40225(FOREST_BIOME);
                    int bottomY = Math.max(MIN_Y, island.centerY - island.verticalExtent());
                    int topY = Math.min(WORLD_HEIGHT - 1, island.centerY + island.verticalExtent());
                    for (int y = bottomY; y <= topY; y++) {
                        pos.method_10103(localX, y, localZ);
                        class_2680 soil = chunk.method_8320(pos);
                        if (!soil.method_27852(ModBlocks.DISTORTION_SOIL)) continue;

                        class_2350 facing = soil.method_11654(DistortionSoilBlock.FACING);
                        // Soil whose FACING axis fails method_10179 is skipped, because the plant
                        // grows by stepping in the facing's x and z.
                        if (!facing.method_10166().method_10179()) continue;
                        long plantHash = mix(worldX, worldZ, generationSeed ^ ((long) y * -7046029254386353131L) ^ 0x6C4E2D91L);
                        int chance = forest
                            ? SIDE_FOREST_VINE_CHANCE_PER_THOUSAND
                            : SIDE_OTHER_VINE_CHANCE_PER_THOUSAND;
                        if (positiveMod(plantHash, 1000) >= chance) continue;
                        int targetX = localX + facing.method_10148();
                        int targetZ = localZ + facing.method_10165();
                        // The first plant cell must be inside this chunk and empty; no writes
                        // cross into other chunks.
                        if (targetX < 0 || targetX >= 16 || targetZ < 0 || targetZ >= 16) continue;
                        pos.method_10103(targetX, y, targetZ);
                        if (!chunk.method_8320(pos).method_26215()) continue;

                        int height = rangedSize(plantHash >>> 16, 4, 10);
                        boolean clear = true;
                        // Example: facing +x from localX 5 with height 4 checks offsets 1..6.
                        // Vines go at x 6..9, the bulb at 10 and the blossom at 11. If any cell is
                        // out of the chunk or filled, only a sapling is placed in the first cell.
                        for (int offset = 1; offset <= height + 2; offset++) {
                            int plantX = localX + facing.method_10148() * offset;
                            int plantZ = localZ + facing.method_10165() * offset;
                            if (plantX < 0 || plantX >= 16 || plantZ < 0 || plantZ >= 16) {
                                clear = false;
                                break;
                            }
                            pos.method_10103(plantX, y, plantZ);
                            if (!chunk.method_8320(pos).method_26215()) {
                                clear = false;
                                break;
                            }
                        }
                        if (!clear) {
                            class_2680 sapling = SAPLING.method_11657(class_2741.field_12525, facing);
                            pos.method_10103(targetX, y, targetZ);
                            chunk.method_12010(pos, sapling, false);
                            oceanFloor.method_12597(targetX, y, targetZ, sapling);
                            worldSurface.method_12597(targetX, y, targetZ, sapling);
                            continue;
                        }
                        for (int offset = 1; offset <= height + 2; offset++) {
                            int plantX = localX + facing.method_10148() * offset;
                            int plantZ = localZ + facing.method_10165() * offset;
                            class_2680 plant = offset <= height ? VINES : offset == height + 1 ? BULB : BLOSSOM;
                            plant = plant.method_11657(class_2741.field_12525, facing);
                            pos.method_10103(plantX, y, plantZ);
                            chunk.method_12010(pos, plant, false);
                            oceanFloor.method_12597(plantX, y, plantZ, plant);
                            worldSurface.method_12597(plantX, y, plantZ, plant);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns one above the highest solid block in the column. For islands it uses the
     * mountain-raised surfaces plus any boulder height. It then scans each sideways island
     * downward from its top and stops at the first body or dripstone block above the current
     * answer. A void column yields the world bottom. Plants and water are not counted.
     */
    @Override
    public int method_16397(
        int x,
        int z,
        class_2902.class_2903 heightmap,
        class_5539 world,
        class_7138 noiseConfig
    ) {
        int topY = world.method_31607() - 1;
        long generationSeed = generationSeed(noiseConfig);
        double mountainStrength = mountainStrengthAt(x, z, noiseConfig);
        List<Island> islands = islandsAt(x, z, generationSeed);
        for (Island island : islands) {
            int surfaceY = island.surfaceYAt(x, z) + island.mountainRiseAt(x, z, mountainStrength);
            topY = Math.max(topY, surfaceY);
        }
        RockColumn boulder = topY >= MIN_Y && !isRockIsland(islands)
            ? rockColumnAt(x, z, generationSeed)
            : null;
        if (boulder != null) {
            topY += boulder.height();
        }
        for (SidewaysIsland sideIsland : sidewaysIslandsAt(x, z, generationSeed)) {
            // The loop stops at the current topY, so a sideways island lower than the horizontal
            // terrain cannot lower the result.
            for (int y = Math.min(world.method_31600() - 1, sideIsland.centerY + sideIsland.verticalExtent());
                 y > topY && y >= world.method_31607(); y--) {
                if (sideIsland.stateAt(x, y, z).method_26215()
                    && sideIsland.dripstoneStateAt(x, y, z).method_26215()) continue;
                topY = y;
                break;
            }
        }
        return topY + 1;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        // Every entry starts as AIR, and index y - method_31607() maps a height into the array.
        // The passes below repeat method_12088's order so the column matches the generated
        // terrain.
        class_2680[] states = new class_2680[world.method_31605()];
        Arrays.fill(states, AIR);
        long generationSeed = generationSeed(noiseConfig);
        double mountainStrength = mountainStrengthAt(x, z, noiseConfig);
        List<Island> islands = islandsAt(x, z, generationSeed);
        int highestSurfaceY = world.method_31607() - 1;

        for (Island island : islands) {
            int baseY = island.surfaceYAt(x, z);
            int surfaceY = baseY + island.mountainRiseAt(x, z, mountainStrength);
            highestSurfaceY = Math.max(highestSurfaceY, surfaceY);
            int floorBottom = island.bottomYAt(x, z, baseY, generationSeed);
            // Only the loop range is clamped to the world. blockAt still receives the unclamped
            // floorBottom, so the BOTTOM block lands at the same y as during generation.
            int bottomY = Math.max(floorBottom, world.method_31607());
            int topY = Math.min(surfaceY, world.method_31600() - 1);
            for (int y = bottomY; y <= topY; y++) {
                states[y - world.method_31607()] = blockAt(y, floorBottom, surfaceY, island.rockSurface ? ROCK : TOP);
            }
        }

        if (highestSurfaceY >= MIN_Y && !isRockIsland(islands)) {
            RockColumn boulder = rockColumnAt(x, z, generationSeed);
            if (boulder != null) {
                for (int offset = 1; offset <= boulder.height(); offset++) {
                    int y = highestSurfaceY + offset;
                    if (y >= world.method_31600()) {
                        break;
                    }
                    int index = y - world.method_31607();
                    if (states[index].method_26215()) {
                        states[index] = boulder.hasStoneCore() && offset < boulder.height() ? INNER : ROCK;
                    }
                }
            }
        }

        for (Island island : islands) {
            int baseY = island.surfaceYAt(x, z);
            int floorBottom = island.bottomYAt(x, z, baseY, generationSeed);
            int length = island.stalactiteLengthAt(x, z, generationSeed);
            if (length == 0) continue;

            int anchorIndex = floorBottom - world.method_31607();
            if (anchorIndex >= 0 && anchorIndex < states.length
                && states[anchorIndex].method_27852(ModBlocks.DISTORTION_STONE)) {
                states[anchorIndex] = BLACK_DRIPSTONE;
            }

            // The stalactite is cut off at the world bottom. Its segment numbering still uses the
            // full length, so the thickness pattern matches method_12088.
            int stalactiteBottom = Math.max(floorBottom - length, world.method_31607());
            for (int y = floorBottom - 1; y >= stalactiteBottom; y--) {
                int index = y - world.method_31607();
                if (!states[index].method_26215()) continue;

                int segmentFromCeiling = floorBottom - 1 - y;
                states[index] = pointedBlackDripstoneState(segmentFromCeiling, length);
            }
        }

        List<SidewaysIsland> sideIslands = sidewaysIslandsAt(x, z, generationSeed);
        for (SidewaysIsland sideIsland : sideIslands) {
            int bottomY = Math.max(world.method_31607(), sideIsland.centerY - sideIsland.verticalExtent());
            int topY = Math.min(world.method_31600() - 1, sideIsland.centerY + sideIsland.verticalExtent());
            for (int y = bottomY; y <= topY; y++) {
                int index = y - world.method_31607();
                if (states[index].method_26215()) {
                    states[index] = sideIsland.stateAt(x, y, z);
                }
            }
        }

        // Runs after all sideways bodies, mirroring populateSidewaysDripstones: bases replace
        // stone or rock entries, and pointed pieces fill only AIR entries.
        for (SidewaysIsland sideIsland : sideIslands) {
            int bottomY = Math.max(world.method_31607(), sideIsland.centerY - sideIsland.verticalExtent());
            int topY = Math.min(world.method_31600() - 1, sideIsland.centerY + sideIsland.verticalExtent());
            for (int y = bottomY; y <= topY; y++) {
                int index = y - world.method_31607();
                class_2680 dripstone = sideIsland.dripstoneStateAt(x, y, z);
                if (dripstone.method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK)) {
                    if (!states[index].method_27852(ModBlocks.DISTORTION_STONE)
                        && !states[index].method_27852(ModBlocks.DISTORTION_ROCK)) continue;
                    states[index] = dripstone;
                } else if (!dripstone.method_26215() && states[index].method_26215()) {
                    states[index] = dripstone;
                }
            }
        }

        return new class_4966(world.method_31607(), states);
    }

    /**
     * Empty body: this generator does no work in this step.
     */
    @Override
    public void method_12108(
        class_3233 region,
        long seed,
        class_7138 noiseConfig,
        class_4543 biomeAccess,
        class_5138 structureAccessor,
        class_2791 chunk,
        class_2893.class_2894 carverStep
    ) {
    }

    /**
     * Empty body: this generator does no work in this step.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk) {
    }

    /**
     * Empty body: this generator does no work in this step.
     */
    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12100(class_5539 world) {
        // 256 / 2 + 4 = 132.
        return WORLD_HEIGHT / 2 + 4;
    }

    @Override
    public int method_12104() {
        return WORLD_HEIGHT;
    }

    @Override
    public int method_16398() {
        return MIN_Y;
    }

    @Override
    public int method_33730() {
        return MIN_Y;
    }

    /**
     * Adds one debug line: the number of islands covering the column and the highest
     * mountain-raised surface among them, or "void" when the column has none.
     */
    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        List<Island> islands = islandsAt(pos.method_10263(), pos.method_10260(), generationSeed(noiseConfig));
        if (islands.isEmpty()) {
            text.add("Distortion islands: void");
            return;
        }

        text.add("Distortion islands: " + islands.size()
            + ", highest Y="
            + islands.stream()
            .mapToInt(island -> island.surfaceYAt(pos.method_10263(), pos.method_10260())
                + island.mountainRiseAt(pos.method_10263(), pos.method_10260(),
                    mountainStrengthAt(pos.method_10263(), pos.method_10260(), noiseConfig)))
            .max()
            .orElse(MIN_Y));
    }

    /**
     * Normal islands come first, then large ones. Small islets are considered only when neither
     * grid covers the column, so an islet never shares a column with a main island. isRockIsland
     * depends on this order, since it looks only at the first element.
     */
    private static List<Island> islandsAt(int x, int z, long generationSeed) {
        List<Island> matches = new ArrayList<>(2);
        collectNearbyIslands(matches, x, z, NORMAL_CELL_SIZE, false, generationSeed);
        collectNearbyIslands(matches, x, z, LARGE_CELL_SIZE, true, generationSeed);
        if (matches.isEmpty()) {
            collectNearbySmallIslands(matches, x, z, generationSeed);
        }
        return matches;
    }

    /**
     * Looks at the 3x3 side cells around the column, classic island first and then rock for each
     * cell. The islands come from placedSidewaysIslandForCell, so they already have their final
     * height. coversColumn includes the room taken by stalactites.
     */
    private static List<SidewaysIsland> sidewaysIslandsAt(int x, int z, long generationSeed) {
        List<SidewaysIsland> matches = new ArrayList<>(1);
        int baseCellX = Math.floorDiv(x + SIDE_CELL_SIZE / 2, SIDE_CELL_SIZE);
        int baseCellZ = Math.floorDiv(z + SIDE_CELL_SIZE / 2, SIDE_CELL_SIZE);
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                int cellX = baseCellX + offsetX;
                int cellZ = baseCellZ + offsetZ;
                SidewaysIsland classic = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, true);
                if (classic != null && classic.coversColumn(x, z)) {
                    matches.add(classic);
                }
                SidewaysIsland rock = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, false);
                if (rock != null && rock.coversColumn(x, z)) {
                    matches.add(rock);
                }
            }
        }
        return matches;
    }

    public static long islandSeed(class_7138 noiseConfig) {
        return generationSeed(noiseConfig);
    }

    /**
     * Picks the gravity direction of the nearest sideways island surface; the current direction is kept
     * while its surface stays nearly as close as the nearest one.
     */
    public static class_2350 gravityDirectionAt(
        class_3218 world,
        double x,
        double y,
        double z,
        long generationSeed,
        class_2350 currentDirection
    ) {
        // Checks every classic and rock island in the surrounding 3x3 side cells. It also checks a
        // copy of each moved to lowSidewaysCenterY. Because the distance test reads real blocks
        // from the world, whichever copy's blocks are actually present is the one that counts.
        // When nothing is in reach, the result is field_11033.
        int baseCellX = Math.floorDiv((int) Math.floor(x) + SIDE_CELL_SIZE / 2, SIDE_CELL_SIZE);
        int baseCellZ = Math.floorDiv((int) Math.floor(z) + SIDE_CELL_SIZE / 2, SIDE_CELL_SIZE);
        class_2350 nearestDirection = class_2350.field_11033;
        double nearestDistance = Double.POSITIVE_INFINITY;

        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                int cellX = baseCellX + offsetX;
                int cellZ = baseCellZ + offsetZ;

                SidewaysIsland classic = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, true);
                if (classic != null) {
                    double distance = classic.gravityDistanceAt(world, x, y, z);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestDirection = classic.gravityDirectionAt(x, z);
                    }
                    SidewaysIsland oldPosition = classic.withCenterY(lowSidewaysCenterY(
                        classic.radiusY,
                        classic.shapeSeed
                    ));
                    if (oldPosition.centerY != classic.centerY) {
                        distance = oldPosition.gravityDistanceAt(world, x, y, z);
                        if (distance < nearestDistance) {
                            nearestDistance = distance;
                            nearestDirection = oldPosition.gravityDirectionAt(x, z);
                        }
                    }
                }

                SidewaysIsland rock = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, false);
                if (rock != null) {
                    double distance = rock.gravityDistanceAt(world, x, y, z);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestDirection = rock.gravityDirectionAt(x, z);
                    }
                    SidewaysIsland oldPosition = rock.withCenterY(lowSidewaysCenterY(rock.radiusY, rock.shapeSeed));
                    if (oldPosition.centerY != rock.centerY) {
                        distance = oldPosition.gravityDistanceAt(world, x, y, z);
                        if (distance < nearestDistance) {
                            nearestDistance = distance;
                            nearestDirection = oldPosition.gravityDirectionAt(x, z);
                        }
                    }
                }
            }
        }

        // A non-default current direction is kept if its surface, measured with the wider exit
        // reach and search, is at most 2 blocks farther than the nearest one. Example: nearest 4.0
        // and retained 5.5 keeps it, because 5.5 ≤ 6.0.
        if (currentDirection != class_2350.field_11033 && currentDirection != nearestDirection) {
            double retainedDistance = Double.POSITIVE_INFINITY;
            for (int offsetX = -1; offsetX <= 1; offsetX++) {
                for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                    int cellX = baseCellX + offsetX;
                    int cellZ = baseCellZ + offsetZ;

                    SidewaysIsland classic = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, true);
                    if (classic != null) {
                        retainedDistance = Math.min(
                            retainedDistance,
                            classic.retainedGravityDistanceAt(world, x, y, z, currentDirection)
                        );
                        SidewaysIsland oldPosition = classic.withCenterY(lowSidewaysCenterY(
                            classic.radiusY,
                            classic.shapeSeed
                        ));
                        if (oldPosition.centerY != classic.centerY) {
                            retainedDistance = Math.min(
                                retainedDistance,
                                oldPosition.retainedGravityDistanceAt(world, x, y, z, currentDirection)
                            );
                        }
                    }

                    SidewaysIsland rock = placedSidewaysIslandForCell(cellX, cellZ, generationSeed, false);
                    if (rock != null) {
                        retainedDistance = Math.min(
                            retainedDistance,
                            rock.retainedGravityDistanceAt(world, x, y, z, currentDirection)
                        );
                        SidewaysIsland oldPosition = rock.withCenterY(lowSidewaysCenterY(
                            rock.radiusY,
                            rock.shapeSeed
                        ));
                        if (oldPosition.centerY != rock.centerY) {
                            retainedDistance = Math.min(
                                retainedDistance,
                                oldPosition.retainedGravityDistanceAt(world, x, y, z, currentDirection)
                            );
                        }
                    }
                }
            }
            return Double.isFinite(retainedDistance)
                && retainedDistance <= nearestDistance + SIDE_GRAVITY_EDGE_REACH
                ? currentDirection
                : nearestDirection;
        }
        return nearestDirection;
    }

    /**
     * A null from get means the cell has not been computed yet. A cached Optional.empty means it
     * was computed and holds no island. The key includes the seed and the kind, so different seeds
     * and the two island kinds never share entries.
     */
    private static SidewaysIsland placedSidewaysIslandForCell(int cellX, int cellZ, long generationSeed, boolean classic) {
        SideCellKey key = new SideCellKey(generationSeed, cellX, cellZ, classic);
        Optional<SidewaysIsland> cached = SIDE_CACHE.get(key);
        if (cached != null) {
            return cached.orElse(null);
        }

        SidewaysIsland candidate = classic ? classicSidewaysIslandForCell(cellX, cellZ, generationSeed)
            : sidewaysIslandForCell(cellX, cellZ, generationSeed);
        SidewaysIsland placed = candidate == null ? null : placeSidewaysIsland(candidate, generationSeed);
        SIDE_CACHE.put(key, Optional.ofNullable(placed));
        return placed;
    }

    /**
     * Tries all 11 height levels starting from the generated one. The offsets are 0, -1, +1, -2,
     * +2 and so on, wrapping with floorMod. Example: start 5 tries 5, 4, 6, 3, 7, 2, 8, 1, 9, 0,
     * 10. A level is accepted when, at every obstacle's tangent, the island's vertical span misses
     * the obstacle's span.
     */
    private static SidewaysIsland placeSidewaysIsland(SidewaysIsland island, long generationSeed) {
        List<HorizontalObstacle> obstacles = horizontalObstaclesNear(island, generationSeed);
        int startingLevel = (island.centerY - MIN_TOP_Y) / HEIGHT_STEP;
        // Try height levels alternating around the starting level.
        for (int step = 0; step < HEIGHT_LEVELS; step++) {
            int displacement = step % 2 == 0 ? step / 2 : -(step + 1) / 2;
            int level = Math.floorMod(startingLevel + displacement, HEIGHT_LEVELS);
            SidewaysIsland positioned = island.withCenterY(MIN_TOP_Y + level * HEIGHT_STEP);
            boolean clear = true;
            for (HorizontalObstacle obstacle : obstacles) {
                int extent = positioned.verticalExtentAtTangent(obstacle.tangent);
                if (extent < 0) continue;
                if (positioned.centerY - extent > obstacle.topY
                    || positioned.centerY + extent < obstacle.bottomY) {
                    continue;
                }
                clear = false;
                break;
            }
            if (clear) {
                return positioned;
            }
        }

        // When no level fits, the island goes either below the islands at lowSidewaysCenterY or
        // just above the highest obstacle, whichever is closer to its generated centre. The high
        // option is only allowed if it stays under the world top. Example: an obstacle top of 180
        // and radiusY 19 (extent 23) give highY = 180 + 2 + 1 + 23 = 206, and 229 < 256.
        int lowY = lowSidewaysCenterY(island.radiusY, island.shapeSeed);
        int highestObstacleY = obstacles.stream()
            .mapToInt(obstacle -> obstacle.topY)
            .max()
            .orElse(0);
        int highY = highestObstacleY + SIDE_CLEARANCE_BLOCKS + 1 + island.verticalExtent();
        if (highY + island.verticalExtent() < WORLD_HEIGHT
            && Math.abs(highY - island.centerY) < Math.abs(lowY - island.centerY)) {
            return island.withCenterY(highY);
        }
        return island.withCenterY(lowY);
    }

    /**
     * Scans a rectangle in the island's own frame. It runs ±(ceil(radius*1.15)+2) along the
     * tangent, reaches past the back face far enough for stalactites, and reaches only
     * halfThickness+2 in front. Each horizontal island found adds a generous vertical span.
     * Example: topY 120 with radii 40/30 gives peak ceil(25.5) = 26, a top of 120+3+26+4 = 153 and
     * a bottom of 120-11+1-6 = 104.
     */
    private static List<HorizontalObstacle> horizontalObstaclesNear(SidewaysIsland side, long generationSeed) {
        List<HorizontalObstacle> obstacles = new ArrayList<>();
        int tangentBound = (int) Math.ceil(side.radius * SIDE_VERTICAL_EXTENT_FACTOR) + 2;
        int backBound = side.halfThickness + STALACTITE_MAX_LENGTH + SIDE_CLEARANCE_BLOCKS;
        int frontBound = side.halfThickness + SIDE_CLEARANCE_BLOCKS;
        // With the surface on the positive face, the back, where stalactites hang, is the negative
        // normal side, so backSign is -1.
        int backSign = side.surfaceOnPositiveFace ? -1 : 1;
        int maximumDepth = 11;
        for (int tangent = -tangentBound; tangent <= tangentBound; tangent++) {
            for (int normal = -backBound; normal <= backBound; normal++) {
                if (backSign * normal < 0 && Math.abs(normal) > frontBound) continue;
                int x = side.alongX ? side.centerX + tangent : side.centerX + normal;
                int z = side.alongX ? side.centerZ + normal : side.centerZ + tangent;
                for (Island horizontal : islandsAt(x, z, generationSeed)) {
                    int bottomY = horizontal.topY - maximumDepth + 1 - STALACTITE_MAX_LENGTH;
                    int peak = (int) Math.ceil(Math.min(56.0, Math.min(horizontal.radiusX, horizontal.radiusZ) * 0.85));
                    int topY = horizontal.topY + MAX_SURFACE_RELIEF + peak + (horizontal.rockSurface ? 0 : BOULDER_MAX_HEIGHT);
                    obstacles.add(new HorizontalObstacle(tangent, bottomY, topY));
                }
            }
        }
        return obstacles;
    }

    /**
     * Rock sideways islands are centred on cell corners (cell*112), while classic ones are centred
     * half a cell away (cell*112+56), so the two kinds interleave. Low bits of the hash choose the
     * axis and the surface face. Phase falls in 0..6.282, about one full turn in radians.
     */
    private static SidewaysIsland sidewaysIslandForCell(int cellX, int cellZ, long generationSeed) {
        long hash = mix(cellX + 1937, cellZ - 1207, generationSeed ^ 0xA0761D6478BD642FL);
        if (positiveMod(hash, 100) >= SIDE_CHANCE_PERCENT) return null;

        int centerX = cellX * SIDE_CELL_SIZE + jitter(hash >>> 16, SIDE_JITTER);
        int centerZ = cellZ * SIDE_CELL_SIZE + jitter(hash >>> 36, SIDE_JITTER);
        if (Math.hypot(centerX, centerZ) < SIDE_CLEAR_SPAWN_RADIUS) return null;
        int radius = rangedSize(hash >>> 20, SIDE_MIN_RADIUS, SIDE_MAX_RADIUS);
        int radiusY = rangedSize(hash >>> 32, SIDE_MIN_HEIGHT_RADIUS, SIDE_MAX_HEIGHT_RADIUS);
        int centerY = MIN_TOP_Y + positiveMod(hash >>> 8, HEIGHT_LEVELS) * HEIGHT_STEP;
        int halfThickness = rangedSize(hash >>> 44, 2, 4);
        boolean alongX = (hash & 1L) == 0L;
        boolean surfaceOnPositiveFace = (hash & 2L) == 0L;
        double phase = positiveMod(hash >>> 12, 6283) / 1000.0;
        return new SidewaysIsland(
            centerX,
            centerY,
            centerZ,
            radius,
            radiusY,
            halfThickness,
            alongX,
            phase,
            false,
            surfaceOnPositiveFace,
            hash
        );
    }

    private static SidewaysIsland classicSidewaysIslandForCell(int cellX, int cellZ, long generationSeed) {
        long hash = mix(cellX - 877, cellZ + 1475, generationSeed ^ 0xE7037ED1A0B428DBL);
        if (positiveMod(hash, 100) >= SIDE_CLASSIC_CHANCE_PERCENT) return null;

        int centerX = cellX * SIDE_CELL_SIZE + SIDE_CELL_SIZE / 2 + jitter(hash >>> 16, SIDE_JITTER);
        int centerZ = cellZ * SIDE_CELL_SIZE + SIDE_CELL_SIZE / 2 + jitter(hash >>> 36, SIDE_JITTER);
        if (Math.hypot(centerX, centerZ) < SIDE_CLEAR_SPAWN_RADIUS) return null;
        int radius = rangedSize(hash >>> 20, SIDE_CLASSIC_MIN_RADIUS, SIDE_CLASSIC_MAX_RADIUS);
        int radiusY = rangedSize(hash >>> 32, SIDE_CLASSIC_MIN_HEIGHT_RADIUS, SIDE_CLASSIC_MAX_HEIGHT_RADIUS);
        int centerY = MIN_TOP_Y + positiveMod(hash >>> 8, HEIGHT_LEVELS) * HEIGHT_STEP;
        int halfThickness = rangedSize(hash >>> 44, 4, 7);
        boolean alongX = (hash & 1L) == 0L;
        boolean surfaceOnPositiveFace = (hash & 2L) == 0L;
        double phase = positiveMod(hash >>> 12, 6283) / 1000.0;
        return new SidewaysIsland(
            centerX,
            centerY,
            centerZ,
            radius,
            radiusY,
            halfThickness,
            alongX,
            phase,
            true,
            surfaceOnPositiveFace,
            hash
        );
    }

    /**
     * Takes the same extent as verticalExtent and keeps the top at or below 69, then lowers the
     * centre by 0, 8 or 16 blocks. Example: radiusY 8 gives extent ceil(9.2)+1 = 11, so the centre
     * is 58, 50 or 42.
     */
    private static int lowSidewaysCenterY(int radiusY, long hash) {
        int extent = (int) Math.ceil(radiusY * SIDE_VERTICAL_EXTENT_FACTOR) + 1;
        return SIDE_MAX_TOP_Y - extent - positiveMod(hash >>> 8, 3) * HEIGHT_STEP;
    }

    private static boolean isRockIsland(List<Island> islands) {
        return !islands.isEmpty() && islands.getFirst().rockSurface;
    }

    private static void collectNearbySmallIslands(List<Island> matches, int x, int z, long generationSeed) {
        int baseCellX = Math.floorDiv(x + SMALL_CELL_SIZE / 2, SMALL_CELL_SIZE);
        int baseCellZ = Math.floorDiv(z + SMALL_CELL_SIZE / 2, SMALL_CELL_SIZE);
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                Island island = smallIslandForCell(baseCellX + offsetX, baseCellZ + offsetZ, generationSeed);
                if (island == null || !island.contains(x, z)) continue;
                // An islet whose centre lies on a main island is dropped entirely, even for
                // columns of the islet outside that main island. This keeps islets from being
                // split at a main island's edge.
                if (mainIslandAt(island.centerX, island.centerZ, generationSeed)) continue;

                matches.add(island);
            }
        }
    }

    private static boolean mainIslandAt(int x, int z, long generationSeed) {
        List<Island> matches = new ArrayList<>(1);
        collectNearbyIslands(matches, x, z, NORMAL_CELL_SIZE, false, generationSeed);
        collectNearbyIslands(matches, x, z, LARGE_CELL_SIZE, true, generationSeed);
        return !matches.isEmpty();
    }

    /**
     * floorDiv(x + size/2, size) picks the cell whose centre is nearest to x, and the ±1 scan adds
     * its neighbours. Example: x=100 with size 58 gives floorDiv(129, 58) = 2, so cells 1..3 are
     * checked.
     */
    private static void collectNearbyIslands(
        List<Island> matches,
        int x,
        int z,
        int cellSize,
        boolean large,
        long generationSeed
    ) {
        int baseCellX = Math.floorDiv(x + cellSize / 2, cellSize);
        int baseCellZ = Math.floorDiv(z + cellSize / 2, cellSize);
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                int cellX = baseCellX + offsetX;
                int cellZ = baseCellZ + offsetZ;
                Island island = large
                    ? largeIslandForCell(cellX, cellZ, generationSeed)
                    : normalIslandForCell(cellX, cellZ, generationSeed);
                if (island != null && island.contains(x, z)) {
                    matches.add(island);
                }
            }
        }
    }

    /**
     * The spawn cell always has an island, unjittered at (0,0) with its top at 128. Its radii
     * still come from the hash. Every other cell has a 98% chance.
     */
    private static Island normalIslandForCell(int cellX, int cellZ, long generationSeed) {
        long hash = mix(cellX, cellZ, generationSeed);
        boolean spawnCell = cellX == 0 && cellZ == 0;
        if (!spawnCell && positiveMod(hash, 100) >= NORMAL_CHANCE_PERCENT) {
            return null;
        }

        int radiusX = rangedSize(hash >>> 8, NORMAL_MIN_RADIUS_X, NORMAL_MAX_RADIUS_X);
        int radiusZ = rangedSize(hash >>> 20, NORMAL_MIN_RADIUS_Z, NORMAL_MAX_RADIUS_Z);
        int centerX = cellX * NORMAL_CELL_SIZE;
        int centerZ = cellZ * NORMAL_CELL_SIZE;
        if (!spawnCell) {
            centerX += jitter(hash >>> 40, NORMAL_JITTER);
            centerZ += jitter(hash >>> 52, NORMAL_JITTER);
        }

        int topY = spawnCell ? SPAWN_TOP_Y : topYFor(cellX, cellZ, 13735, generationSeed);
        return createIsland(centerX, centerZ, radiusX, radiusZ, topY, hash, false);
    }

    /**
     * Each grid mixes in its own coordinate offsets and seed constant, so normal, large and small
     * islands in the same cell index are independent.
     */
    private static Island largeIslandForCell(int cellX, int cellZ, long generationSeed) {
        if (cellX == 0 && cellZ == 0) {
            return null;
        }

        long hash = mix(cellX + 1265, cellZ - 667, generationSeed ^ 0xD1B54A32D192ED03L);
        if (positiveMod(hash, 100) >= LARGE_CHANCE_PERCENT) {
            return null;
        }

        int radiusX = rangedSize(hash >>> 8, LARGE_MIN_RADIUS_X, LARGE_MAX_RADIUS_X);
        int radiusZ = rangedSize(hash >>> 20, LARGE_MIN_RADIUS_Z, LARGE_MAX_RADIUS_Z);
        int centerX = cellX * LARGE_CELL_SIZE + jitter(hash >>> 40, LARGE_JITTER);
        int centerZ = cellZ * LARGE_CELL_SIZE + jitter(hash >>> 52, LARGE_JITTER);
        int topY = topYFor(cellX, cellZ, 31827, generationSeed);
        return createIsland(centerX, centerZ, radiusX, radiusZ, topY, hash, false);
    }

    private static Island smallIslandForCell(int cellX, int cellZ, long generationSeed) {
        long hash = mix(cellX + 730, cellZ - 1043, generationSeed ^ 0x6F8A31D5B47C902EL);
        if (positiveMod(hash, 100) >= SMALL_CHANCE_PERCENT) {
            return null;
        }

        int radiusX = rangedSize(hash >>> 8, SMALL_MIN_RADIUS_X, SMALL_MAX_RADIUS_X);
        int radiusZ = rangedSize(hash >>> 20, SMALL_MIN_RADIUS_Z, SMALL_MAX_RADIUS_Z);
        int centerX = cellX * SMALL_CELL_SIZE + jitter(hash >>> 40, SMALL_JITTER);
        int centerZ = cellZ * SMALL_CELL_SIZE + jitter(hash >>> 52, SMALL_JITTER);
        int topY = topYFor(cellX, cellZ, 19501, generationSeed);
        return createIsland(centerX, centerZ, radiusX, radiusZ, topY, hash, true);
    }

    private static Island createIsland(
        int centerX,
        int centerZ,
        int radiusX,
        int radiusZ,
        int topY,
        long shapeSeed,
        boolean rockSurface
    ) {
        // The rotation is a whole number of degrees from 0 to 359, stored as cosine and sine so
        // normalizedDistance needs no trigonometry per block.
        double rotation = positiveMod(shapeSeed >>> 28, 360) * Math.PI / 180.0;
        double phase = positiveMod(shapeSeed >>> 12, 6283) / 1000.0;
        return new Island(
            centerX,
            centerZ,
            radiusX,
            radiusZ,
            Math.cos(rotation),
            Math.sin(rotation),
            phase,
            topY,
            shapeSeed,
            rockSurface
        );
    }

    /**
     * The salt gives each grid a height hash that is independent of its shape hash. The result is
     * one of the 11 levels, for example level 4 gives 88 + 32 = 120.
     */
    private static int topYFor(int cellX, int cellZ, int salt, long generationSeed) {
        long heightHash = mix(cellX + salt, cellZ - salt, generationSeed);
        return MIN_TOP_Y + positiveMod(heightHash, HEIGHT_LEVELS) * HEIGHT_STEP;
    }

    /**
     * Both bounds are inclusive: rangedSize(h, 4, 10) returns 4 + (0..6).
     */
    private static int rangedSize(long hash, int minSize, int maxSize) {
        return minSize + positiveMod(hash, maxSize - minSize + 1);
    }

    /**
     * Symmetric and inclusive: an amount of 24 takes h mod 49 and subtracts 24, giving -24..24.
     */
    private static int jitter(long hash, int amount) {
        return positiveMod(hash, amount * 2 + 1) - amount;
    }

    /**
     * When the top and bottom coincide, the single block gets the surface state, because the top
     * check comes first.
     */
    private static class_2680 blockAt(int y, int bottomY, int topY, class_2680 surface) {
        if (y == topY) {
            return surface;
        }
        if (y == bottomY) {
            return BOTTOM;
        }
        return INNER;
    }

    private static class_2680 pointedBlackDripstoneState(int segmentFromCeiling, int length) {
        return pointedBlackDripstoneState(segmentFromCeiling, length, class_2350.field_11033);
    }

    /**
     * Length 1 and the last segment both get the tip thickness. The segment before the tip and
     * segment 0 get their own values, and every segment in between gets the remaining one.
     */
    private static class_2680 pointedBlackDripstoneState(int segmentFromCeiling, int length, class_2350 direction) {
        // Example for length 4: segment 0 gets field_28068, segment 1 gets field_28067, segment 2
        // gets field_28066 and segment 3 gets field_28065.
        class_5691 thickness;
        if (length == 1 || segmentFromCeiling == length - 1) {
            thickness = class_5691.field_28065;
        } else if (segmentFromCeiling == length - 2) {
            thickness = class_5691.field_28066;
        } else if (segmentFromCeiling == 0) {
            thickness = class_5691.field_28068;
        } else {
            thickness = class_5691.field_28067;
        }
        // FACING always takes the given direction. field_28050 takes the same direction only when
        // its axis passes method_10178, and otherwise falls back to field_11036.
        return POINTED_BLACK_DRIPSTONE
            .method_11657(PointedBlackDripstoneBlock.FACING, direction)
            .method_11657(class_5689.field_28050, direction.method_10166().method_10178() ? direction : class_2350.field_11036)
            .method_11657(class_5689.field_28051, thickness);
    }

    /**
     * Returns the boulder whose centre is nearest in normalised ellipse distance among the 3x3
     * boulder cells. The height is 1 + floor((1-d)*3): d=0 gives 4, d=0.5 gives 2, and d=1 gives
     * 1. A stone core is used when d ≤ 0.45.
     */
    private static RockColumn rockColumnAt(int x, int z, long generationSeed) {
        if (Math.hypot(x, z) < BOULDER_CLEAR_SPAWN_RADIUS) {
            return null;
        }

        int baseCellX = Math.floorDiv(x + BOULDER_CELL_SIZE / 2, BOULDER_CELL_SIZE);
        int baseCellZ = Math.floorDiv(z + BOULDER_CELL_SIZE / 2, BOULDER_CELL_SIZE);
        double closestDistance = Double.POSITIVE_INFINITY;
        RockColumn closest = null;
        for (int offsetX = -1; offsetX <= 1; offsetX++) {
            for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                int cellX = baseCellX + offsetX;
                int cellZ = baseCellZ + offsetZ;
                long hash = mix(cellX + 797, cellZ - 1355, generationSeed ^ 0x2A8B3F16C947D5E1L);
                if (positiveMod(hash, 100) >= BOULDER_CHANCE_PERCENT) continue;

                int centerX = cellX * BOULDER_CELL_SIZE + jitter(hash >>> 16, BOULDER_JITTER);
                int centerZ = cellZ * BOULDER_CELL_SIZE + jitter(hash >>> 32, BOULDER_JITTER);
                int radiusX = rangedSize(hash >>> 8, BOULDER_MIN_RADIUS, BOULDER_MAX_RADIUS);
                int radiusZ = rangedSize(hash >>> 24, BOULDER_MIN_RADIUS, BOULDER_MAX_RADIUS);
                double normalizedX = (x - centerX) / (double) radiusX;
                double normalizedZ = (z - centerZ) / (double) radiusZ;
                double distance = Math.sqrt(normalizedX * normalizedX + normalizedZ * normalizedZ);
                if (distance > 1.0 || distance >= closestDistance) continue;

                int height = 1 + (int) Math.floor((1.0 - distance) * (BOULDER_MAX_HEIGHT - 1));
                closestDistance = distance;
                closest = new RockColumn(height, distance <= 0.45);
            }
        }
        return closest;
    }

    /**
     * Returns 0 outside the mountain biome. Otherwise the strength is two fades times a ridge
     * factor between 0.55 and 1.0, times an erosion factor between 0.85 and 1.0. Example: 16
     * blocks from a region border gives edgeFade = smoothStep(0.5) = 0.5.
     */
    private double mountainStrengthAt(int x, int z, class_7138 noiseConfig) {
        if (!field_12761.method_38109(x >> 2, WORLD_HEIGHT >> 3, z >> 2, noiseConfig.method_42371())
            .method_40225(MOUNTAIN_BIOME)) {
            return 0.0;
        }

        int edgeX = Math.floorMod(x, BIOME_REGION_SIZE);
        int edgeZ = Math.floorMod(z, BIOME_REGION_SIZE);
        int edgeDistance = Math.min(Math.min(edgeX, BIOME_REGION_SIZE - 1 - edgeX),
            Math.min(edgeZ, BIOME_REGION_SIZE - 1 - edgeZ));
        double edgeFade = smoothStep(Math.min(1.0, edgeDistance / (double) MOUNTAIN_TRANSITION));
        // The spawn fade is zero within 64 blocks of the origin and rises smoothly to full at 112
        // blocks. The early return skips the noise lookups whenever either fade is zero.
        double spawnFade = smoothStep(Math.clamp((Math.hypot(x, z) - 64.0) / 48.0, 0.0, 1.0));
        if (edgeFade == 0.0 || spawnFade == 0.0) return 0.0;

        double ridgeNoise = noiseConfig.method_41558(class_6731.field_35393)
            .method_27406(x * 0.04, 0.0, z * 0.04);
        double ridgeHeight = smoothStep(Math.clamp((ridgeNoise + 0.5) / 1.0, 0.0, 1.0));
        double erosionNoise = noiseConfig.method_41558(class_6731.field_35392)
            .method_27406(x * 0.04, 0.0, z * 0.04);
        double erosionHeight = 1.0 - 0.15 * smoothStep(Math.clamp((erosionNoise + 0.2) / 0.6, 0.0, 1.0));
        return edgeFade * spawnFade * (0.55 + 0.45 * ridgeHeight) * erosionHeight;
    }

    /**
     * Maps 0..1 onto 0..1 with flat ends: 0 gives 0, 0.5 gives 0.5, and 1 gives 1.
     */
    private static double smoothStep(double value) {
        return value * value * (3.0 - 2.0 * value);
    }

    /**
     * floorMod keeps the result in 0..divisor-1 even for negative hashes, which is why the shifted
     * slices of a hash can be used directly as chances and sizes.
     */
    private static int positiveMod(long value, int divisor) {
        return Math.floorMod(value, divisor);
    }

    private static long generationSeed(class_7138 noiseConfig) {
        return noiseConfig.method_41560(ISLAND_RANDOM_ID).method_60628(0L).method_43055();
    }

    // Deterministic 64-bit hash of a cell position and seed.
    private static long mix(int x, int z, long generationSeed) {
        // Each input is multiplied by its own odd constant before the xor-shift and multiply
        // rounds, which spread every input bit across the result. Adjacent cells therefore get
        // unrelated hashes, and callers can take different shifted slices of one hash as separate
        // values.
        long value = (long) x * -7046029254386353131L
            ^ (long) z * -4417276706812531889L
            ^ generationSeed * -2960836687051489901L
            ^ 0x6A09E667F3BCC909L;
        value ^= value >>> 30;
        value *= -4658895280553007687L;
        value ^= value >>> 27;
        value *= -7723592293110705685L;
        return value ^ (value >>> 31);
    }

    private record RockColumn(int height, boolean hasStoneCore) {}

    /**
     * tangent is the offset from the sideways island centre along its long axis. bottomY and topY
     * bound what a horizontal island may occupy in that column.
     */
    private record HorizontalObstacle(int tangent, int bottomY, int topY) {}

    /**
     * Sideways islands are described in a local frame. The tangent runs along X when alongX is set
     * and along Z otherwise, the normal is the other horizontal axis, and vertical is y - centerY.
     * The outline is a wavy ellipse in the tangent-vertical plane, and its thickness along the
     * normal shrinks toward the edge.
     */
    private record SidewaysIsland(
        int centerX,
        int centerY,
        int centerZ,
        int radius,
        int radiusY,
        int halfThickness,
        boolean alongX,
        double phase,
        boolean classic,
        boolean surfaceOnPositiveFace,
        long shapeSeed
    ) {
        private SidewaysIsland withCenterY(int newCenterY) {
            return new SidewaysIsland(
                centerX,
                newCenterY,
                centerZ,
                radius,
                radiusY,
                halfThickness,
                alongX,
                phase,
                classic,
                surfaceOnPositiveFace,
                shapeSeed
            );
        }

        private int verticalExtentAtTangent(int tangent) {
            // The first 2 tangent blocks are ignored, which adds a margin, and -1 marks a tangent
            // beyond the shape. Example: radius 10, radiusY 8 and tangent 7 give 0.5, then
            // 8*sqrt(1.3225 - 0.25) ≈ 8.28, so the extent is 9 + 2 = 11.
            double projectedTangent = Math.max(0, Math.abs(tangent) - 2) / (double) radius;
            if (projectedTangent > SIDE_VERTICAL_EXTENT_FACTOR) {
                return -1;
            }
            double vertical = radiusY * Math.sqrt(SIDE_VERTICAL_EXTENT_FACTOR * SIDE_VERTICAL_EXTENT_FACTOR
                - projectedTangent * projectedTangent);
            return (int) Math.ceil(vertical) + 2;
        }

        private double normalizedDistanceAt(double tangent, double vertical) {
            double normalizedTangent = tangent / radius;
            double normalizedVertical = vertical / radiusY;
            double angle = Math.atan2(normalizedVertical, normalizedTangent);
            // The edge wobbles between 0.86 and 1.14, so a result ≤ 1 means the point lies inside
            // the wavy outline.
            double edge = 1.0
                + Math.sin(angle * 3.0 + phase) * 0.09
                + Math.sin(angle * 7.0 - phase) * 0.05;
            return Math.hypot(normalizedTangent, normalizedVertical) / edge;
        }

        private class_2350 gravityDirectionAt(double x, double z) {
            // Picks between two directions by which side of the island's centre plane the point
            // lies on. A point exactly on the plane counts as the positive side.
            double normal = alongX ? z - centerZ : x - centerX;
            if (alongX) {
                return normal >= 0.0 ? class_2350.field_11043 : class_2350.field_11035;
            }
            return normal >= 0.0 ? class_2350.field_11039 : class_2350.field_11034;
        }

        private class_2350 surfaceFacing() {
            return alongX
                ? (surfaceOnPositiveFace ? class_2350.field_11035 : class_2350.field_11043)
                : (surfaceOnPositiveFace ? class_2350.field_11034 : class_2350.field_11039);
        }

        private class_2680 dripstoneStateAt(int x, int y, int z) {
            int tangent = alongX ? x - centerX : z - centerZ;
            int vertical = y - centerY;
            // Only points on the every-third grid in the island frame can start a stalactite. The
            // centre point (0,0) skips the chance roll and always gets one.
            if (Math.floorMod(tangent, SIDE_STALACTITE_GRID_SIZE) != 0
                || Math.floorMod(vertical, SIDE_STALACTITE_GRID_SIZE) != 0) {
                return AIR;
            }

            double distance = normalizedDistanceAt(tangent, vertical);
            if (distance > SIDE_STALACTITE_MAX_DISTANCE) {
                return AIR;
            }

            long hash = mix(tangent + 1149, vertical - 689, shapeSeed ^ 0x6D5A4C3B2A190817L);
            if ((tangent != 0 || vertical != 0)
                && positiveMod(hash, 100) >= SIDE_STALACTITE_CHANCE_PERCENT) {
                return AIR;
            }

            class_2350 direction = surfaceFacing().method_10153();
            // sign points away from the surface face, so stalactites hang from the back.
            // anchorNormal is where the body ends on that side. Example: halfThickness 3 at
            // distance 0.6 gives floor(0.5 + 3*0.8) = 2. Offset 0 is the base and offsets
            // 1..length are pointed pieces.
            int sign = surfaceOnPositiveFace ? -1 : 1;
            int anchorNormal = (int) Math.floor(0.5 + halfThickness * Math.sqrt(1.0 - distance * distance));
            int normal = alongX ? z - centerZ : x - centerX;
            int offset = sign * normal - anchorNormal;
            int length = rangedSize(hash >>> 8, STALACTITE_MIN_LENGTH, STALACTITE_MAX_LENGTH);
            if (offset < 0 || offset > length) {
                return AIR;
            }

            int anchorX = alongX ? x : centerX + sign * anchorNormal;
            int anchorZ = alongX ? centerZ + sign * anchorNormal : z;
            // The base must sit on a stone or rock block of this island. On classic islands the
            // soil shell does not qualify, so no stalactite starts there.
            class_2680 anchor = stateAt(anchorX, y, anchorZ);
            if (!anchor.method_27852(ModBlocks.DISTORTION_STONE) && !anchor.method_27852(ModBlocks.DISTORTION_ROCK)) {
                return AIR;
            }
            return offset == 0
                ? BLACK_DRIPSTONE
                : pointedBlackDripstoneState(offset - 1, length, direction);
        }

        private double gravityDistanceAt(class_3218 world, double x, double y, double z) {
            double normal = alongX ? z - centerZ : x - centerX;
            // Classic islands pull only from their soil side. Rock islands pull from whichever
            // side the point is on.
            if (classic && (normal > 0.0) != surfaceOnPositiveFace) {
                return Double.POSITIVE_INFINITY;
            }
            return gravityDistanceAt(
                world,
                x,
                y,
                z,
                SIDE_GRAVITY_EDGE_REACH,
                SIDE_GRAVITY_EDGE_SEARCH_RADIUS,
                normal >= 0.0 ? 1 : -1
            );
        }

        private double retainedGravityDistanceAt(class_3218 world, double x, double y, double z, class_2350 direction) {
            int side;
            // Converts the current direction into the face it pulls toward. A direction that does
            // not match this island's axis gives infinity, so that island cannot hold the
            // direction.
            if (direction == (alongX ? class_2350.field_11043 : class_2350.field_11039)) {
                side = 1;
            } else if (direction == (alongX ? class_2350.field_11035 : class_2350.field_11034)) {
                side = -1;
            } else {
                return Double.POSITIVE_INFINITY;
            }
            if (classic && (side > 0) != surfaceOnPositiveFace) {
                return Double.POSITIVE_INFINITY;
            }
            return gravityDistanceAt(
                world,
                x,
                y,
                z,
                SIDE_GRAVITY_EXIT_EDGE_REACH,
                SIDE_GRAVITY_EXIT_SEARCH_RADIUS,
                side
            );
        }

        private double gravityDistanceAt(
            class_3218 world,
            double x,
            double y,
            double z,
            double edgeReach,
            int searchRadius,
            int side
        ) {
            double tangent = alongX ? x - centerX : z - centerZ;
            double normal = alongX ? z - centerZ : x - centerX;
            double vertical = y - centerY;
            // A bounding-box test rejects points far outside the shape before any world lookup.
            // The sample under the point is tried first. Only if it fails are the (2r+1)² - 1
            // neighbours searched, 48 of them for r=3, keeping the smallest distance.
            if (Math.abs(tangent) > radius * SIDE_VERTICAL_EXTENT_FACTOR + edgeReach
                || Math.abs(vertical) > radiusY * SIDE_VERTICAL_EXTENT_FACTOR + edgeReach
                || Math.abs(normal) > halfThickness + SIDE_GRAVITY_REACH + 1.0) {
                return Double.POSITIVE_INFINITY;
            }

            int blockX = (int) Math.floor(x);
            int blockY = (int) Math.floor(y);
            int blockZ = (int) Math.floor(z);
            int blockTangent = alongX ? blockX - centerX : blockZ - centerZ;
            double direct = gravityDistanceToSurface(
                world,
                tangent,
                normal,
                vertical,
                blockTangent,
                blockY,
                side,
                edgeReach
            );
            if (Double.isFinite(direct)) {
                return direct;
            }

            double nearest = Double.POSITIVE_INFINITY;
            for (int tangentOffset = -searchRadius; tangentOffset <= searchRadius; tangentOffset++) {
                for (int verticalOffset = -searchRadius; verticalOffset <= searchRadius; verticalOffset++) {
                    if (tangentOffset == 0 && verticalOffset == 0) continue;
                    double distance = gravityDistanceToSurface(
                        world,
                        tangent,
                        normal,
                        vertical,
                        blockTangent + tangentOffset,
                        blockY + verticalOffset,
                        side,
                        edgeReach
                    );
                    nearest = Math.min(nearest, distance);
                }
            }
            return nearest;
        }

        private double gravityDistanceToSurface(
            class_3218 world,
            double tangent,
            double normal,
            double vertical,
            int sampleTangent,
            int sampleY,
            int side,
            double edgeReach
        ) {
            // These gaps measure the distance from the point to the sample block's cell in the
            // tangent-vertical plane. They are zero when the point lies within that cell. Example:
            // tangent 3.4 against sample 3 gives max(-0.4, -0.6), which is 0.
            double tangentGap = Math.max(0.0, Math.max(sampleTangent - tangent, tangent - sampleTangent - 1.0));
            int sampleVertical = sampleY - centerY;
            double verticalGap = Math.max(0.0, Math.max(sampleVertical - vertical, vertical - sampleVertical - 1.0));
            double edgeGap = Math.hypot(tangentGap, verticalGap);
            if (edgeGap > edgeReach) return Double.POSITIVE_INFINITY;

            double blockDistance = normalizedDistanceAt(sampleTangent, sampleVertical);
            if (blockDistance > 1.0) return Double.POSITIVE_INFINITY;
            double thickness = 0.5 + halfThickness * Math.sqrt(1.0 - blockDistance * blockDistance);
            // gap is the distance from the face along the chosen side. The point may sit up to 1
            // block inside the face, and no more than 20 blocks outside it.
            double gap = side * normal - thickness;
            if (gap < -1.0 || gap > SIDE_GRAVITY_REACH) return Double.POSITIVE_INFINITY;

            int surfaceOffset = (int) Math.floor(thickness);
            int surfaceX = alongX ? centerX + sampleTangent : centerX + side * surfaceOffset;
            int surfaceZ = alongX ? centerZ + side * surfaceOffset : centerZ + sampleTangent;
            // Unloaded chunks count as no surface. The face block must actually be in the world:
            // soil facing surfaceFacing for classic islands, rock or black dripstone for rock
            // islands. A broken face therefore stops pulling.
            if (!world.method_8393(surfaceX >> 4, surfaceZ >> 4)) return Double.POSITIVE_INFINITY;

            class_2680 surface = world.method_8320(new class_2338(surfaceX, sampleY, surfaceZ));
            if (classic) {
                if (!surface.method_27852(ModBlocks.DISTORTION_SOIL)
                    || surface.method_11654(DistortionSoilBlock.FACING) != surfaceFacing()) {
                    return Double.POSITIVE_INFINITY;
                }
            } else if (!surface.method_27852(ModBlocks.DISTORTION_ROCK)
                && !surface.method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK)) {
                return Double.POSITIVE_INFINITY;
            }

            return Math.hypot(Math.max(0.0, gap), edgeGap);
        }

        private int verticalExtent() {
            // Example: radiusY 8 gives ceil(9.2) + 1 = 11 blocks above and below the centre, and
            // every per-column loop over a sideways island uses this range.
            return (int) Math.ceil(radiusY * SIDE_VERTICAL_EXTENT_FACTOR) + 1;
        }

        private boolean coversColumn(int x, int z) {
            int tangent = alongX ? x - centerX : z - centerZ;
            int normal = alongX ? z - centerZ : x - centerX;
            // The normal bound adds the longest stalactite plus one block to the body's half
            // thickness, so columns holding only dripstone are also reported.
            return Math.abs(tangent) <= radius * SIDE_VERTICAL_EXTENT_FACTOR + 1
                && Math.abs(normal) <= halfThickness + STALACTITE_MAX_LENGTH + 1;
        }

        private class_2680 stateAt(int x, int y, int z) {
            int tangent = alongX ? x - centerX : z - centerZ;
            int normal = alongX ? z - centerZ : x - centerX;
            int vertical = y - centerY;
            double distance = normalizedDistanceAt(tangent, vertical);
            if (distance > 1.0) {
                return AIR;
            }

            // Example: halfThickness 4 at the centre gives thickness 4.5, so |normal| ≤ 4 is
            // solid. |normal| < 3.3 is INNER, and |normal| = 4 is soil on the surface side and
            // INNER on the other. Beyond distance 0.72 there is no core.
            double thickness = 0.5 + halfThickness * Math.sqrt(1.0 - distance * distance);
            if (Math.abs(normal) > thickness) {
                return AIR;
            }

            if (distance <= 0.72 && Math.abs(normal) < thickness - 1.2) {
                return INNER;
            }
            if (classic) {
                if ((normal > 0) == surfaceOnPositiveFace
                    && normal != 0
                    && Math.abs(normal) >= thickness - 1.2) {
                    return TOP.method_11657(DistortionSoilBlock.FACING, surfaceFacing());
                }
                return INNER;
            }
            return ROCK.method_11657(DistortionRockBlock.FACING, surfaceFacing());
        }
    }

    /**
     * Includes the seed and the island kind so that entries for different worlds or kinds never
     * collide.
     */
    private record SideCellKey(long generationSeed, int cellX, int cellZ, boolean classic) {}

    /**
     * An ellipse rotated by rotationCos/rotationSin, with a wavy edge from edgeLimit. Every height
     * query is computed from these fields and the generation seed.
     */
    private record Island(
        int centerX,
        int centerZ,
        int radiusX,
        int radiusZ,
        double rotationCos,
        double rotationSin,
        double phase,
        int topY,
        long shapeSeed,
        boolean rockSurface
    ) {
        private boolean contains(int x, int z) {
            // A column is inside when its rotated ellipse distance is within the wavy edge limit
            // for that position.
            return normalizedDistance(x, z) <= edgeLimit(x, z);
        }

        private int surfaceYAt(int x, int z) {
            double inward = inwardFactor(x, z);
            // Example: inward 0.5 gives floor(1.6) = 1. Columns from inward 0.9375 upward reach
            // the full relief of 3.
            int relief = Math.clamp((int) Math.floor(inward * (MAX_SURFACE_RELIEF + 0.2)), 0, MAX_SURFACE_RELIEF);
            return topY + relief;
        }

        private int mountainRiseAt(int x, int z, double strength) {
            if (strength == 0.0) return 0;

            // Distance is measured relative to the local edge. The rise stays at its peak out to
            // 0.15 of the way to the edge and reaches zero at the edge. Example: radii 40/30 give
            // a peak of 25.5, and strength 0.8 at the centre gives floor(20.4) = 20.
            double distance = normalizedDistance(x, z) / edgeLimit(x, z);
            double slope = Math.clamp((distance - 0.15) / 0.85, 0.0, 1.0);
            double roundedSummit = 1.0 - InfiniteEndChunkGenerator.smoothStep(slope);
            double peakHeight = Math.min(56.0, Math.min(radiusX, radiusZ) * 0.85);
            return (int) Math.floor(peakHeight * roundedSummit * strength);
        }

        private int bottomYAt(int x, int z, int surfaceY, long generationSeed) {
            double inward = inwardFactor(x, z);
            int variation = InfiniteEndChunkGenerator.positiveMod(
                InfiniteEndChunkGenerator.mix(x, z, generationSeed ^ shapeSeed),
                ISLAND_DEPTH_VARIATION
            );
            // Example: inward 1 with variation 2 gives a depth of 4 + 5 + 2 = 11, so the bottom is
            // surfaceY - 10. At the edge (inward 0) the depth is only 4..6.
            int depth = ISLAND_BASE_DEPTH
                + (int) Math.floor(inward * ISLAND_SHAPE_DEPTH)
                + variation;
            return surfaceY - depth + 1;
        }

        private int stalactiteLengthAt(int x, int z, long generationSeed) {
            // Anchors lie on a 6-block grid jittered ±3, each reaching 1 or 2 blocks. An anchor
            // must be inside the island and at least inward 0.18 from its edge. Lengths taper
            // sharply: at distance 1 from the anchor, 6 - 5 is still 1, and at √2 the floor of 1
            // applies.
            int baseCellX = Math.floorDiv(x + STALACTITE_GRID_SIZE / 2, STALACTITE_GRID_SIZE);
            int baseCellZ = Math.floorDiv(z + STALACTITE_GRID_SIZE / 2, STALACTITE_GRID_SIZE);
            int longest = 0;
            for (int offsetX = -1; offsetX <= 1; offsetX++) {
                for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                    int cellX = baseCellX + offsetX;
                    int cellZ = baseCellZ + offsetZ;
                    long hash = InfiniteEndChunkGenerator.mix(cellX + 1491, cellZ - 695, generationSeed ^ shapeSeed);
                    if (InfiniteEndChunkGenerator.positiveMod(hash, 100) >= STALACTITE_CHANCE_PERCENT) continue;

                    int anchorX = cellX * STALACTITE_GRID_SIZE
                        + InfiniteEndChunkGenerator.jitter(hash >>> 16, STALACTITE_GRID_SIZE / 2);
                    int anchorZ = cellZ * STALACTITE_GRID_SIZE
                        + InfiniteEndChunkGenerator.jitter(hash >>> 32, STALACTITE_GRID_SIZE / 2);
                    int radius = 1 + InfiniteEndChunkGenerator.positiveMod(hash >>> 48, 2);
                    int deltaX = x - anchorX;
                    int deltaZ = z - anchorZ;
                    int distanceSquared = deltaX * deltaX + deltaZ * deltaZ;
                    if (distanceSquared > radius * radius) continue;
                    if (!contains(anchorX, anchorZ)) continue;
                    if (inwardFactor(anchorX, anchorZ) < 0.18) continue;

                    int maxLength = InfiniteEndChunkGenerator.rangedSize(
                        hash >>> 8,
                        STALACTITE_MIN_LENGTH,
                        STALACTITE_MAX_LENGTH
                    );
                    int taper = (int) Math.floor(Math.sqrt(distanceSquared) * 5.0);
                    longest = Math.max(longest, Math.max(1, maxLength - taper));
                }
            }
            return longest;
        }

        private double inwardFactor(int x, int z) {
            double edge = edgeLimit(x, z);
            double distance = normalizedDistance(x, z);
            // Zero at the outline, rising linearly to 1 when the column is 0.72 normalised units
            // inside it.
            return Math.max(0.0, Math.min(1.0, (edge - distance) / 0.72));
        }

        private double normalizedDistance(int x, int z) {
            double localX = x - centerX;
            double localZ = z - centerZ;
            // Rotates the offset into the island's own axes, so that radiusX and radiusZ apply
            // after rotation.
            double rotatedX = localX * rotationCos + localZ * rotationSin;
            double rotatedZ = -localX * rotationSin + localZ * rotationCos;
            double normalizedX = rotatedX / radiusX;
            double normalizedZ = rotatedZ / radiusZ;
            return Math.sqrt(normalizedX * normalizedX + normalizedZ * normalizedZ);
        }

        private double edgeLimit(int x, int z) {
            double localX = x - centerX;
            double localZ = z - centerZ;
            double rotatedX = localX * rotationCos + localZ * rotationSin;
            double rotatedZ = -localX * rotationSin + localZ * rotationCos;
            double angle = Math.atan2(rotatedZ, rotatedX);
            // The coarse term changes per 8x8 block area and adds up to ±0.045, on top of the two
            // sine waves. The limit therefore ranges from 0.775 to 1.225.
            long coarseHash = InfiniteEndChunkGenerator.mix(Math.floorDiv(x, 8), Math.floorDiv(z, 8), shapeSeed);
            double coarse = InfiniteEndChunkGenerator.positiveMod(coarseHash, 2001) / 1000.0 - 1.0;
            return 1.0
                + Math.sin(angle * 3.0 + phase) * 0.11
                + Math.sin(angle * 5.0 - phase * 0.7) * 0.07
                + coarse * 0.045;
        }
    }
}
