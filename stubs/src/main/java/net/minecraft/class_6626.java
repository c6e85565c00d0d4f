// Stand-in for Minecraft's StructurePiecesCollector (class_6626): the pieces of a new structure.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_6626 implements class_6130 {
    private final List<class_3443> pieces = new ArrayList<>();

    @Override
    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }

    public void method_38719() {
        pieces.clear();
    }

    public class_6624 method_38714() {
        return new class_6624(pieces);
    }
}
