// Stand-in for Minecraft's BlockRotation (class_2470).
package net.minecraft;

public enum class_2470 {
    field_11467,
    field_11463,
    field_11464,
    field_11465;

    public class_2350 method_10503(class_2350 direction) {
        if (direction.method_10166().method_10178()) {
            return direction;
        }
        return switch (this) {
            case field_11463 -> direction.method_10170();
            case field_11464 -> direction.method_10153();
            case field_11465 -> direction.method_10170().method_10170().method_10170();
            default -> direction;
        };
    }

    /** Rotates a position about the pivot around the vertical axis. */
    public class_2338 rotate(class_2338 pos, class_2338 pivot) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        int px = pivot.method_10263(), pz = pivot.method_10260();
        return switch (this) {
            case field_11465 -> new class_2338(px - pz + z, y, px + pz - x);
            case field_11463 -> new class_2338(px + pz - z, y, pz - px + x);
            case field_11464 -> new class_2338(px + px - x, y, pz + pz - z);
            default -> pos;
        };
    }
}
