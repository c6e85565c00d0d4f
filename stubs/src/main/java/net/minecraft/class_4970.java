// Stand-in for Minecraft's AbstractBlock (class_4970), with its Settings (class_2251), OffsetType
// (class_2250) and AbstractBlockState (class_4971).
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** A codec that builds the block from default settings; blocks carry no other data. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<B> decode(DynamicOps<T> ops, T map) {
                return DataResult.success(factory.apply(class_2251.create()));
            }

            @Override
            public <T> DataResult<T> encode(B input, DynamicOps<T> ops, T map) {
                return DataResult.success(map);
            }
        };
    }

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Settings carry a shape only in this stub; Minecraft's default outline shape is a full
        // cube, and blocks override the method for other shapes.
        return settings.shape;
    }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
            class_2338 sourcePos, boolean notify) {
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    public static final class class_2251 {
        float hardness;
        float resistance;
        ToIntFunction<class_2680> luminance = state -> 0;
        boolean randomTicks;
        boolean requiresTool;
        boolean collidable = true;
        boolean replaceable;
        class_2250 offset = class_2250.field_10656;
        class_265 shape = class_265.FULL_CUBE;

        public static class_2251 create() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 source = block.settings, copy = new class_2251();
            copy.hardness = source.hardness;
            copy.resistance = source.resistance;
            copy.luminance = source.luminance;
            copy.randomTicks = source.randomTicks;
            copy.requiresTool = source.requiresTool;
            copy.collidable = source.collidable;
            copy.replaceable = source.replaceable;
            copy.offset = source.offset;
            copy.shape = source.shape;
            return copy;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_9640() {
            this.randomTicks = true;
            return this;
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_49229(class_2250 offset) {
            this.offset = offset;
            return this;
        }

        public class_2251 noCollision() {
            this.collidable = false;
            return this;
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public class_2251 shape(class_265 shape) {
            this.shape = shape;
            return this;
        }
    }

    public enum class_2250 {
        field_10656,
        field_10657,
        field_10655
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 owner, Map<class_2769<?>, Comparable<?>> entries,
                class_2689<class_2248, class_2680> manager) {
            super(owner, entries, manager);
        }

        private class_2680 self() {
            return (class_2680) this;
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26215() {
            // Only this one block counts as air here; in Minecraft every block whose settings mark
            // it as air does, such as cave air and void air.
            return owner == class_2246.field_10124;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            class_6880<class_2248> entry = class_7923.field_41175.getEntry(owner);
            return entry != null && entry.method_40220(tag);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return owner.method_9558(self(), world, pos);
        }

        public class_2680 method_26186(class_2470 rotation) {
            return owner.method_9598(self(), rotation);
        }

        public class_2680 mirror(class_2415 mirror) {
            return owner.method_9569(self(), mirror);
        }

        public class_265 getOutlineShape(class_1922 world, class_2338 pos) {
            return owner.method_9530(self(), world, pos, class_3726.ABSENT);
        }

        public class_265 getCollisionShape(class_1922 world, class_2338 pos) {
            return owner.settings.collidable ? getOutlineShape(world, pos) : class_265.EMPTY;
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
            return getCollisionShape(world, pos).coversFace(side, 0, 1);
        }

        public boolean method_26212(class_1922 world, class_2338 pos) {
            return getCollisionShape(world, pos).isFullCube();
        }

        public boolean blocksMovement() {
            return owner.settings.collidable && !method_26215();
        }

        public boolean isReplaceable() {
            return owner.settings.replaceable;
        }

        public class_3610 getFluidState() {
            // Any fluid block gives its fluid's default state here, whatever its level, whereas
            // Minecraft's fluid block picks a still or flowing state from its level and
            // waterlogged blocks supply water through their own override.
            if (owner instanceof FluidBlock fluidBlock) {
                return fluidBlock.fluid.getDefaultState();
            }
            return method_28498(class_2741.WATERLOGGED) && method_11654(class_2741.WATERLOGGED)
                    ? class_3612.field_15910.getDefaultState() : class_3612.EMPTY.getDefaultState();
        }

        public boolean hasRandomTicks() {
            return owner.settings.randomTicks;
        }

        public void randomTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9514(self(), world, pos, random);
        }

        public void scheduledTick(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588(self(), world, pos, random);
        }

        public void onEntityCollision(class_1937 world, class_2338 pos, class_1297 entity) {
            owner.method_9548(self(), world, pos, entity);
        }

        public void neighborUpdate(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos) {
            // The notify flag is always false here; Minecraft's state method takes it from the
            // caller.
            owner.method_9612(self(), world, pos, sourceBlock, sourcePos, false);
        }

        public class_2680 getStateForNeighborUpdate(class_2350 direction, class_2680 neighborState, class_1936 world,
                class_2338 pos, class_2338 neighborPos) {
            return owner.method_9559(self(), direction, neighborState, world, pos, neighborPos);
        }

        public class_9062 onUseWithItem(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand,
                class_3965 hit) {
            return owner.method_55765(stack, self(), world, hit.getBlockPos(), player, hand, hit);
        }
    }
}
