/*
 * Does two jobs for class_3222. First, while DistortionConfig reports the vanilla End disabled, it
 * cancels transfers whose destination world key is class_1937.field_25181, both from method_5731
 * and from the method_48105 teleport, and shows the player a message. Second, it implements
 * DistortionPortalReturnData with unique fields for a return portal position and yaw. These are
 * written to NBT under "DistortionReturnPortal" in method_5652, restored in method_5749, and
 * copied from the old player object in method_14203. NaN yaw means no yaw was given.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.DistortionConfig;
import fr.ec2.cobblemon.distortion.portal.DistortionPortalReturnData;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements DistortionPortalReturnData {
    /**
     * NBT key of the nested compound holding X, Y, Z and an optional Yaw.
     */
    @Unique
    private static final String DISTORTION_RETURN_PORTAL = "DistortionReturnPortal";

    @Unique
    private boolean distortion$hasReturnPortal;

    @Unique
    private double distortion$returnPortalX;

    @Unique
    private double distortion$returnPortalY;

    @Unique
    private double distortion$returnPortalZ;

    /**
     * NaN marks a missing yaw; it is then left out of NBT and read back as NaN.
     */
    @Unique
    private float distortion$returnPortalYaw = Float.NaN;

    // Cancels the transport to the vanilla End while it is disabled.
    @Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;", at = @At("HEAD"), cancellable = true)
    private void distortion$blockEndPortal(class_5454 target, CallbackInfoReturnable<class_1297> callback) {
        // comp_2820 is the target's destination world, checked before any vanilla transfer code
        // runs.
        if (distortion$isEndDisabled(target.comp_2820())) {
            distortion$notifyPlayer();
            // Returning null from the head skips the whole transfer, so callers get no resulting
            // entity.
            callback.setReturnValue(null);
        }
    }

    @Inject(method = "method_48105(Lnet/minecraft/class_3218;DDDLjava/util/Set;FF)Z", at = @At("HEAD"), cancellable = true)
    private void distortion$blockEndCommand(class_3218 world, double x, double y, double z, Set<?> positionFlags, float yaw, float pitch, CallbackInfoReturnable<Boolean> callback) {
        if (distortion$isEndDisabled(world)) {
            distortion$notifyPlayer();
            // False reports the teleport as not performed.
            callback.setReturnValue(false);
        }
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void distortion$writeReturnPortal(class_2487 nbt, CallbackInfo callback) {
        // Nothing is written without a return portal, so a later read finds no compound and clears
        // the flag.
        if (!distortion$hasReturnPortal) {
            return;
        }

        class_2487 portal = new class_2487();
        portal.method_10549("X", distortion$returnPortalX);
        portal.method_10549("Y", distortion$returnPortalY);
        portal.method_10549("Z", distortion$returnPortalZ);

        if (!Float.isNaN(distortion$returnPortalYaw)) {
            portal.method_10548("Yaw", distortion$returnPortalYaw);
        }

        nbt.method_10566(DISTORTION_RETURN_PORTAL, portal);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void distortion$readReturnPortal(class_2487 nbt, CallbackInfo callback) {
        // Type id 10 is a compound; a missing key or a value of another type counts as absent and
        // resets the flag, even if it was set before.
        distortion$hasReturnPortal = nbt.method_10573(DISTORTION_RETURN_PORTAL, 10);
        if (!distortion$hasReturnPortal) {
            return;
        }

        class_2487 portal = nbt.method_10562(DISTORTION_RETURN_PORTAL);
        distortion$returnPortalX = portal.method_10574("X");
        distortion$returnPortalY = portal.method_10574("Y");
        distortion$returnPortalZ = portal.method_10574("Z");
        // Type id 5 is a float; a missing or differently typed Yaw falls back to NaN.
        distortion$returnPortalYaw = portal.method_10573("Yaw", 5)
            ? portal.method_10583("Yaw")
            : Float.NaN;
    }

    @Inject(method = "method_14203", at = @At("TAIL"))
    private void distortion$copyReturnPortal(class_3222 oldPlayer, boolean alive, CallbackInfo callback) {
        // The cast holds because the old player is also a class_3222 and so carries this mixin.
        DistortionPortalReturnData oldData = (DistortionPortalReturnData) oldPlayer;
        // If the old player has no return portal, the new one keeps its own field values.
        if (oldData.distortion$hasReturnPortal()) {
            distortion$setReturnPortal(
                oldData.distortion$getReturnPortalX(),
                oldData.distortion$getReturnPortalY(),
                oldData.distortion$getReturnPortalZ(),
                oldData.distortion$getReturnPortalYaw()
            );
        }
    }

    @Override
    public void distortion$setReturnPortal(double x, double y, double z, float yaw) {
        // Any call marks the portal as present, even when yaw is NaN.
        distortion$hasReturnPortal = true;
        distortion$returnPortalX = x;
        distortion$returnPortalY = y;
        distortion$returnPortalZ = z;
        distortion$returnPortalYaw = yaw;
    }

    @Override
    public boolean distortion$hasReturnPortal() {
        return distortion$hasReturnPortal;
    }

    @Override
    public double distortion$getReturnPortalX() {
        return distortion$returnPortalX;
    }

    @Override
    public double distortion$getReturnPortalY() {
        return distortion$returnPortalY;
    }

    @Override
    public double distortion$getReturnPortalZ() {
        return distortion$returnPortalZ;
    }

    @Override
    public float distortion$getReturnPortalYaw() {
        return distortion$returnPortalYaw;
    }

    @Unique
    private boolean distortion$isEndDisabled(class_3218 destination) {
        // Blocks only when both hold: the config disables the vanilla End and the destination key
        // is class_1937.field_25181.
        return !DistortionConfig.isVanillaEndEnabled() && destination.method_27983().equals(class_1937.field_25181);
    }

    @Unique
    private void distortion$notifyPlayer() {
        ((class_3222) (Object) this).method_7353(
            class_2561.method_43471("message.legendarysinnoh.end_disabled"),
            true
        );
    }
}
