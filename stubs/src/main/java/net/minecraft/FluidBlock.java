// Part of the Minecraft stand-in: a block made of a fluid, such as water.
package net.minecraft;

public final class FluidBlock extends class_2248 {
    final class_3611 fluid;

    public FluidBlock(class_3611 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }
}
