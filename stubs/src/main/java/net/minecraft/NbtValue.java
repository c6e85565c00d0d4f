// Part of the Minecraft stand-in: an NBT number, string or array (the game has one class per type).
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

public final class NbtValue extends class_2520 {
    public static final byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6,
            BYTE_ARRAY = 7, STRING = 8, INT_ARRAY = 11, LONG_ARRAY = 12;
    private final byte type;
    private final Object value;

    public NbtValue(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public class_2520 copy() {
        // Arrays are shared here too, while the game's array tags copy their array; its number and
        // string tags also return themselves.
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NbtValue nbt && type == nbt.type && Objects.deepEquals(value, nbt.value);
    }

    @Override
    public int hashCode() {
        return type * 31 + Arrays.deepHashCode(new Object[]{value});
    }

    @Override
    public String toString() {
        return value instanceof int[] ints ? Arrays.toString(ints) : String.valueOf(value);
    }
}
