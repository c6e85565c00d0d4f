// Part of the Minecraft stand-in: a pickaxe or shovel, correct for the blocks of its mineable tag.
package net.minecraft;

public final class MiningToolItem extends class_1792 {
    private final class_6862<class_2248> effectiveBlocks;

    public MiningToolItem(class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(settings);
        this.effectiveBlocks = effectiveBlocks;
    }

    @Override
    public boolean isCorrectForDrops(class_2680 state) {
        return state.method_26164(effectiveBlocks);
    }
}
