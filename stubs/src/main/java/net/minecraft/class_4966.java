// Stand-in for Minecraft's VerticalBlockSample (class_4966): one column's states from a bottom Y.
package net.minecraft;

public final class class_4966 implements class_6557 {
    private final int minY;
    private final class_2680[] states;

    public class_4966(int minY, class_2680[] states) {
        this.minY = minY;
        this.states = states;
    }

    @Override
    public class_2680 method_32892(int y) {
        int index = y - minY;
        return index >= 0 && index < states.length ? states[index] : class_2246.field_10124.method_9564();
    }
}
