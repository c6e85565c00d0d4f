/*
 * Makes the black dripstone blocks pass the vanilla pointed dripstone logic in class_5689 as their
 * vanilla counterparts, except for dripping. Two head hooks cancel the cauldron-drip and
 * drip-particle methods for the black pointed block. A redirect rewrites the block checks in seven
 * listed methods, so a vertical black pointed dripstone passes for class_2246.field_28048 and a
 * black dripstone block passes for class_2246.field_28049. When method_36370 would place a pointed
 * piece next to a vertical black one, a hook places the black variant instead and cancels the
 * vanilla placement.
 */
package fr.ec2.cobblemon.distortion.mixin;

import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.block.PointedBlackDripstoneBlock;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_5689;
import net.minecraft.class_5691;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5689.class)
public abstract class PointedDripstoneBlockMixin {
    @Inject(method = "method_32772", at = @At("HEAD"), cancellable = true)
    private static void legendarysinnoh$skipBlackCauldronDrips(class_2680 state, class_3218 world, class_2338 tip, float dripChance, CallbackInfo callback) {
        // Black pointed dripstone never drips into cauldrons
        if (state.method_27852(ModBlocks.POINTED_BLACK_DRIPSTONE)) {
            callback.cancel();
        }
    }

    @Inject(method = "method_32768(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_3611;)V", at = @At("HEAD"), cancellable = true)
    private static void legendarysinnoh$hideBlackDrops(class_1937 world, class_2338 tip, class_2680 state, class_3611 fluid, CallbackInfo callback) {
        // No drip particles below black pointed dripstone
        if (state.method_27852(ModBlocks.POINTED_BLACK_DRIPSTONE)) {
            callback.cancel();
        }
    }

    // Lets the vanilla checks treat the black variants as their vanilla counterparts
    @Redirect(method = {
        "method_32784(Lnet/minecraft/class_2680;Z)Z",
        "method_32778",
        "method_32774",
        "method_36371(Lnet/minecraft/class_2680;Lnet/minecraft/class_2680;)Z",
        "method_33281",
        "method_33275",
        "method_33278"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_27852(Lnet/minecraft/class_2248;)Z"))
    private static boolean legendarysinnoh$recognizeBlackDripstone(class_2680 state, class_2248 expectedBlock) {
        // Only vertical black pieces count; a black pointed dripstone whose FACING lies on a
        // horizontal axis fails this check just as a foreign block would.
        if (expectedBlock == class_2246.field_28048) {
            return state.method_27852(expectedBlock) || isVerticalBlackDripstone(state);
        }
        if (expectedBlock == class_2246.field_28049) {
            return state.method_27852(expectedBlock) || state.method_27852(ModBlocks.BLACK_DRIPSTONE_BLOCK);
        }
        // Every other expected block is checked exactly as the unmodified call would.
        return state.method_27852(expectedBlock);
    }

    @Inject(method = "method_36370", at = @At("HEAD"), cancellable = true)
    private static void legendarysinnoh$placeBlackDripstone(class_1936 world, class_2338 facePos, class_2350 direction, class_5691 thickness, CallbackInfo callback) {
        // Looks at facePos itself and its neighbours on both sides along direction; with direction
        // down, that is facePos, the block above it and the block below it. If none is vertical
        // black, the vanilla placement runs unchanged.
        if (!isVerticalBlackDripstone(world.method_8320(facePos))
            && !isVerticalBlackDripstone(world.method_8320(facePos.method_10093(direction.method_10153())))
            && !isVerticalBlackDripstone(world.method_8320(facePos.method_10093(direction)))) {
            return;
        }
        // FACING and field_28050 both take the growth direction, field_28051 the given thickness,
        // and field_28052 is true only when the fluid at facePos is class_3612.field_15910.
        class_2680 placedState = ModBlocks.POINTED_BLACK_DRIPSTONE.method_9564()
            .method_11657(PointedBlackDripstoneBlock.FACING, direction)
            .method_11657(class_5689.field_28050, direction)
            .method_11657(class_5689.field_28051, thickness)
            .method_11657(class_5689.field_28052, world.method_8316(facePos).method_15772() == class_3612.field_15910);
        // Flag 3 both updates neighbours and sends the change to clients.
        world.method_8652(facePos, placedState, 3);
        // Cancelling stops the vanilla code from placing its own pointed dripstone over the black
        // one just set.
        callback.cancel();
    }

    /**
     * Vertical here means FACING points up or down, the only orientations the redirect and
     * placement hooks treat as pointed dripstone.
     */
    private static boolean isVerticalBlackDripstone(class_2680 state) {
        return state.method_27852(ModBlocks.POINTED_BLACK_DRIPSTONE)
            && state.method_11654(PointedBlackDripstoneBlock.FACING).method_10166().method_10178();
    }
}
