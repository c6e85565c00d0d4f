// Stand-in for Minecraft's WorldAccess (class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1945 {
    void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    class_5819 method_8409();

    MinecraftServer method_8503();

    void method_39279(class_2338 pos, class_2248 block, int delay);

    void method_39281(class_2338 pos, class_3611 fluid, int delay);
}
