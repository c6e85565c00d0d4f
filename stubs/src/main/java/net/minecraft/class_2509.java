// Stand-in for Minecraft's NbtOps (class_2509): the DataFixerUpper format for NBT.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.List;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 emptyMap() {
        return new class_2487();
    }

    @Override
    public class_2520 createNumeric(Number value) {
        // Integer, Long, Float and Byte keep their own types here, while the game's NbtOps makes a
        // double from any number.
        byte type = value instanceof Integer ? NbtValue.INT : value instanceof Long ? NbtValue.LONG
                : value instanceof Float ? NbtValue.FLOAT : value instanceof Byte ? NbtValue.BYTE : NbtValue.DOUBLE;
        return new NbtValue(type, type == NbtValue.DOUBLE ? (Object) value.doubleValue() : value);
    }

    @Override
    public class_2520 createBoolean(boolean value) {
        return new NbtValue(NbtValue.BYTE, (byte) (value ? 1 : 0));
    }

    @Override
    public class_2520 createString(String value) {
        return new NbtValue(NbtValue.STRING, value);
    }

    @Override
    public class_2520 createList(List<class_2520> values) {
        class_2499 list = new class_2499();
        list.elements.addAll(values);
        return list;
    }

    @Override
    public class_2520 mergeToMap(class_2520 map, String key, class_2520 value) {
        // A non-compound throws here, while the game's NbtOps returns an error result; the game
        // also copies the map only shallowly, where this copy is deep.
        if (!(map instanceof class_2487 compound)) {
            throw new IllegalArgumentException("Not a compound: " + map);
        }
        class_2487 merged = compound.copy();
        merged.method_10566(key, value);
        return merged;
    }

    @Override
    public DataResult<class_2520> get(class_2520 map, String key) {
        return map instanceof class_2487 compound && compound.method_10545(key)
                ? DataResult.success(compound.method_10580(key))
                : DataResult.error(() -> "No key " + key + " in " + map);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof NbtValue value && value.value() instanceof Number number
                ? DataResult.success(number) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        return getNumberValue(input).map(number -> number.intValue() != 0);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof NbtValue value && value.value() instanceof String string
                ? DataResult.success(string) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<List<class_2520>> getList(class_2520 input) {
        return input instanceof class_2499 list ? DataResult.success(list.elements)
                : DataResult.error(() -> "Not a list: " + input);
    }
}
