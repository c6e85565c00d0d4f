// Stand-in for Minecraft's ItemGroup (class_1761), with its Builder (class_7913), Entries
// (class_7704), EntryCollector (class_7914) and DisplayContext (class_8128). Filling a group also
// fires Fabric's item group events, as Fabric's hook into the game does.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;
    private List<class_1799> displayStacks = List.of();
    private List<class_1799> searchTabStacks = List.of();

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public class_1799 getIcon() {
        // The supplier is asked on each call, while Minecraft's ItemGroup asks once and keeps the
        // stack.
        return icon.get();
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    /** Collects the entries again, then lets the events change them. */
    public void updateEntries(class_8128 context) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(context, new ArrayList<>(), new ArrayList<>());
        // Entries are not checked here, while Minecraft throws on a stack added twice and skips
        // items whose features are disabled.
        entryCollector.accept(context, entries);
        class_2960 id = class_7923.field_44687.method_10221(this);
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(entries);
        ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, entries);
        displayStacks = entries.getDisplayStacks();
        searchTabStacks = entries.getSearchTabStacks();
    }

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public record class_8128(class_7225.class_7874 comp_1253) {
    }

    public static final class class_7913 {
        /**
         * This stays null unless set, while Minecraft's builder starts from an empty text.
         */
        private class_2561 displayName;
        private Supplier<class_1799> icon = () -> class_1799.EMPTY;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entryCollector);
        }
    }
}
