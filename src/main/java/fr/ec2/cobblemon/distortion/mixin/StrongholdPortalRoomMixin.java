/*
 * While DistortionConfig reports the vanilla End disabled, cancels method_14931 of
 * class_3421.class_3428 at its head, so none of its body runs. With the End enabled the method
 * runs as usual.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.DistortionConfig;

import net.minecraft.class_3421;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3421.class_3428.class)
public abstract class StrongholdPortalRoomMixin {
    @Inject(method = "method_14931", at = @At("HEAD"), cancellable = true)
    private void distortion$skipPortalRoom(CallbackInfo callback) {
        if (!DistortionConfig.isVanillaEndEnabled()) {
            callback.cancel();
        }
    }
}
