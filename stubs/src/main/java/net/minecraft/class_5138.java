// Stand-in for Minecraft's StructureAccessor (class_5138): finds a world's structure starts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class class_5138 {
    /** How far, in chunks, a structure may reach from the chunk it starts in. */
    static final int REACH = 8;
    private final class_3218 world;

    public class_5138(class_3218 world) {
        this.world = world;
    }

    public class_3449 method_26975(class_4076 sectionPos, class_3195 structure, class_2810 holder) {
        return holder.getStructureStart(structure);
    }

    /** The start of a structure in the tag that has a piece at the position, else an empty start. */
    public class_3449 method_57560(class_2338 pos, class_6862<class_3195> tag) {
        class_2378<class_3195> structures = world.method_30349().method_30530(class_7924.field_41246);
        for (class_3449 start : startsNear(new class_1923(pos))) {
            if (structures.getEntry(start.getStructure()).method_40220(tag) && start.contains(pos)) {
                return start;
            }
        }
        return class_3449.field_16713;
    }

    /** Every non-empty start whose chunk lies within REACH chunks. */
    public List<class_3449> startsNear(class_1923 center) {
        List<class_3449> starts = new ArrayList<>();
        for (int dx = -REACH; dx <= REACH; dx++) {
            for (int dz = -REACH; dz <= REACH; dz++) {
                class_2791 chunk = world.method_22342(center.field_9181 + dx, center.field_9180 + dz, class_2806.field_16423);
                for (Map.Entry<class_3195, class_3449> entry : chunk.getStructureStarts().entrySet()) {
                    if (entry.getValue().method_16657()) {
                        starts.add(entry.getValue());
                    }
                }
            }
        }
        return starts;
    }
}
