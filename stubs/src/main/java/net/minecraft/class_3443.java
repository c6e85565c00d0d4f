// Stand-in for Minecraft's StructurePiece (class_3443): one part of a structure, with its box.
package net.minecraft;

public abstract class class_3443 {
    private final class_3773 type;
    protected class_3341 field_15315;

    /**
     * The length is dropped, where Minecraft keeps it as the piece's chain length and saves it.
     */
    protected class_3443(class_3773 type, int length, class_3341 boundingBox) {
        this.type = type;
        this.field_15315 = boundingBox;
    }

    protected class_3443(class_3773 type, class_2487 nbt) {
        this(type, 0, new class_3341(nbt.method_10550("MinX"), nbt.method_10550("MinY"), nbt.method_10550("MinZ"),
                nbt.method_10550("MaxX"), nbt.method_10550("MaxY"), nbt.method_10550("MaxZ")));
    }

    public class_3341 getBoundingBox() {
        return field_15315;
    }

    /** The piece as saved with its chunk: its type's id, its box and its own data. */
    public class_2487 toNbt(class_6625 context) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41146.method_10221(type)));
        // Saves the box as six int keys, where Minecraft writes one BB entry and adds the
        // orientation and chain length.
        nbt.method_10569("MinX", field_15315.method_35415());
        nbt.method_10569("MinY", field_15315.method_35416());
        nbt.method_10569("MinZ", field_15315.method_35417());
        nbt.method_10569("MaxX", field_15315.method_35418());
        nbt.method_10569("MaxY", field_15315.method_35419());
        nbt.method_10569("MaxZ", field_15315.method_35420());
        method_14943(context, nbt);
        return nbt;
    }

    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
            class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
