// Stand-in for Minecraft's NbtElement (class_2520): one value of an NBT tree.
package net.minecraft;

public abstract class class_2520 {
    public abstract byte getType();

    public abstract class_2520 copy();
}
