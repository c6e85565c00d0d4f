// Stand-in for Minecraft's ScreenHandler (class_1703): an open screen's slots and cursor.
package net.minecraft;

public class class_1703 {
    private class_1799 cursorStack = class_1799.EMPTY;
    /** How often the contents were sent to the client. */
    public int contentUpdates;

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    public void method_7623() {
        contentUpdates++;
    }
}
