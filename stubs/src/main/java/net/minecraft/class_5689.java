// Stand-in for Minecraft's PointedDripstoneBlock (class_5689): stalactites and stalagmites that
// grow under water-soaked dripstone blocks, drip into cauldrons and merge tip to tip.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

public class class_5689 extends class_2248 {
    public static final MapCodec<class_5689> CODEC = method_54094(class_5689::new);
    public static final class_2753 field_28050 = class_2753.of("vertical_direction", class_2350.field_11036, class_2350.field_11033);
    public static final class_2754<class_5691> field_28051 = class_2754.of("thickness", class_5691.values());
    public static final class_2746 field_28052 = class_2741.WATERLOGGED;
    private static final int MAX_SEARCH = 11;

    public class_5689(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_28050, class_2350.field_11036)
                .method_11657(field_28051, class_5691.field_28065).method_11657(field_28052, false));
    }

    @Override
    public MapCodec<class_5689> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_28050, field_28051, field_28052);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return canPlaceAtWithDirection(world, pos, state.method_11654(field_28050));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
            class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(field_28052)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        if (direction != class_2350.field_11036 && direction != class_2350.field_11033) {
            return state;
        }
        class_2350 pointing = state.method_11654(field_28050);
        if (direction == pointing.method_10153() && !method_9558(state, world, pos)) {
            world.method_39279(pos, this, pointing == class_2350.field_11033 ? 2 : 1);
            return state;
        }
        boolean merged = state.method_11654(field_28051) == class_5691.field_28064;
        return state.method_11657(field_28051, getThickness(world, pos, pointing, merged));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2350 direction = getDirectionToPlaceAt(context.method_8045(), pos,
                context.getVerticalPlayerLookDirection().method_10153());
        if (direction == null) {
            return null;
        }
        // Always tries to merge with a tip ahead, unlike the game's block, which passes false
        // while the placing player sneaks so that sneaking places a plain tip.
        return method_9564().method_11657(field_28050, direction)
                .method_11657(field_28051, getThickness(context.method_8045(), pos, direction, true))
                .method_11657(field_28052, context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910);
    }

    /** An unsupported piece breaks (the game drops a stalactite as a falling block). */
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!method_9558(state, world, pos)) {
            world.method_22352(pos, true);
        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        method_32772(state, world, pos, random.method_43057());
        if (random.method_43057() < 0.011F && method_32778(state, world, pos)) {
            tryGrow(state, world, pos, random);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (canDrip(state) && random.method_43057() <= 0.12F) {
            // Drips on every roll up to 0.12, whatever fluid is found. The game drips for a fluid
            // other than water or lava only below 0.02, and shows nothing when no supporting block
            // is found.
            method_32768(world, pos, state, dripFluid(world, pos, state));
        }
    }

    /** A stalagmite tip doubles the fall damage of what lands on it. */
    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (state.method_11654(field_28050) == class_2350.field_11036 && state.method_11654(field_28051) == class_5691.field_28065) {
            entity.method_5747(fallDistance + 2.5F, 2.0F, new class_1282("stalagmite"));
        } else {
            super.method_9554(world, state, pos, entity, fallDistance);
        }
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        double half = switch (state.method_11654(field_28051)) {
            case field_28064, field_28065 -> 3.0;
            case field_28066 -> 4.0;
            case field_28067 -> 5.0;
            case field_28068 -> 6.0;
        };
        // Tips fill the full block height here. In the game a tip is 11 pixels tall, at the bottom
        // for a stalagmite and the top for a stalactite, and every shape is shifted by the block's
        // random horizontal offset.
        return method_9541(8 - half, 0, 8 - half, 8 + half, 16, 8 + half);
    }

    private static boolean canPlaceAtWithDirection(class_4538 world, class_2338 pos, class_2350 direction) {
        class_2338 support = pos.method_10093(direction.method_10153());
        class_2680 supportState = world.method_8320(support);
        return supportState.method_26206(world, support, direction) || method_32774(supportState, direction);
    }

    private static class_2350 getDirectionToPlaceAt(class_4538 world, class_2338 pos, class_2350 direction) {
        if (canPlaceAtWithDirection(world, pos, direction)) {
            return direction;
        }
        return canPlaceAtWithDirection(world, pos, direction.method_10153()) ? direction.method_10153() : null;
    }

    private static class_5691 getThickness(class_4538 world, class_2338 pos, class_2350 direction, boolean tryMerge) {
        class_2350 opposite = direction.method_10153();
        class_2680 ahead = world.method_8320(pos.method_10093(direction));
        if (method_32774(ahead, opposite)) {
            return !tryMerge && ahead.method_11654(field_28051) != class_5691.field_28064
                    ? class_5691.field_28065 : class_5691.field_28064;
        }
        if (!method_32774(ahead, direction)) {
            return class_5691.field_28065;
        }
        class_5691 aheadThickness = ahead.method_11654(field_28051);
        if (aheadThickness == class_5691.field_28065 || aheadThickness == class_5691.field_28064) {
            return class_5691.field_28066;
        }
        return method_32774(world.method_8320(pos.method_10093(opposite)), direction)
                ? class_5691.field_28067 : class_5691.field_28068;
    }

    /** Water above the block the column hangs from drips through the tip into a cauldron below. */
    public static void method_32772(class_2680 state, class_3218 world, class_2338 pos, float dripChance) {
        if (dripChance > 0.17F || !method_32778(state, world, pos)
                || dripFluid(world, pos, state) != class_3612.field_15910) {
            return;
        }
        class_2338 tip = getTipPos(state, world, pos, MAX_SEARCH, false);
        if (tip != null) {
            // Sets the cauldron to a water cauldron at once and drips only through air. The game
            // instead schedules a tick on the cauldron, delayed by 50 plus the drop distance, and
            // also handles lava and mud.
            searchInDirection(world, tip, class_2350.field_11033, (p, s) -> s.method_26215(),
                    s -> s.method_27852(class_2246.CAULDRON), MAX_SEARCH)
                    .ifPresent(cauldron -> world.method_8501(cauldron, class_2246.WATER_CAULDRON.method_9564()));
        }
    }

    public static void method_32768(class_1937 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Ignores the state, so the drip leaves out the block's random horizontal offset that the
        // game adds to the particle position.
        world.method_8406(fluid == class_3612.LAVA ? class_2398.DRIPPING_DRIPSTONE_LAVA : class_2398.DRIPPING_DRIPSTONE_WATER,
                pos.method_10263() + 0.5, pos.method_10264() - 0.06, pos.method_10260() + 0.5, 0.0, 0.0, 0.0);
    }

    private static class_3611 dripFluid(class_4538 world, class_2338 pos, class_2680 state) {
        class_2338 support = getSupportingPos(world, pos, state);
        return support == null ? class_3612.EMPTY : world.method_8316(support.method_10084()).method_15772();
    }

    private static boolean canDrip(class_2680 state) {
        return state.method_11654(field_28050) == class_2350.field_11033
                && state.method_11654(field_28051) == class_5691.field_28065 && !state.method_11654(field_28052);
    }

    private static void tryGrow(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!method_36371(world.method_8320(pos.method_10084()), world.method_8320(pos.method_10086(2)))) {
            return;
        }
        class_2338 tip = getTipPos(state, world, pos, 7, false);
        // Needs air below the tip. The game also lets the tip grow when the block ahead is a tip
        // facing back, merging the two.
        if (tip == null || !canDrip(world.method_8320(tip)) || !world.method_22347(tip.method_10074())) {
            return;
        }
        if (random.method_43056()) {
            tryGrow(world, tip, class_2350.field_11033);
        } else {
            tryGrowStalagmite(world, tip);
        }
    }

    private static void tryGrowStalagmite(class_3218 world, class_2338 tip) {
        class_2338 pos = tip;
        for (int i = 0; i < 10; i++) {
            pos = pos.method_10074();
            class_2680 state = world.method_8320(pos);
            if (isTip(state, class_2350.field_11036) || state.method_26206(world, pos, class_2350.field_11036)) {
                tryGrow(world, pos, class_2350.field_11036);
                return;
            }
            if (!state.method_26215()) {
                return;
            }
        }
    }

    private static void tryGrow(class_1936 world, class_2338 pos, class_2350 direction) {
        class_2338 next = pos.method_10093(direction);
        class_2680 state = world.method_8320(next);
        if (isTip(state, direction.method_10153())) {
            world.method_8652(next, state.method_11657(field_28051, class_5691.field_28064), 3);
            world.method_8652(pos, world.method_8320(pos).method_11657(field_28051, class_5691.field_28064), 3);
        } else if (state.method_26215() || state.method_27852(class_2246.field_10382)) {
            method_36370(world, next, direction, class_5691.field_28065);
        }
    }

    private static void method_36370(class_1936 world, class_2338 pos, class_2350 direction, class_5691 thickness) {
        class_2680 state = class_2246.field_28048.method_9564().method_11657(field_28050, direction)
                .method_11657(field_28051, thickness)
                .method_11657(field_28052, world.method_8316(pos).method_15772() == class_3612.field_15910);
        world.method_8652(pos, state, 3);
    }

    private static boolean isTip(class_2680 state, class_2350 direction) {
        return method_32784(state, false) && state.method_11654(field_28050) == direction;
    }

    private static boolean method_32784(class_2680 state, boolean allowMerged) {
        if (!state.method_27852(class_2246.field_28048)) {
            return false;
        }
        class_5691 thickness = state.method_11654(field_28051);
        return thickness == class_5691.field_28065 || allowMerged && thickness == class_5691.field_28064;
    }

    /** The top piece of a stalactite, held by a block that is not pointed dripstone. */
    private static boolean method_32778(class_2680 state, class_4538 world, class_2338 pos) {
        return state.method_11654(field_28050) == class_2350.field_11033
                && !world.method_8320(pos.method_10084()).method_27852(class_2246.field_28048);
    }

    private static boolean method_32774(class_2680 state, class_2350 direction) {
        return state.method_27852(class_2246.field_28048) && state.method_11654(field_28050) == direction;
    }

    private static boolean method_36371(class_2680 dripstoneBlockState, class_2680 waterState) {
        // Any water block passes here, whereas the game also requires the water to be still.
        return dripstoneBlockState.method_27852(class_2246.field_28049) && waterState.method_27852(class_2246.field_10382);
    }

    private static class_2338 getTipPos(class_2680 state, class_4538 world, class_2338 pos, int range, boolean allowMerged) {
        if (method_32784(state, allowMerged)) {
            return pos;
        }
        class_2350 direction = state.method_11654(field_28050);
        return searchInDirection(world, pos, direction, (p, s) -> method_33275(direction, p, s),
                s -> method_32784(s, allowMerged), range).orElse(null);
    }

    private static class_2338 getSupportingPos(class_4538 world, class_2338 pos, class_2680 state) {
        class_2350 direction = state.method_11654(field_28050);
        return searchInDirection(world, pos, direction.method_10153(), (p, s) -> method_33278(direction, p, s),
                class_5689::method_33281, MAX_SEARCH).orElse(null);
    }

    private static boolean method_33275(class_2350 direction, class_2338 pos, class_2680 state) {
        return state.method_27852(class_2246.field_28048) && state.method_11654(field_28050) == direction;
    }

    private static boolean method_33278(class_2350 direction, class_2338 pos, class_2680 state) {
        return state.method_27852(class_2246.field_28048) && state.method_11654(field_28050) == direction;
    }

    private static boolean method_33281(class_2680 state) {
        return !state.method_27852(class_2246.field_28048);
    }

    private static Optional<class_2338> searchInDirection(class_4538 world, class_2338 pos, class_2350 direction,
            BiPredicate<class_2338, class_2680> continuePredicate, Predicate<class_2680> stopPredicate, int range) {
        class_2338 current = pos;
        for (int i = 1; i < range; i++) {
            current = current.method_10093(direction);
            class_2680 state = world.method_8320(current);
            if (stopPredicate.test(state)) {
                return Optional.of(current);
            }
            if (world.method_31606(current) || !continuePredicate.test(current, state)) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }
}
