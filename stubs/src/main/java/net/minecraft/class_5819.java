// Stand-in for Minecraft's Random (class_5819): a seeded random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    /** A 64-bit mix (SplitMix64's finaliser) used to derive seeds. */
    public static long mix(long value) {
        // The game's Random has no such helper, so seeds derived here need not match the game's.
        value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
        value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public int method_43054() {
        return random.nextInt();
    }

    public long method_43055() {
        return random.nextLong();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
