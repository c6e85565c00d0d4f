// Stand-in for Minecraft's StrongholdGenerator (class_3421): a corridor piece and the portal room
// (class_3428), which holds the End portal frame.
package net.minecraft;

/**
 * Registers one piece type for both pieces and tells them apart by a PortalRoom flag, where
 * Minecraft gives each stronghold piece its own type.
 */
public final class class_3421 {
    private static final class_3773 PIECE = class_2378.method_10230(class_7923.field_41146,
            class_2960.method_60656("stronghold_piece"), (context, nbt) -> nbt.method_10577("PortalRoom")
                    ? new class_3428(nbt) : new Corridor(nbt));

    private class_3421() {
    }

    /** A plain stone brick corridor. */
    public static class Corridor extends class_3443 {
        public Corridor(class_3341 box) {
            super(PIECE, 0, box);
        }

        Corridor(class_2487 nbt) {
            super(PIECE, nbt);
        }

        @Override
        protected void method_14943(class_6625 context, class_2487 nbt) {
            nbt.method_10556("PortalRoom", this instanceof class_3428);
        }

        @Override
        public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
            // Fills only the floor layer, where Minecraft's pieces also build walls, ceilings and
            // doors.
            fill(world, field_15315, chunkBox, class_2246.field_10056);
        }
    }

    /** The room whose floor holds the End portal frame. */
    public static final class class_3428 extends Corridor {
        public class_3428(class_3341 box) {
            super(box);
        }

        class_3428(class_2487 nbt) {
            super(nbt);
        }

        @Override
        public void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator,
                class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
            // Lays frames over the whole floor, where Minecraft's portal room places a ring of
            // twelve facing frames, some holding eyes at random.
            fill(world, field_15315, chunkBox, class_2246.END_PORTAL_FRAME);
        }
    }

    /** Fills the floor of the box within the chunk. */
    private static void fill(class_5281 world, class_3341 box, class_3341 chunkBox, class_2248 block) {
        for (int x = Math.max(box.method_35415(), chunkBox.method_35415()); x <= Math.min(box.method_35418(), chunkBox.method_35418()); x++) {
            for (int z = Math.max(box.method_35417(), chunkBox.method_35417()); z <= Math.min(box.method_35420(), chunkBox.method_35420()); z++) {
                world.method_8652(new class_2338(x, box.method_35416(), z), block.method_9564(), 2);
            }
        }
    }
}
