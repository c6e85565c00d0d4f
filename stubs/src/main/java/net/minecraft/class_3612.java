// Stand-in for Minecraft's Fluids (class_3612).
package net.minecraft;

public final class class_3612 {
    public static final class_3611 EMPTY = new class_3611(0);
    public static final class_3609 field_15910 = new class_3609(5);
    /**
     * The tick rate is fixed at 30 here, while the game's lava ticks every 10 in ultrawarm
     * dimensions.
     */
    public static final class_3609 LAVA = new class_3609(30);

    private class_3612() {
    }
}
