// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (the first 9 the hotbar),
// 4 armor slots and the off hand.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1661 extends class_1277 {
    public static final int OFF_HAND = 40;
    public int selectedSlot;

    public class_1661() {
        super(41);
    }

    public class_1799 getMainHandStack() {
        return method_5438(selectedSlot);
    }

    public boolean method_55753(Predicate<class_1799> predicate) {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (predicate.test(method_5438(slot))) {
                return true;
            }
        }
        return false;
    }
}
