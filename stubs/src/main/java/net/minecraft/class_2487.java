// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2487 extends class_2520 {
    /**
     * Keys keep insertion order here, while the game's compound uses a hash map, so its key order
     * can differ.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** Type 99 matches any number, as in the game. */
    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        return element != null && (element.getType() == type
                || type == 99 && element instanceof NbtValue value && value.isNumber());
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public Set<String> getKeys() {
        return entries.keySet();
    }

    public void method_10569(String key, int value) {
        entries.put(key, new NbtValue(NbtValue.INT, value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, new NbtValue(NbtValue.FLOAT, value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, new NbtValue(NbtValue.DOUBLE, value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, new NbtValue(NbtValue.BYTE, (byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new NbtValue(NbtValue.STRING, value));
    }

    private Number number(String key) {
        return entries.get(key) instanceof NbtValue value && value.value() instanceof Number number ? number : 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof NbtValue value && value.value() instanceof String string ? string : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public class_2499 getList(String key) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    @Override
    public byte getType() {
        return 10;
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // This gives Java's map text with key=value pairs, unlike the game's compound, which
        // prints SNBT.
        return entries.toString();
    }
}
