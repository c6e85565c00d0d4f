// Part of the Minecraft stand-in: what a loot table is rolled with, the broken block's state and a
// random source. The stand-in has no explosions, so none is given.
package net.minecraft;

public record LootContext(class_2680 state, class_5819 random) {
}
