// Stand-in for Minecraft's StructurePiecesList (class_6624).
package net.minecraft;

import java.util.List;

public record class_6624(java.util.List<class_3443> comp_132) {
    public class_6624 {
        comp_132 = List.copyOf(comp_132);
    }
}
