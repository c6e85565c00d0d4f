// Stand-in for Minecraft's Fluid (class_3611).
package net.minecraft;

public class class_3611 {
    private final int tickRate;
    private final class_3610 defaultState = new class_3610(this);

    public class_3611(int tickRate) {
        this.tickRate = tickRate;
    }

    public int method_15789(class_4538 world) {
        // The world argument is ignored; Minecraft's lava ticks faster in ultrawarm dimensions.
        return tickRate;
    }

    public class_3610 getDefaultState() {
        return defaultState;
    }
}
