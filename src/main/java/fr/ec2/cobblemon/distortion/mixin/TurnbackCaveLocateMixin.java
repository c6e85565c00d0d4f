/*
 * Adjusts the result of class_2794's structure locate method after it returns. When the found
 * structure is a TurnbackCaveStructure, the position becomes the one from
 * TurnbackCaveStructure.locateEntrance. For a PillarRuinsStructure it becomes
 * PillarRuinsStructure.locateCenter. Any other structure keeps the original pair. The structure
 * entry is reused in each new pair, so only the reported position changes.
 */
package fr.ec2.cobblemon.distortion.mixin;

import com.mojang.datafixers.util.Pair;

import fr.ec2.cobblemon.distortion.worldgen.PillarRuinsStructure;
import fr.ec2.cobblemon.distortion.worldgen.TurnbackCaveStructure;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2794.class)
public abstract class TurnbackCaveLocateMixin {
    @Inject(method = "method_12103(Lnet/minecraft/class_3218;Lnet/minecraft/class_6885;Lnet/minecraft/class_2338;IZ)Lcom/mojang/datafixers/util/Pair;", at = @At("RETURN"), cancellable = true)
    private void distortion$locateStructureTarget(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferenced, CallbackInfoReturnable<Pair<class_2338, class_6880<class_3195>>> result) {
        Pair<class_2338, class_6880<class_3195>> found = result.getReturnValue();
        // A null result means nothing was found, so there is no position to adjust.
        if (found == null) {
            return;
        }

        // comp_349 unwraps the found entry to the structure itself, so the checks test its runtime
        // class.
        if (found.getSecond().comp_349() instanceof TurnbackCaveStructure) {
            class_2338 entrance = TurnbackCaveStructure.locateEntrance(world, found.getFirst());
            result.setReturnValue(Pair.of(entrance, found.getSecond()));
        } else if (found.getSecond().comp_349() instanceof PillarRuinsStructure) {
            class_2338 ruins = PillarRuinsStructure.locateCenter(world, found.getFirst());
            result.setReturnValue(Pair.of(ruins, found.getSecond()));
        }
    }
}
