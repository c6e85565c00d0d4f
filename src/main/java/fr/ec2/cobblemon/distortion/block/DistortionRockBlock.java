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

/**
 * The twin of DistortionSoilBlock for the rock surface: rock keeps a facing too, so a sideways
 * island's rock faces its surface side.
 */
public final class DistortionRockBlock extends class_2248 {
    public static final MapCodec<DistortionRockBlock> CODEC = method_54094(DistortionRockBlock::new);
    public static final class_2753 FACING = class_2741.field_12525;

    public DistortionRockBlock(class_4970.class_2251 settings) {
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
        // Faces away from the player, as soil does.
        return method_9564().method_11657(FACING, context.method_7715().method_10153());
    }
}
