/*
 * Checks what the client entry point sets up once a Game exists. It covers the particle factory
 * for the Distortion portal particle, the render layers of three mod blocks, and the gravity
 * changer's preview warning. A particle is spawned through the client's particle manager into a
 * fresh client world, and its class, sprite and colour are inspected.
 */
package fr.ec2.cobblemon.distortion.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import fr.ec2.cobblemon.distortion.Game;
import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.particle.DistortionPortalParticle;
import fr.ec2.cobblemon.distortion.particle.ModParticles;

import gravity_changer.GravityChangerModClient;

import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4696;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

/** J25: the client entry point. */
class DistortionWorldClientTest {
    @Test
    void registersTheParticleFactoryAndRenderLayersAndHidesTheWarning() {
        new Game();
        // Spawned at (0, 64, 0) with zero velocity.
        class_703 particle = class_310.method_1551().particleManager.addParticle(ModParticles.DISTORTION_PORTAL,
                new class_638(class_1937.field_25179, new class_2874(-64, 384)), 0, 64, 0, 0, 0, 0);
        assertInstanceOf(DistortionPortalParticle.class, particle);
        assertEquals(new class_1058(class_2960.method_60655("legendarysinnoh", "distortion_portal")),
                ((DistortionPortalParticle) particle).getSprite());
        float[] color = particle.getColor();
        // Compares red and green as ratios of blue, so any brightness passes if the hue matches.
        // For example, (0.19, 0.55, 0.65) and half of it both give 0.292 and 0.846.
        assertArrayEquals(new float[]{0.19F / 0.65F, 0.55F / 0.65F}, new float[]{color[0] / color[2], color[1] / color[2]}, 1e-5F);
        // The sapling and the pointed dripstone share one layer, and the portal uses another.
        assertEquals(class_1921.method_23581(), class_4696.getBlockLayer(ModBlocks.DISTORTION_SAPLING.method_9564()));
        assertEquals(class_1921.method_23581(), class_4696.getBlockLayer(ModBlocks.POINTED_BLACK_DRIPSTONE.method_9564()));
        assertEquals(class_1921.method_23583(), class_4696.getBlockLayer(ModBlocks.DISTORTION_PORTAL.method_9564()));
        // A vanilla block keeps the solid layer, so the mapping reaches only the mod's blocks.
        assertEquals(class_1921.getSolid(), class_4696.getBlockLayer(class_2246.field_10340.method_9564()));
        // The gravity changer's preview warning is expected to stay unshown.
        assertFalse(GravityChangerModClient.previewWarningShown);
    }
}
