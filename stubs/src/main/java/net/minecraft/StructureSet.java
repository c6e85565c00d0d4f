// Part of the Minecraft stand-in: a structure set (the game's class_7059) with a random-spread
// placement: one possible start per square region of spacing chunks, never in the region's last
// separation chunks.
package net.minecraft;

import java.util.List;

public record StructureSet(List<class_6880<class_3195>> structures, int spacing, int separation, int salt) {
    public class_1923 startChunkInRegion(long seed, int regionX, int regionZ) {
        class_5819 random = new class_5819(class_5819.mix(seed ^ (regionX * 341873128712L + regionZ * 132897987541L + salt)));
        int range = spacing - separation;
        return new class_1923(regionX * spacing + random.method_43048(range), regionZ * spacing + random.method_43048(range));
    }

    public boolean isStartChunk(long seed, class_1923 chunk) {
        return startChunkInRegion(seed, Math.floorDiv(chunk.field_9181, spacing), Math.floorDiv(chunk.field_9180, spacing))
                .equals(chunk);
    }
}
