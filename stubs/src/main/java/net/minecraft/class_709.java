// Stand-in for Minecraft's PortalParticle (class_709): a purple speck drifting from a portal.
package net.minecraft;

public class class_709 extends class_4003 {
    protected class_709(class_638 world, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        float brightness = field_3840.method_43057() * 0.6F + 0.4F;
        method_3084(brightness * 0.9F, brightness * 0.3F, brightness);
    }
}
