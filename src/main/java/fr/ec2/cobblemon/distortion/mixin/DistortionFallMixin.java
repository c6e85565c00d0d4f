/*
 * In the world whose key equals DistortionWorld.WORLD_KEY, this mixin cuts the damage amount
 * passed from method_5747 to method_5643 to a quarter, and slows long free falls a little on every
 * method_6007 call. The damage hook only rewrites the amount argument. The cushion hook runs at
 * the start of method_6007, reads the world velocity through GravityChangerAPI and takes drag off
 * along the current gravity direction, so it works under changed gravity too. Both hooks check the
 * world key on their own and share no state.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.DistortionWorld;

import gravity_changer.api.GravityChangerAPI;

import net.minecraft.class_1309;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class DistortionFallMixin {
    /**
     * Applied to the amount argument, so 8 damage becomes 2.
     */
    private static final float FALL_DAMAGE_MULTIPLIER = 0.25F;
    /**
     * No drag is added until field_6017 reaches 12.
     */
    private static final float CUSHION_START_DISTANCE = 12.0F;
    /**
     * Speed along gravity above which drag applies; the fall is eased toward this speed but never
     * pushed below it.
     */
    private static final double CUSHION_MIN_SPEED = 0.7;
    private static final double CUSHION_STRENGTH = 0.05;

    @ModifyArg(method = "method_5747", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"), index = 1)
    private float legendarysinnoh$reduceFallDamage(float damage) {
        class_1309 entity = (class_1309) (Object) this;
        return entity.method_37908().method_27983().equals(DistortionWorld.WORLD_KEY)
            ? damage * FALL_DAMAGE_MULTIPLIER
            : damage;
    }

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void legendarysinnoh$cushionLongFalls(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        // Returns early outside the distortion world, below the start distance, or when any of the
        // listed state checks on the entity is true, so only the remaining cases are slowed.
        if (!entity.method_37908().method_27983().equals(DistortionWorld.WORLD_KEY)
            || entity.field_6017 < CUSHION_START_DISTANCE
            || entity.method_24828()
            || entity.method_5765()
            || entity.method_5740()
            || entity.method_6128()
            || entity.method_5799()
            || entity.method_5771()) {
            return;
        }

        class_2350 gravity = GravityChangerAPI.getGravityDirection(entity);
        // Unit vector from the gravity direction's offsets, so the dot product below gives speed
        // along gravity whichever way it points.
        class_243 gravityVector = new class_243(gravity.method_10148(), gravity.method_10164(), gravity.method_10165());
        class_243 velocity = GravityChangerAPI.getWorldVelocity(entity);
        // Speed along the current gravity direction
        double downwardSpeed = velocity.method_1026(gravityVector);

        if (downwardSpeed <= CUSHION_MIN_SPEED) {
            return;
        }

        // Drag grows with the excess speed: at 1.7 it is (1.7 - 0.7) * 0.05 = 0.05 per call, at
        // 0.8 only 0.005.
        double drag = (downwardSpeed - CUSHION_MIN_SPEED) * CUSHION_STRENGTH;
        // Subtracting drag times the unit gravity vector changes only the component along gravity
        // and leaves sideways motion as it was.
        GravityChangerAPI.setWorldVelocity(entity, velocity.method_1020(gravityVector.method_1021(drag)));
    }
}
