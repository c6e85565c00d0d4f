/*
 * Sets the shadowed static flag displayPreviewWarning of GravityChangerModClient to false at the
 * head of onInitializeClient, before that method's own code runs, so it reads false from then on.
 */
package fr.ec2.cobblemon.distortion.mixin;

import gravity_changer.GravityChangerModClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GravityChangerModClient.class, remap = false)
public abstract class GravityChangerPreviewMixin {
    /**
     * remap = false because this field and the target method belong to that mod, not to
     * Minecraft's mapped names.
     */
    @Shadow(remap = false)
    private static boolean displayPreviewWarning;

    @Inject(method = "onInitializeClient", at = @At("HEAD"), remap = false)
    private void legendarysinnoh$hideGravityChangerPreview(CallbackInfo callback) {
        displayPreviewWarning = false;
    }
}
