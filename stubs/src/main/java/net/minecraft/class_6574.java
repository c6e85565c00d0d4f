// Stand-in for Minecraft's RandomSplitter (class_6574): derives random sources from one seed.
package net.minecraft;

public final class class_6574 {
    private final long seed;

    public class_6574(long seed) {
        this.seed = seed;
    }

    public class_5819 method_60628(long value) {
        return new class_5819(class_5819.mix(seed ^ class_5819.mix(value)));
    }
}
