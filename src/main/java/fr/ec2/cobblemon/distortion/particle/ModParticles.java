/*
 * Registers one simple particle type under the legendarysinnoh namespace in a static field.
 * Calling the empty initialize method loads the class, which runs that registration.
 */
package fr.ec2.cobblemon.distortion.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModParticles {
    public static final class_2400 DISTORTION_PORTAL = class_2378.method_10230(
            class_7923.field_41180,
            class_2960.method_60655("legendarysinnoh", "distortion_portal"),
            FabricParticleTypes.simple());

    private ModParticles() {}

    public static void initialize() {}
}
