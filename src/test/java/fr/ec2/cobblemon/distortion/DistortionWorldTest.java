/*
 * Boots one shared Game and checks through the built-in registries that the mod's entry point
 * registered its blocks, items, chunk generator, structures and palette. It also checks that the
 * player mixin is applied.
 */
package fr.ec2.cobblemon.distortion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.portal.DistortionPortalReturnData;
import fr.ec2.cobblemon.distortion.worldgen.InfiniteEndChunkGenerator;

import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** J1: the main entry point registers everything and the mixins are applied. */
class DistortionWorldTest {
    private static final Game GAME = new Game();

    @Test
    void registersTheModsContentAndAppliesTheMixins() {
        // Counts every block whose registry id uses the mod's namespace, so adding or removing a
        // block changes the expected 17.
        long blocks = class_7923.field_41175.entries().stream()
                .filter(entry -> entry.registryKey().getValue().getNamespace().equals(DistortionWorld.MOD_ID)).count();
        assertEquals(17, blocks);
        // These ids carry no mod namespace, yet each must resolve to a block item. The next line
        // shows that the wall id resolves to the mod's own block.
        for (String path : new String[]{"dripstone_stairs", "dripstone_slab", "dripstone_wall"}) {
            assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(class_2960.method_60656(path)));
        }
        assertSame(ModBlocks.DISTORTION_DRIPSTONE_WALL, class_7923.field_41175.method_10223(class_2960.method_60656("dripstone_wall")));
        // The portal has no item: looking up its id returns the registry default, which is the
        // same item as "air".
        assertEquals(class_7923.field_41178.method_10223(class_2960.method_60656("air")),
                class_7923.field_41178.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, "distortion_portal")));
        // Calling toString makes a null lookup throw instead of passing.
        assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, "azure_flute")).toString());
        assertNotNull(class_7923.field_41180.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, "distortion_portal")));
        assertSame(InfiniteEndChunkGenerator.CODEC,
                class_7923.field_41157.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, "infinite_end")));
        for (String structure : new String[]{"turnback_cave", "pillar_ruins", "distortion_ruins", "buried_distortion_ruins"}) {
            assertNotNull(class_7923.field_41147.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, structure)));
            assertNotNull(class_7923.field_41146.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, structure)));
        }
        assertNotNull(class_7923.field_41161.method_10223(class_2960.method_60655(DistortionWorld.MOD_ID, "distortion_ruin_palette")));
        // A player made by the server is an instance of the interface, which shows that the mixin
        // adding return-portal data to players took effect.
        assertInstanceOf(DistortionPortalReturnData.class, GAME.server.addPlayer(GAME.overworld, 0, 64, 0));
    }
}
