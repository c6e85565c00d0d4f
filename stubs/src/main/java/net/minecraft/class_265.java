// Stand-in for Minecraft's VoxelShape (class_265): here a single box in block units, or empty.
package net.minecraft;

public final class class_265 {
    public static final class_265 FULL_CUBE = new class_265(0, 0, 0, 1, 1, 1);
    public static final class_265 EMPTY = new class_265(0, 0, 0, 0, 0, 0);
    private final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_265(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean isEmpty() {
        return minX >= maxX || minY >= maxY || minZ >= maxZ;
    }

    /** Whether the face on this side is covered between min and max on its two axes. */
    public boolean coversFace(class_2350 side, double min, double max) {
        if (isEmpty()) {
            return false;
        }
        boolean touches = switch (side) {
            case field_11033 -> minY <= 0;
            case field_11036 -> maxY >= 1;
            case field_11043 -> minZ <= 0;
            case field_11035 -> maxZ >= 1;
            case field_11039 -> minX <= 0;
            case field_11034 -> maxX >= 1;
        };
        boolean x = minX <= min && maxX >= max, y = minY <= min && maxY >= max, z = minZ <= min && maxZ >= max;
        return touches && switch (side.method_10166()) {
            case field_11048 -> y && z;
            case field_11052 -> x && z;
            case field_11051 -> x && y;
        };
    }

    public boolean isFullCube() {
        return minX <= 0 && minY <= 0 && minZ <= 0 && maxX >= 1 && maxY >= 1 && maxZ >= 1;
    }

    public class_238 at(class_2338 pos) {
        return new class_238(pos.method_10263() + minX, pos.method_10264() + minY, pos.method_10260() + minZ,
                pos.method_10263() + maxX, pos.method_10264() + maxY, pos.method_10260() + maxZ);
    }
}
