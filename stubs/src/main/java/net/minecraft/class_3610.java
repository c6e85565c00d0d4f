// Stand-in for Minecraft's FluidState (class_3610).
package net.minecraft;

/**
 * Holds only the fluid, while the game's fluid state also carries properties such as level and
 * falling.
 */
public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public class_3611 method_15772() {
        return fluid;
    }

    public boolean isEmpty() {
        return fluid == class_3612.EMPTY;
    }
}
