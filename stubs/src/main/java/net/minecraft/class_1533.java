// Stand-in for Minecraft's ItemFrameEntity (class_1533): shows one item.
package net.minecraft;

public final class class_1533 extends class_1297 {
    private class_1799 heldStack = class_1799.EMPTY;

    public class_1533(class_1937 world, double x, double y, double z) {
        super(class_1299.ITEM_FRAME, world);
        setPosition(x, y, z);
    }

    public class_1799 getHeldItemStack() {
        return heldStack;
    }

    /**
     * This stub ignores the update flag and plays no sound; the game's item frame uses the flag to
     * update nearby comparators and plays its add-item sound when the stack is not empty.
     */
    public void method_6933(class_1799 stack, boolean update) {
        heldStack = stack.method_7960() ? class_1799.EMPTY : stack.copyWithCount(1);
    }
}
