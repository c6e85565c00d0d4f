// Part of the Minecraft stand-in: the values of the slab type, stair shape and block half properties.
package net.minecraft;

public final class BlockShapeEnums {
    private BlockShapeEnums() {
    }

    public enum SlabType implements class_3542 {
        TOP, BOTTOM, DOUBLE;

        @Override
        public String method_15434() {
            return name().toLowerCase();
        }
    }

    public enum StairShape implements class_3542 {
        STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT;

        @Override
        public String method_15434() {
            return name().toLowerCase();
        }
    }

    public enum BlockHalf implements class_3542 {
        TOP, BOTTOM;

        @Override
        public String method_15434() {
            return name().toLowerCase();
        }
    }
}
