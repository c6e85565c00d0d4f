/*
 * Builds a dripstone piece whose FACING is taken from the clicked side when it is placed. A
 * vertical placement asks the superclass for a state and copies its field_28050 into FACING. A
 * horizontal one builds its own state, is refused when unsupported, and gets a thickness from
 * horizontalThickness. When a neighbour changes along the FACING axis, thickness is worked out
 * again. A support-side change that leaves the piece unsupported schedules a tick, and that tick
 * breaks the piece.
 */
package fr.ec2.cobblemon.distortion.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_5819;

/**
 * Adds a FACING property. A vertical FACING hands every call to the superclass. A horizontal
 * FACING uses the support, shape and thickness rules in this class. Horizontal pieces skip the
 * superclass's tick, random tick and display tick, and take a landing as an ordinary fall.
 */
public final class PointedBlackDripstoneBlock extends class_5689 {
    /**
     * Typed as MapCodec<class_5689> so it matches the overridden method_53969.
     */
    public static final MapCodec<class_5689> CODEC = method_54094(PointedBlackDripstoneBlock::new);
    public static final class_2753 FACING = class_2741.field_12525;

    public PointedBlackDripstoneBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    public MapCodec<class_5689> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The superclass adds its own properties first, including field_28050, field_28051 and
        // field_28052, which this class sets and reads.
        super.method_9515(builder);
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8038();
        if (facing.method_10166().method_10178()) {
            class_2680 state = super.method_9605(context);
            // The superclass may return null, which refuses placement. Otherwise FACING copies
            // field_28050, so every later branch on FACING matches the superclass's own direction.
            return state == null ? null : state.method_11657(FACING, state.method_11654(field_28050));
        }

        class_2338 pos = context.method_8037();
        // A sideways piece always stores field_11036 in field_28050. field_28052 is true when the
        // fluid at the spot is field_15910, and neighbour updates read it to schedule fluid ticks.
        class_2680 state = method_9564()
                .method_11657(FACING, facing)
                .method_11657(field_28050, class_2350.field_11036)
                .method_11657(field_28052,
                        context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910);
        // An unsupported spot returns null and the placement is refused. A supported one merges
        // tips with a piece already pointing back at it.
        return method_9558(state, context.method_8045(), pos)
                ? state.method_11657(field_28051, horizontalThickness(context.method_8045(), pos, facing, true))
                : null;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(FACING);
        if (facing.method_10166().method_10178()) {
            return super.method_9558(state, world, pos);
        }

