// Stand-in for Minecraft's OrderedTick (class_6760): a scheduled tick of a block or fluid.
package net.minecraft;

public record class_6760<T>(T type, class_2338 pos, long triggerTick) {
    public static <T> class_6760<T> method_39410(T type, class_2338 pos) {
        return new class_6760<>(type, pos, 0L);
    }
}
