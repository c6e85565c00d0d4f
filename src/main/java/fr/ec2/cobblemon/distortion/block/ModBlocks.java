/*
 * Registers the mod's blocks, each with a matching item except the portal. It also builds a
 * creative tab that lists them along with the mod's items, and adds three extra blocks to an
 * existing building tab. Every field is registered by its static initializer, so the first use of
 * the class runs all registrations in declaration order. initialize then adds the tab and the tab
 * hook. A field that copies another block's settings or default state must be declared below that
 * block.
 */
package fr.ec2.cobblemon.distortion.block;

import fr.ec2.cobblemon.distortion.item.ModItems;
import fr.ec2.cobblemon.distortion.item.PillarRuinsCompassEnchantment;
import fr.ec2.cobblemon.distortion.item.TurnbackCompassEnchantment;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModBlocks {
    /**
     * Static fields run top to bottom. A field that copies settings with method_9630, or takes the
     * default state of an earlier field, reads null if it is moved above that field.
     */
    public static final class_2248 DISTORTION_SOIL = register("distortion_soil",
            new DistortionSoilBlock(class_4970.class_2251.method_9630(class_2246.field_10566)
                    .method_9632(0.7f)
                    .method_29292()));
    public static final class_2248 DISTORTION_STONE = register("distortion_stone",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_28888)
                    .method_9629(3.5f, 6.0f)));
    public static final class_2248 DISTORTION_ROCK = register("distortion_rock",
            new DistortionRockBlock(class_4970.class_2251.method_9630(class_2246.field_28888)
                    .method_9629(3.5f, 6.0f)));
    public static final class_2248 BLACK_DRIPSTONE_BLOCK = register("black_dripstone_block",
            new BlackDripstoneBlock(class_4970.class_2251.method_9630(class_2246.field_28049)));
    public static final class_2248 DRIPSTONE_POLISHED = register("dripstone_polished",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_28049)));
    /**
     * The stairs take DRIPSTONE_POLISHED's default state and settings, so they must stay below
     * that field. The empty braces make an anonymous subclass.
     */
    public static final class_2248 DRIPSTONE_POLISHED_STAIRS = register("dripstone_polished_stairs",
            new class_2510(DRIPSTONE_POLISHED.method_9564(), class_4970.class_2251.method_9630(DRIPSTONE_POLISHED)) {});
    public static final class_2248 DRIPSTONE_POLISHED_SLAB = register("dripstone_polished_slab",
            new class_2482(class_4970.class_2251.method_9630(DRIPSTONE_POLISHED)));
    public static final class_2248 DRIPSTONE_POLISHED_BRICKS = register("dripstone_polished_bricks",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_28049)));
    public static final class_2248 DRIPSTONE_POLISHED_BRICKS_STAIRS = register("dripstone_polished_bricks_stairs",
            new class_2510(DRIPSTONE_POLISHED_BRICKS.method_9564(), class_4970.class_2251.method_9630(DRIPSTONE_POLISHED_BRICKS)) {});
    public static final class_2248 DRIPSTONE_POLISHED_BRICKS_SLAB = register("dripstone_polished_bricks_slab",
            new class_2482(class_4970.class_2251.method_9630(DRIPSTONE_POLISHED_BRICKS)));
    public static final class_2248 DRIPSTONE_POLISHED_BRICKS_WALL = register("dripstone_polished_bricks_wall",
            new class_2544(class_4970.class_2251.method_9630(DRIPSTONE_POLISHED_BRICKS)));
    public static final class_2248 POINTED_BLACK_DRIPSTONE = register("pointed_black_dripstone",
            new PointedBlackDripstoneBlock(class_4970.class_2251.method_9630(class_2246.field_28048)
                    .method_49229(class_4970.class_2250.field_10656)));
    public static final class_2248 DISTORTION_SAPLING = register("distortion_sapling",
            new DistortionSaplingBlock(class_4970.class_2251.method_9630(class_2246.field_10394)
                    .method_49229(class_4970.class_2250.field_10656)
                    .method_9640()));
    public static final class_2248 DISTORTION_VINES = register("distortion_vines",
            new DistortionVinesBlock(class_4970.class_2251.method_9630(class_2246.field_10479)
                    .method_49229(class_4970.class_2250.field_10656)));
    public static final class_2248 DISTORTION_BULB = register("distortion_bulb",
            new DistortionBulbBlock(class_4970.class_2251.method_9630(class_2246.field_10479)
                    .method_49229(class_4970.class_2250.field_10656)
                    .method_9640()));
    public static final class_2248 DISTORTION_BLOSSOM = register("distortion_blossom",
            new DistortionBlossomBlock(class_4970.class_2251.method_9630(class_2246.field_28677)));
    /**
     * The portal goes straight into the block registry without the register helper, so it gets no
     * item and is left out of the tab. method_9631 returns 11 for every state.
     */
    public static final class_2248 DISTORTION_PORTAL = class_2378.method_10230(
            class_7923.field_41175,
            class_2960.method_60655("legendarysinnoh", "distortion_portal"),
            new DistortionPortalBlock(class_4970.class_2251.method_9630(class_2246.field_10316)
                    .method_9631(state -> 11)));

    /**
     * Holds static fields only, so it is never instantiated.
     */
    private ModBlocks() {
    }

    /**
     * As the first use of the class, a call here forces every static field above and below to
     * register before the tab is built. The tab id is fixed, so this is meant to run once during
     * setup.
     */
    public static void initialize() {
        // The tab gets a translatable name and a DISTORTION_STONE icon stack, and method_47324
        // finishes the build before it is registered under legendarysinnoh:main.
        class_2378.method_10230(class_7923.field_44687, class_2960.method_60655("legendarysinnoh", "main"),
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.legendarysinnoh.main"))
                        .method_47320(() -> new class_1799(DISTORTION_STONE))
                        .method_47317((context, entries) -> {
                            // Entries are added in the order listed, which is the order they show
                            // in the tab. The callback runs when the tab's contents are gathered,
                            // by which time every field is set.
                            entries.method_45421(DISTORTION_SOIL);
                            entries.method_45421(DISTORTION_STONE);
                            entries.method_45421(DISTORTION_ROCK);
                            entries.method_45421(BLACK_DRIPSTONE_BLOCK);
                            entries.method_45421(DRIPSTONE_POLISHED);
                            entries.method_45421(DRIPSTONE_POLISHED_STAIRS);
                            entries.method_45421(DRIPSTONE_POLISHED_SLAB);
                            entries.method_45421(DRIPSTONE_POLISHED_BRICKS);
                            entries.method_45421(DRIPSTONE_POLISHED_BRICKS_STAIRS);
                            entries.method_45421(DRIPSTONE_POLISHED_BRICKS_SLAB);
                            entries.method_45421(DRIPSTONE_POLISHED_BRICKS_WALL);
                            entries.method_45421(POINTED_BLACK_DRIPSTONE);
                            entries.method_45421(DISTORTION_SAPLING);
                            entries.method_45421(DISTORTION_VINES);
                            entries.method_45421(DISTORTION_BULB);
                            entries.method_45421(DISTORTION_BLOSSOM);
                            entries.method_45421(ModItems.SUMMONING_ORB);
                            entries.method_45421(ModItems.ADAMANT_SUMMONING_ORB);
                            entries.method_45421(ModItems.LUSTROUS_SUMMONING_ORB);
                            entries.method_45421(ModItems.AZURE_FLUTE);
                            // Each creativeBook call returns an Optional built from the context's
                            // comp_1253 value. A stack is added only when one is present, so an
                            // empty result leaves the book out instead of failing.
                            TurnbackCompassEnchantment.creativeBook(context.comp_1253()).ifPresent(entries::method_45420);
                            PillarRuinsCompassEnchantment.creativeBook(context.comp_1253()).ifPresent(entries::method_45420);
                        })
                        .method_47324());
        // Hooks the existing building_blocks tab, whose key is built with method_29179 in
        // field_44688, to append the three dripstone blocks declared at the bottom.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("building_blocks")))
                .register(entries -> {
                    // These fields are declared after the methods but are set during class
                    // initialisation, before any tab event can run.
                    entries.method_45421(DISTORTION_DRIPSTONE_STAIRS);
                    entries.method_45421(DISTORTION_DRIPSTONE_SLAB);
                    entries.method_45421(DISTORTION_DRIPSTONE_WALL);
                });
    }

    /**
     * Puts the path under the legendarysinnoh namespace, so "distortion_soil" becomes
     * legendarysinnoh:distortion_soil.
     */
    private static class_2248 register(String path, class_2248 block) {
        return register(class_2960.method_60655("legendarysinnoh", path), block);
    }

    /**
     * Registers the block and a class_1747 item with default item settings under the same id, then
     * returns the block so a field can be assigned in one expression.
     */
    private static class_2248 register(class_2960 id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * These three build their ids with the one-argument method_60656 on a bare path instead of the
     * mod namespace. They copy class_2246.field_28049's default state and settings, and they are
     * still initialised in order after DISTORTION_PORTAL.
     */
    public static final class_2248 DISTORTION_DRIPSTONE_STAIRS =
            register(class_2960.method_60656("dripstone_stairs"),
                    new class_2510(class_2246.field_28049.method_9564(),
                            class_4970.class_2251.method_9630(class_2246.field_28049)) {});

    public static final class_2248 DISTORTION_DRIPSTONE_SLAB =
            register(class_2960.method_60656("dripstone_slab"),
                    new class_2482(class_4970.class_2251.method_9630(class_2246.field_28049)));

    public static final class_2248 DISTORTION_DRIPSTONE_WALL =
            register(class_2960.method_60656("dripstone_wall"),
                    new class_2544(class_4970.class_2251.method_9630(class_2246.field_28049)));
}
