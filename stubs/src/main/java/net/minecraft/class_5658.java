// Stand-in for Minecraft's LootNumberProvider (class_5658).
package net.minecraft;

public interface class_5658 {
    float value();
}
