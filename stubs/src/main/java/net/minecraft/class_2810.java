// Stand-in for Minecraft's StructureHolder (class_2810): a chunk's structure starts.
package net.minecraft;

public interface class_2810 {
    class_3449 getStructureStart(class_3195 structure);
}
