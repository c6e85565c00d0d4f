/*
 * Block that reacts only to a summoning orb used on it. With the orb in hand, the clicked position
 * and player go to DistortionPortalFrame.tryActivate, and the click counts as handled only when
 * that activation succeeds.
 */
package fr.ec2.cobblemon.distortion.block;

import fr.ec2.cobblemon.distortion.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public final class BlackDripstoneBlock extends class_2248 {
    public BlackDripstoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!stack.method_31574(ModItems.SUMMONING_ORB)) {
            // Any other item, or a failed activation below, falls through to the normal block
            // interaction, so the click is not consumed.
            return class_9062.field_47731;
        }

        return DistortionPortalFrame.tryActivate(world, pos, player)
                ? class_9062.field_47728
                : class_9062.field_47731;
    }
}
