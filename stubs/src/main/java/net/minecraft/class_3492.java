// Stand-in for Minecraft's StructurePlacementData (class_3492): how a template is placed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_3492 {
    private class_2470 rotation = class_2470.field_11467;
    /**
     * No setter exists for the mirror or the position, so both stay at these defaults, whereas
     * Minecraft's placement data lets each be set.
     */
    private class_2415 mirror = class_2415.field_11302;
    private class_2338 position = new class_2338(0, 0, 0);
    private boolean ignoreEntities;
    private class_3341 boundingBox;
    private final List<class_3491> processors = new ArrayList<>();

    public class_2470 method_15113() {
        return rotation;
    }

    public class_3492 method_15123(class_2470 rotation) {
        this.rotation = rotation;
        return this;
    }

    public class_2415 getMirror() {
        return mirror;
    }

    public class_2338 getPosition() {
        return position;
    }

    public class_3492 method_15133(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public class_3492 method_16184(class_3491 processor) {
        processors.add(processor);
        return this;
    }

    public List<class_3491> getProcessors() {
        return processors;
    }

    public class_3492 setBoundingBox(class_3341 boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public class_3341 getBoundingBox() {
        return boundingBox;
    }
}
