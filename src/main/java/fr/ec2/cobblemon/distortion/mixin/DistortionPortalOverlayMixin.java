/*
 * Makes the portal overlay drawn in method_1746 use the sprite of ModBlocks.DISTORTION_PORTAL's
 * default state while the client player's portal data is for that block. A flag remembers the last
 * answer. The texture hook updates the flag whenever the player has portal data. The frame hook at
 * the head of method_55798 clears it when there is no player, or when both field_44911 and
 * field_44912 are at or below zero.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.block.ModBlocks;

import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.minecraft.class_9797;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class DistortionPortalOverlayMixin {
    /**
     * Survives between frames so the overlay keeps the chosen texture after field_51994 becomes
     * null, until the frame hook clears it.
     */
    @Unique
    private boolean legendarysinnoh$distortionOverlayActive;

    @Inject(method = "method_55798", at = @At("HEAD"))
    private void legendarysinnoh$clearFinishedPortalOverlay(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || (client.field_1724.field_44911 <= 0.0F && client.field_1724.field_44912 <= 0.0F)) {
            legendarysinnoh$distortionOverlayActive = false;
        }
    }

    @ModifyArg(method = "method_1746", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_773;method_3339(Lnet/minecraft/class_2680;)Lnet/minecraft/class_1058;"))
    private class_2680 legendarysinnoh$useDistortionPortalTexture(class_2680 original) {
        class_310 client = class_310.method_1551();
        // Without portal data the flag keeps its previous value rather than reverting at once.
        if (client.field_1724 != null && client.field_1724.field_51994 != null) {
            legendarysinnoh$distortionOverlayActive = client.field_1724.field_51994
                .method_60703((class_9797) ModBlocks.DISTORTION_PORTAL);
        }
        return legendarysinnoh$distortionOverlayActive
            ? ModBlocks.DISTORTION_PORTAL.method_9564()
            : original;
    }
}
