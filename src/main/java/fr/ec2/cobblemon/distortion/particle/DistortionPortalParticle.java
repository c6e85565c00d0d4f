/*
 * Defines a particle that extends class_709 and tints itself from one random brightness value,
 * plus a factory that builds one particle per call and hands each the sprite set it was created
 * with.
 */
package fr.ec2.cobblemon.distortion.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_709;

public final class DistortionPortalParticle extends class_709 {
    private DistortionPortalParticle(class_638 world, double x, double y,
            double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        // brightness is 0.75 plus a quarter of the float from field_3840.method_43057(). A float
        // of 0.5 gives 0.875, so the factors passed to method_3084 become about 0.166, 0.481 and
        // 0.569. The 0.19:0.55:0.65 ratio never changes.
        float brightness = 0.75f + field_3840.method_43057() * 0.25f;
        method_3084(0.19f * brightness, 0.55f * brightness,
                0.65f * brightness);
    }

    /**
     * Builds each particle with the sprite set given when the factory is created.
     */
    public static final class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                double x, double y, double z, double velocityX, double velocityY,
                double velocityZ) {
            DistortionPortalParticle particle = new DistortionPortalParticle(
                    world, x, y, z, velocityX, velocityY, velocityZ);
            particle.method_18140(sprites);
            return particle;
        }
    }
}
