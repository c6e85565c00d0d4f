// Stand-in for Minecraft's BasicTickScheduler (class_6763): ticks kept in order of scheduling.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_6763<T> implements class_6762<T> {
    public final List<class_6760<T>> ticks = new ArrayList<>();

    @Override
    public void method_39363(class_6760<T> tick) {
        ticks.add(tick);
    }
}
