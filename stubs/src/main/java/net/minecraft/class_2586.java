// Stand-in for Minecraft's BlockEntity (class_2586): data kept at one block position.
package net.minecraft;

public class class_2586 {
    protected final class_2338 pos;
    private boolean dirty;

    public class_2586(class_2338 pos) {
        this.pos = pos;
    }

    public void method_5431() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Loads the data a structure template stores for this block. */
    public void readNbt(class_2487 nbt) {
    }
}
