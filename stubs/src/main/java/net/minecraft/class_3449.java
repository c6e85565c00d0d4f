// Stand-in for Minecraft's StructureStart (class_3449): a structure placed from one chunk.
package net.minecraft;

import java.util.List;

public final class class_3449 {
    /**
     * This empty start has a null position, whereas Minecraft's empty structure start uses chunk
     * position 0, 0.
     */
    public static final class_3449 field_16713 = new class_3449(null, null, List.of());
    private final class_3195 structure;
    private final class_1923 pos;
    private final List<class_3443> children;

    public class_3449(class_3195 structure, class_1923 pos, List<class_3443> children) {
        this.structure = structure;
        this.pos = pos;
        this.children = List.copyOf(children);
    }

    public class_3195 getStructure() {
        return structure;
    }

    public class_1923 getPos() {
        return pos;
    }

    public List<class_3443> method_14963() {
        return children;
    }

    public boolean method_16657() {
        return !children.isEmpty();
    }

    public class_3341 getBoundingBox() {
        return children.stream().map(class_3443::getBoundingBox).reduce(class_3341::encompass).orElseThrow();
    }

    /** Whether some piece's box holds the position. */
    public boolean contains(class_2338 pos) {
        return children.stream().anyMatch(piece -> piece.getBoundingBox().method_14662(pos));
    }

    /** Generates the pieces that reach into the chunk, each clipped to it. */
    public void place(class_5281 world, class_5138 accessor, class_2794 generator, class_5819 random,
            class_3341 chunkBox, class_1923 chunkPos) {
        class_3341 box = getBoundingBox();
        class_2338 pivot = new class_2338((box.method_35415() + box.method_35418()) / 2, box.method_35416(),
                (box.method_35417() + box.method_35420()) / 2);
        for (class_3443 piece : children) {
            if (piece.getBoundingBox().intersects(chunkBox)) {
                piece.method_14931(world, accessor, generator, random, chunkBox, chunkPos, pivot);
            }
        }
    }
}
