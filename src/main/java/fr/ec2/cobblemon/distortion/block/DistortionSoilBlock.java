/*
 * Directional soil whose FACING tells Distortion saplings which way they may grow from it; the
 * default state faces UP.
 */
package fr.ec2.cobblemon.distortion.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

public final class DistortionSoilBlock extends class_2248 {
    public static final MapCodec<DistortionSoilBlock> CODEC = method_54094(DistortionSoilBlock::new);
    public static final class_2753 FACING = class_2741.field_12525;

    public DistortionSoilBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING is the opposite of the clicked face, so placing against a block's top face yields
        // DOWN.
        return method_9564().method_11657(FACING, context.method_7715().method_10153());
    }
}
