// Stand-in for Minecraft's RegistryEntryList (class_6885): a list of registry entries, such as a tag.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public final class class_6885<T> implements Iterable<class_6880<T>> {
    private final List<class_6880<T>> entries;

    public class_6885(List<class_6880<T>> entries) {
        this.entries = List.copyOf(entries);
    }

    public boolean contains(class_6880<T> entry) {
        return entries.contains(entry);
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<class_6880<T>> iterator() {
        return entries.iterator();
    }
}
