// Stand-in for Minecraft's TickScheduler (class_6762).
package net.minecraft;

public interface class_6762<T> {
    void method_39363(class_6760<T> tick);
}
