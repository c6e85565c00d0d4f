// Stand-in for Minecraft's StructureTemplate (class_3499) and StructureBlockInfo (class_3501): a
// box of block states read from an .nbt file, placed rotated and processed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class class_3499 {
    private final class_2382 size;
    private final List<class_3501> blocks;

    public class_3499(class_2382 size, List<class_3501> blocks) {
        this.size = size;
        this.blocks = List.copyOf(blocks);
    }

    /** Reads the game's template NBT: size, palette (Name and Properties) and blocks (pos, state, nbt). */
    public static class_3499 fromNbt(class_2487 nbt) {
        class_2499 sizeList = nbt.getList("size");
        List<class_2680> palette = new ArrayList<>();
        // Only a single palette list is read and any entities are ignored; Minecraft's reader also
        // accepts a palettes list and loads template entities.
        class_2499 paletteList = nbt.getList("palette");
        for (int i = 0; i < paletteList.size(); i++) {
            class_2487 entry = paletteList.getCompound(i);
            class_2680 state = class_7923.field_41175.method_10223(class_2960.parse(entry.method_10558("Name"))).method_9564();
            class_2487 properties = entry.method_10562("Properties");
            for (String name : properties.getKeys()) {
                state = with(state, name, properties.method_10558(name));
            }
            palette.add(state);
        }
        List<class_3501> blocks = new ArrayList<>();
        class_2499 blockList = nbt.getList("blocks");
        for (int i = 0; i < blockList.size(); i++) {
            class_2487 block = blockList.getCompound(i);
            class_2499 pos = block.getList("pos");
            blocks.add(new class_3501(new class_2338(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    palette.get(block.method_10550("state")),
                    block.method_10545("nbt") ? block.method_10562("nbt") : null));
        }
        return new class_3499(new class_2382(sizeList.getInt(0), sizeList.getInt(1), sizeList.getInt(2)), blocks);
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, String name, String value) {
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.getEntries().entrySet()) {
            if (entry.getKey().getName().equals(name)) {
                @SuppressWarnings("unchecked")
                class_2769<T> property = (class_2769<T>) entry.getKey();
                return property.parse(value).map(parsed -> state.method_11657(property, parsed)).orElse(state);
            }
        }
        return state;
    }

    public class_2382 method_15160() {
        return size;
    }

    /** Where a template position lands, rotated and mirrored about the placement's pivot. */
    public static class_2338 method_15171(class_3492 placement, class_2338 pos) {
        class_2338 mirrored = switch (placement.getMirror()) {
            case field_11300 -> new class_2338(pos.method_10263(), pos.method_10264(), -pos.method_10260());
            case field_11301 -> new class_2338(-pos.method_10263(), pos.method_10264(), pos.method_10260());
            default -> pos;
        };
        return placement.method_15113().rotate(mirrored, placement.getPosition());
    }

    public class_3341 calculateBoundingBox(class_3492 placement, class_2338 pos) {
        // The clamp keeps a zero-size template's box on the single block at pos; Minecraft
        // subtracts one from each size without a clamp.
        class_2338 corner = method_15171(placement, new class_2338(Math.max(size.method_10263() - 1, 0),
                Math.max(size.method_10264() - 1, 0), Math.max(size.method_10260() - 1, 0)));
        return class_3341.create(pos.method_10081(method_15171(placement, new class_2338(0, 0, 0))), pos.method_10081(corner));
    }

    /** The template's blocks of one kind, at their world positions. */
    public List<class_3501> infosForBlock(class_2338 pos, class_3492 placement, class_2248 block) {
        return blocks.stream().filter(info -> info.comp_1342().method_27852(block))
                .map(info -> new class_3501(pos.method_10081(method_15171(placement, info.comp_1341())), info.comp_1342(),
                        info.comp_1343()))
                .toList();
    }

    /**
     * Places every block that the processors keep and the placement's box holds; block data goes to
     * the block entity placed there.
     */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placement,
            class_5819 random, int flags) {
        if (blocks.isEmpty()) {
            return false;
        }
        for (class_3501 original : blocks) {
            class_3501 current = new class_3501(pos.method_10081(method_15171(placement, original.comp_1341())),
                    original.comp_1342(), original.comp_1343());
            for (class_3491 processor : placement.getProcessors()) {
                current = current == null ? null : processor.method_15110(world, pos, pivot, original, current, placement);
            }
            if (current == null || placement.getBoundingBox() != null && !placement.getBoundingBox().method_14662(current.comp_1341())) {
                continue;
            }
            // Unlike Minecraft's template placement, this skips fluid and waterlogging handling,
            // neighbor updates and entity spawning, and gives the stored block data to the block
            // entity without adding its x, y and z.
            class_2680 state = current.comp_1342().mirror(placement.getMirror()).method_26186(placement.method_15113());
            world.method_8652(current.comp_1341(), state, flags);
            class_2586 blockEntity = world.method_8321(current.comp_1341());
            if (blockEntity != null && current.comp_1343() != null) {
                blockEntity.readNbt(current.comp_1343());
            }
        }
        return true;
    }

    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