        // The support sits behind the tip. It holds if that block is another piece pointing the
        // same way, extending a chain, or if method_26206 passes for its face toward this block.
        class_2338 supportPos = pos.method_10093(facing.method_10153());
        class_2680 support = world.method_8320(supportPos);
        return pointsToward(support, facing)
                || support.method_26206(world, supportPos, facing);
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state,
            class_2350 direction,
            class_2680 neighborState,
            class_1936 world,
            class_2338 pos,
            class_2338 neighborPos) {
        class_2350 facing = state.method_11654(FACING);
        if (facing.method_10166().method_10178()) {
            return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }

        if (state.method_11654(field_28052)) {
            // Keeps the contained field_15910 flowing by scheduling its tick with the delay from
            // method_15789.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        // Only the support side can break support. The removal waits one tick and method_9588
        // checks support again before breaking.
        if (direction == facing.method_10153() && !method_9558(state, world, pos)) {
            world.method_39279(pos, this, 1);
        }
        // Thickness depends only on the blocks ahead and behind along FACING, so updates from the
        // other four sides return the state unchanged. Updates do not merge tips.
        return direction != facing && direction != facing.method_10153()
                ? state
                : state.method_11657(field_28051, horizontalThickness(world, pos, facing, false));
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(FACING).method_10166().method_10178()) {
            super.method_9588(state, world, pos, random);
        } else if (!method_9558(state, world, pos)) {
            // Reached only from the tick scheduled in method_9559, once support is found missing
            // again; the block is broken through method_22352 with true.
            world.method_22352(pos, true);
        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(FACING).method_10166().method_10178()) {
            super.method_9514(state, world, pos, random);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(FACING).method_10166().method_10178()) {
            super.method_9496(state, world, pos, random);
        }
    }

    @Override
    public void method_9554(
            class_1937 world,
            class_2680 state,
            class_2338 pos,
            class_1297 entity,
            float fallDistance) {
        if (state.method_11654(FACING).method_10166().method_10178()) {
            super.method_9554(world, state, pos, entity, fallDistance);
        } else {
            // A horizontal piece is no stalagmite, so landing on it is an ordinary fall.
            entity.method_5747(fallDistance, 1.0F, world.method_48963().method_48827());
        }
    }

    @Override
    protected class_265 method_9530(
            class_2680 state,
            class_1922 world,
            class_2338 pos,
            class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        if (facing.method_10166().method_10178()) {
            return super.method_9530(state, world, pos, context);
        }

        // Half-width in sixteenths per thickness. For example, field_28068 gives 6, a box from 2
        // to 14 on both cross axes; the two thinnest values share 3, giving 5 to 11.
        double halfWidth = switch (state.method_11654(field_28051)) {
            case field_28068 -> 6.0;
            case field_28067 -> 5.0;
            case field_28066 -> 4.0;
            case field_28064, field_28065 -> 3.0;
        };
        // Along axis field_11048 the box spans the full first coordinate; the other horizontal
        // axis spans the full third coordinate.
        return facing.method_10166() == class_2350.class_2351.field_11048
                ? class_2248.method_9541(0.0, 8.0 - halfWidth, 8.0 - halfWidth, 16.0, 8.0 + halfWidth, 8.0 + halfWidth)
                : class_2248.method_9541(8.0 - halfWidth, 8.0 - halfWidth, 0.0, 8.0 + halfWidth, 8.0 + halfWidth, 16.0);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation turns FACING with method_10503 and leaves every other property as it is.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror becomes a rotation through method_10345, which method_26186 then applies to
        // the state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /**
     * Thickness comes from the block ahead and sometimes the one behind. In a same-way chain
     * support, A, B, C (tip): C has nothing ahead and gets field_28065, B sees C as field_28065
     * and gets field_28066, and A has no piece behind it and gets field_28068. Adding D behind A
     * makes A field_28067 and D field_28068.
     */
    private static class_5691 horizontalThickness(
            class_4538 world,
            class_2338 pos,
            class_2350 facing,
            boolean mergeTips) {
        class_2680 ahead = world.method_8320(pos.method_10093(facing));
        // Two tips meet. Placement always gives field_28064, while an update gives field_28064
        // only when the piece ahead already has it and field_28065 otherwise.
        if (pointsToward(ahead, facing.method_10153())) {
            return !mergeTips && ahead.method_11654(field_28051) != class_5691.field_28064
                    ? class_5691.field_28065
                    : class_5691.field_28064;
        }

        if (!pointsToward(ahead, facing)) {
            return class_5691.field_28065;
        }

        if (ahead.method_11654(field_28051) == class_5691.field_28065
                || ahead.method_11654(field_28051) == class_5691.field_28064) {
            return class_5691.field_28066;
        }
        class_2680 behind = world.method_8320(pos.method_10093(facing.method_10153()));
        return pointsToward(behind, facing)
                ? class_5691.field_28067
                : class_5691.field_28068;
    }

    /**
     * True only for this block pointing exactly in the given direction; any other block or
     * direction gives false.
     */
    private static boolean pointsToward(class_2680 state, class_2350 direction) {
        return state.method_27852(ModBlocks.POINTED_BLACK_DRIPSTONE)
                && state.method_11654(FACING) == direction;
    }
}
