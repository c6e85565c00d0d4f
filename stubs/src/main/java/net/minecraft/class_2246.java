// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and the game part use.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air",
            new class_2248(settings().noCollision().replaceable().shape(class_265.EMPTY)));
    /**
     * Only deepslate and the dripstone block call method_29292 here; in the game stone,
     * cobblestone, bricks, tuff and the other stone-like blocks also need the right tool.
     */
    public static final class_2248 field_10340 = register("stone", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28888 = register("deepslate", new class_2248(settings().method_9629(3.0F, 6.0F).method_29292()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 GRASS_BLOCK = register("grass_block", new class_2248(settings().method_9632(0.6F)));
    public static final class_2248 field_10102 = register("sand", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 field_10534 = register("red_sand", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 field_10255 = register("gravel", new class_2248(settings().method_9632(0.6F)));
    public static final class_2248 field_9979 = register("sandstone", new class_2248(settings().method_9632(0.8F)));
    public static final class_2248 field_10344 = register("red_sandstone", new class_2248(settings().method_9632(0.8F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(settings().method_9629(2.0F, 6.0F)));
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(settings().method_9629(2.0F, 6.0F)));
    public static final class_2248 field_10056 = register("stone_bricks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10416 = register("cracked_stone_bricks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10552 = register("chiseled_stone_bricks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    /**
     * Except the tuff brick slab, these stairs and slabs get bare settings with no strength set,
     * while the game gives them their base block's strength.
     */
    public static final class_2248 field_10392 = register("stone_brick_stairs", new class_2510(field_10056.method_9564(), settings()));
    public static final class_2248 field_10131 = register("stone_brick_slab", new class_2482(settings()));
    public static final class_2248 field_37557 = register("mud_bricks", new class_2248(settings().method_9629(1.5F, 3.0F)));
    public static final class_2248 field_37558 = register("mud_brick_stairs", new class_2510(field_37557.method_9564(), settings()));
    public static final class_2248 field_37562 = register("mud_brick_slab", new class_2482(settings()));
    public static final class_2248 field_37556 = register("packed_mud", new class_2248(settings().method_9629(1.0F, 3.0F)));
    public static final class_2248 field_10289 = register("polished_granite", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10092 = register("magma_block", new class_2248(settings().method_9632(0.5F)));
    public static final class_2248 field_10135 = register("prismarine", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10104 = register("bricks", new class_2248(settings().method_9629(2.0F, 6.0F)));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(settings().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(settings().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10415 = register("terracotta", new class_2248(settings().method_9629(1.25F, 4.2F)));
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248(settings().method_9632(0.3F).method_9631(state -> 15)));
    public static final class_2248 field_22122 = register("shroomlight", new class_2248(settings().method_9632(1.0F).method_9631(state -> 15)));
    public static final class_2248 field_27165 = register("tuff", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_47030 = register("polished_tuff", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_47034 = register("chiseled_tuff", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_47035 = register("tuff_bricks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_47036 = register("tuff_brick_slab", new class_2482(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_47037 = register("tuff_brick_stairs", new class_2510(field_47035.method_9564(), settings()));
    public static final class_2248 field_47039 = register("chiseled_tuff_bricks", new class_2248(settings().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28049 = register("dripstone_block", new class_2248(settings().method_9629(1.5F, 1.0F).method_29292()));
    public static final class_2248 field_28048 = register("pointed_dripstone", new class_5689(settings().method_9629(1.5F, 3.0F)));
    /**
     * The sapling is a plain plant here, with no stage property and no growth into a tree, unlike
     * the game's sapling block.
     */
    public static final class_2248 field_10394 = register("oak_sapling", new Plant(settings().noCollision().method_9640()
            .shape(class_2248.method_9541(2, 0, 2, 14, 12, 14))));
    public static final class_2248 field_10479 = register("short_grass", new Plant(settings().noCollision().replaceable()
            .method_49229(class_4970.class_2250.field_10655).shape(class_2248.method_9541(2, 0, 2, 14, 13, 14))));
    public static final class_2248 field_28677 = register("spore_blossom", new class_5809(settings().noCollision()));
    /**
     * The portal is a plain block with only the X-axis shape; the game's portal block has an axis
     * property, a Z-axis shape and its own behaviour.
     */
    public static final class_2248 field_10316 = register("nether_portal", new class_2248(settings().noCollision()
            .method_9632(-1.0F).method_9631(state -> 11).shape(class_2248.method_9541(0, 0, 6, 16, 16, 10))));
    public static final class_2248 field_10382 = register("water", new FluidBlock(class_3612.field_15910,
            settings().noCollision().replaceable().shape(class_265.EMPTY)));
    public static final class_2248 field_10034 = register("chest", new ChestBlock(settings().method_9632(2.5F)
            .shape(class_2248.method_9541(1, 0, 1, 15, 14, 15))));
    /**
     * The cauldrons, end portal frame, structure block and jigsaw are plain blocks here with no
     * properties, where the game gives each its own block class.
     */
    public static final class_2248 CAULDRON = register("cauldron", new class_2248(settings().method_9632(2.0F)));
    public static final class_2248 WATER_CAULDRON = register("water_cauldron", new class_2248(settings().method_9632(2.0F)));
    public static final class_2248 END_PORTAL_FRAME = register("end_portal_frame", new class_2248(settings().method_9632(-1.0F)));
    public static final class_2248 field_10465 = register("structure_block", new class_2248(settings().method_9632(-1.0F)));
    public static final class_2248 field_16540 = register("jigsaw", new class_2248(settings().method_9632(-1.0F)));

    private class_2246() {
    }

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.create();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /** Saplings and grass: plants that stand on dirt. */
    private static final class Plant extends class_2261 {
        private static final MapCodec<Plant> CODEC = method_54094(Plant::new);

        private Plant(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        protected MapCodec<? extends class_2261> method_53969() {
            return CODEC;
        }
    }
}
