// Stand-in for Minecraft's RandomChanceLootCondition (class_219).
package net.minecraft;

public record class_219(float chance) implements class_5341 {
    @Override
    public boolean test(LootContext context) {
        return context.random().method_43057() < chance;
    }

    public static class_5341.class_210 method_932(float chance) {
        return () -> new class_219(chance);
    }
}
