/*
 * At the head of class_1533's method_6933, replaces the item stack argument with whatever
 * ElytraReplacement.frameDisplay returns for it, so the rest of the method works with that stack;
 * the boolean argument is untouched.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.item.ElytraReplacement;

import net.minecraft.class_1533;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1533.class)
public abstract class ItemFrameElytraMixin {
    @ModifyVariable(method = "method_6933(Lnet/minecraft/class_1799;Z)V", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_1799 legendarysinnoh$replaceElytraInFrame(class_1799 stack) {
        return ElytraReplacement.frameDisplay(stack);
    }
}
