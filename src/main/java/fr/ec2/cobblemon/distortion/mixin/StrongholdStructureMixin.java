/*
 * After method_41691 has filled the piece collector, and only when DistortionConfig reports the
 * vanilla End disabled, drops every class_3421.class_3428 piece from the collector. The other
 * pieces stay in their original order.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.DistortionConfig;

import java.util.List;

import net.minecraft.class_3188;
import net.minecraft.class_3195;
import net.minecraft.class_3421;
import net.minecraft.class_3443;
import net.minecraft.class_6626;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3188.class)
public abstract class StrongholdStructureMixin {
    @Inject(method = "method_41691", at = @At("TAIL"))
    private static void distortion$removePortalRoom(class_6626 collector, class_3195.class_7149 context, CallbackInfo callback) {
        if (DistortionConfig.isVanillaEndEnabled()) {
            return;
        }

        // The kept pieces are gathered into a new list before clearing, because method_38719 next
        // empties the collector.
        List<class_3443> pieces = collector.method_38714().comp_132().stream()
            .filter(piece -> !(piece instanceof class_3421.class_3428))
            .toList();
        collector.method_38719();
        // Re-adds the kept pieces in their original order; with no portal-room piece present the
        // result matches the input.
        pieces.forEach(collector::method_35462);
    }
}
