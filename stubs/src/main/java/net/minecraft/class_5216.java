// Stand-in for Minecraft's DoublePerlinNoiseSampler (class_5216): a smooth deterministic value
// noise in [-1, 1] (the game's is Perlin noise; this one interpolates hashed lattice values).
package net.minecraft;

public final class class_5216 {
    private final long seed;

    /**
     * Built from a seed alone, while the game's sampler is created from a random source and noise
     * parameters that give its octaves and amplitudes.
     */
    public class_5216(long seed) {
        this.seed = seed;
    }

    public double method_27406(double x, double y, double z) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
        double fx = smooth(x - x0), fy = smooth(y - y0), fz = smooth(z - z0);
        double result = 0.0;
        for (int corner = 0; corner < 8; corner++) {
            int dx = corner & 1, dy = corner >> 1 & 1, dz = corner >> 2 & 1;
            double weight = (dx == 1 ? fx : 1 - fx) * (dy == 1 ? fy : 1 - fy) * (dz == 1 ? fz : 1 - fz);
            result += weight * lattice(x0 + dx, y0 + dy, z0 + dz);
        }
        return result;
    }

    private static double smooth(double t) {
        return t * t * (3 - 2 * t);
    }

    private double lattice(int x, int y, int z) {
        long hash = class_5819.mix(seed ^ x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L);
        return (hash >>> 11) * 0x1.0p-53 * 2.0 - 1.0;
    }
}
