// Stand-in for Minecraft's NbtList (class_2499).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends class_2520 {
    public final List<class_2520> elements = new ArrayList<>();

    public int size() {
        return elements.size();
    }

    public class_2520 get(int index) {
        return elements.get(index);
    }

    public class_2487 getCompound(int index) {
        // An index outside the list throws here, while the game gives an empty compound, and 0 for
        // getInt.
        return elements.get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    public int getInt(int index) {
        return elements.get(index) instanceof NbtValue value && value.value() instanceof Number number ? number.intValue() : 0;
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public class_2520 copy() {
        class_2499 copy = new class_2499();
        elements.forEach(element -> copy.elements.add(element.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2499 list && elements.equals(list.elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
