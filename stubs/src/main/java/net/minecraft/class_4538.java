// Stand-in for Minecraft's WorldView (class_4538).
package net.minecraft;

public interface class_4538 extends class_1941 {
    boolean method_8393(int chunkX, int chunkZ);

    boolean method_8608();

    int method_8624(class_2902.class_2903 heightmap, int x, int z);

    class_2791 method_22342(int chunkX, int chunkZ, class_2806 status);

    class_5455 method_30349();

    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    default boolean method_22351(class_2338 pos) {
        // Only this one water fluid counts here; Minecraft tests the water fluid tag, which also
        // holds flowing water.
        return method_8316(pos).method_15772() == class_3612.field_15910;
    }
}
