// Stand-in for Minecraft's SimpleInventory (class_1277): a fixed number of slots.
package net.minecraft;

import java.util.Arrays;

public class class_1277 implements class_1263 {
    private final class_1799[] slots;

    public class_1277(int size) {
        slots = new class_1799[size];
        Arrays.fill(slots, class_1799.EMPTY);
    }

    @Override
    public int method_5439() {
        return slots.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /**
     * Stores the stack as given, without the game's count cap or markDirty call.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
