// Stand-in for Minecraft's StructureContext (class_6625): what saved pieces are rebuilt with.
package net.minecraft;

public record class_6625(class_5455 registries, class_3485 comp_135) {
}
