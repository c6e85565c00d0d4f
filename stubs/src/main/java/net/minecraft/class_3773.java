// Stand-in for Minecraft's StructurePieceType (class_3773): rebuilds a piece from its NBT.
package net.minecraft;

public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 nbt);
}
