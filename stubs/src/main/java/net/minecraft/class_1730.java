// Stand-in for Minecraft's EnderChestInventory (class_1730).
package net.minecraft;

public final class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }
}
