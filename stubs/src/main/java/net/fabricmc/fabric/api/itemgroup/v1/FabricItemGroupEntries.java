// Stand-in for Fabric API's FabricItemGroupEntries: a group's display and search lists, open to change.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public final class FabricItemGroupEntries implements class_1761.class_7704 {
    private final class_1761.class_8128 context;
    private final List<class_1799> displayStacks;
    private final List<class_1799> searchTabStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks, List<class_1799> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    /**
     * Every stack goes into both lists unchecked; Fabric API's add first skips stacks of disabled
     * features and rejects empty ones.
     */
    @Override
    public void method_45420(class_1799 stack) {
        displayStacks.add(stack);
        searchTabStacks.add(stack);
    }
}
