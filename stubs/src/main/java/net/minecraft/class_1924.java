// Stand-in for Minecraft's EntityView (class_1924).
package net.minecraft;

import java.util.List;

public interface class_1924 {
    List<? extends class_1657> method_18456();
}
