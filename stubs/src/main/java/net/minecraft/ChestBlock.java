// Part of the Minecraft stand-in: the chest block, which keeps a chest block entity.
package net.minecraft;

public final class ChestBlock extends class_2248 {
    public ChestBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2586 createBlockEntity(class_2338 pos) {
        return new class_2595(pos);
    }
}
