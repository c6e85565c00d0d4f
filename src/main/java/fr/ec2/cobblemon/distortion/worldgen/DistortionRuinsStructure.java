/*
 * Defines a structure that scatters rotated ruin templates, rewritten through
 * DistortionRuinProcessor, over distortion soil, and only when the chunk generator is an
 * InfiniteEndChunkGenerator. method_38676 draws a group flag, a style and a center template. It
 * then uses findSite to test each candidate spot for distance from the world origin, template
 * size, ground block and flatness. For a group it adds one buried site from
 * BuriedDistortionRuinsStructure and small satellites around the center until the target count is
 * met, rejecting any that overlap. Each chosen site becomes a Piece; only the center piece may
 * carry a rare orb, which its chest marker places.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.MapCodec;

import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2382;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3773;
import net.minecraft.class_3793;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class DistortionRuinsStructure extends class_3195 {
	public static final MapCodec<DistortionRuinsStructure> CODEC = method_42699(DistortionRuinsStructure::new);
	public static final class_7151<DistortionRuinsStructure> TYPE = class_2378.method_10230(
			class_7923.field_41147,
			class_2960.method_60655("legendarysinnoh", "distortion_ruins"),
			() -> CODEC
	);
	private static final class_3773 PIECE_TYPE = class_2378.method_10230(
			class_7923.field_41146,
			class_2960.method_60655("legendarysinnoh", "distortion_ruins"),
			(context, nbt) -> new Piece(context.comp_135(), nbt)
	);

	private static final class_2960[] TEMPLATES = {
			class_2960.method_60656("underwater_ruin/brick_1"),
			class_2960.method_60656("underwater_ruin/brick_2"),
			class_2960.method_60656("underwater_ruin/brick_3"),
			class_2960.method_60656("underwater_ruin/brick_4"),
			class_2960.method_60656("underwater_ruin/brick_5"),
			class_2960.method_60656("underwater_ruin/brick_6"),
			class_2960.method_60656("underwater_ruin/brick_7"),
			class_2960.method_60656("underwater_ruin/brick_8")
	};
	private static final class_2960[] BIG_TEMPLATES = {
			class_2960.method_60656("underwater_ruin/big_brick_1"),
			class_2960.method_60656("underwater_ruin/big_brick_2"),
			class_2960.method_60656("underwater_ruin/big_brick_3")
	};
	/**
	 * Eight compass steps, listed in rotation order; multiplied by a distance, they give the
	 * satellite search points.
	 */
	private static final int[][] GROUP_DIRECTIONS = {
			{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}
	};
	private static final int SPAWN_CLEAR_RADIUS = 96;
	/**
	 * Compared against a 0 to 99 draw, so 85 of every 100 structures try to form a group.
	 */
	private static final int GROUP_CHANCE_PERCENT = 85;
	private static final int RARE_ORB_CHANCE = 200; // one structure in 200

	public DistortionRuinsStructure(class_3195.class_7302 config) {
		super(config);
	}

	public static void initialize() {
		DistortionRuinProcessor.initialize();
	}

	@Override
	public class_7151<?> method_41618() {
		return TYPE;
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		if (!(context.comp_562() instanceof InfiniteEndChunkGenerator)) {
			return Optional.empty();
		}

		int x = context.comp_568().method_8326() + 8;
		int z = context.comp_568().method_8328() + 8;
		boolean group = context.comp_566().method_43048(100) < GROUP_CHANCE_PERCENT;
		// Style is 0 or 1 and is shared by every site of this structure.
		int style = context.comp_566().method_43048(2);

		class_2960 centerId = group
				? BIG_TEMPLATES[context.comp_566().method_43048(BIG_TEMPLATES.length)]
				: TEMPLATES[context.comp_566().method_43048(TEMPLATES.length)];
		RuinSite center = findSite(context, x, z, centerId, style);
		// A group whose big center finds no site retries once at the same spot with a small
		// template; a single ruin gets no second try.
		if (center == null && group) {
			center = findSite(context, x, z, TEMPLATES[context.comp_566().method_43048(TEMPLATES.length)], style);
		}
		if (center == null) {
			return Optional.empty();
		}

		List<RuinSite> sites = new ArrayList<>();
		sites.add(center);
		BuriedDistortionRuinsStructure.Site buriedSite = null;
		if (group) {
			// Target total of 3, 4 or 5 sites, counting the center and the buried site.
			int targetCount = 3 + context.comp_566().method_43048(3);
			int startDirection = context.comp_566().method_43048(GROUP_DIRECTIONS.length);

			// Satellites are searched along spaced-out directions, at growing distances from the center.
			int baseDistance = Math.max(13, center.radius() + 8);
			for (int attempt = 0; attempt < GROUP_DIRECTIONS.length && buriedSite == null; ++attempt) {
				// Stepping by 3 through 8 entries visits each direction once, because 3 and 8
				// share no factor; from startDirection 0 the order is 0, 3, 6, 1, 4, 7, 2, 5.
				int[] direction = GROUP_DIRECTIONS[(startDirection + attempt * 3) % GROUP_DIRECTIONS.length];
				for (int distanceAttempt = 0; distanceAttempt < 3; ++distanceAttempt) {
					// Distances grow in steps of 5 with 0 to 2 blocks of jitter; with baseDistance
					// 13 the three tries fall at 13 to 15, 18 to 20 and 23 to 25.
					int distance = baseDistance + distanceAttempt * 5 + context.comp_566().method_43048(3);
					BuriedDistortionRuinsStructure.Site candidate = BuriedDistortionRuinsStructure.findSmallSite(context, x + direction[0] * distance, z + direction[1] * distance, style);
					// At this point sites holds only the center, so the buried site is checked
					// against the center alone; the first fit ends both loops.
					if (candidate != null && sites.stream().noneMatch(site -> overlaps(
							site.center(), site.radius(), candidate.center(), candidate.radius()))) {
						buriedSite = candidate;
						break;
					}
				}
			}
			BuriedDistortionRuinsStructure.Site mixedSite = buriedSite;

			// The buried site, when found, counts toward targetCount, so it takes one satellite
			// slot.
			for (int attempt = 0; attempt < GROUP_DIRECTIONS.length && sites.size() + (mixedSite == null ? 0 : 1) < targetCount; ++attempt) {
				int[] direction = GROUP_DIRECTIONS[(startDirection + attempt * 3) % GROUP_DIRECTIONS.length];
				for (int distanceAttempt = 0; distanceAttempt < 3 && sites.size() + (mixedSite == null ? 0 : 1) < targetCount; ++distanceAttempt) {
					int distance = baseDistance + distanceAttempt * 5 + context.comp_566().method_43048(3);
					int satelliteX = x + direction[0] * distance;
					int satelliteZ = z + direction[1] * distance;
					class_2960 satelliteId = TEMPLATES[context.comp_566().method_43048(TEMPLATES.length)];
					RuinSite candidate = findSite(context, satelliteX, satelliteZ, satelliteId, style);
					if (candidate == null
							|| mixedSite != null && overlaps(
							candidate.center(), candidate.radius(), mixedSite.center(), mixedSite.radius())
							|| sites.stream().anyMatch(site -> overlaps(site, candidate))) {
						// A rejected candidate moves on to the next, farther distance in the same
						// direction.
						continue;
					}
					sites.add(candidate);
					// At most one satellite is placed per direction; the outer loop then turns to
					// the next direction.
					break;
				}
			}
		}

		List<RuinSite> selected = List.copyOf(sites);
		BuriedDistortionRuinsStructure.Site mixedSelected = buriedSite;
		// One structure in RARE_ORB_CHANCE gets 1 or 2, otherwise 0; later, 1 puts ADAMANT_ORB in
		// the chest and 2 puts LUSTROUS_ORB there.
		int rareOrb = context.comp_566().method_43048(RARE_ORB_CHANCE) == 0 ? 1 + context.comp_566().method_43048(2) : 0;
		return Optional.of(new class_3195.class_7150(center.center(), collector -> {
			for (int index = 0; index < selected.size(); ++index) {
				RuinSite site = selected.get(index);
				// Index 0 is always the center, so only the center piece can carry the orb.
				collector.method_35462(new Piece(
						context.comp_565(),
						site.id(),
						site.origin(),
						site.rotation(),
						site.style(),
						index == 0 ? rareOrb : 0
				));
			}
			if (mixedSelected != null) {
				collector.method_35462(BuriedDistortionRuinsStructure.satellitePiece(context.comp_565(), mixedSelected));
			}
		}));
	}

	private static boolean overlaps(RuinSite first, RuinSite second) {
		return overlaps(first.center(), first.radius(), second.center(), second.radius());
	}

	/**
	 * Example: radii 5 and 4 need 12 blocks; centers 10 apart on x but 20 apart on z do not
	 * overlap, since both axes must be too close.
	 */
	private static boolean overlaps(class_2338 first, int firstRadius, class_2338 second, int secondRadius) {
		// Both radii plus a three-block gap, checked separately on each horizontal axis.
		int minimumDistance = firstRadius + secondRadius + 3;
		return Math.abs(first.method_10263() - second.method_10263()) < minimumDistance
				&& Math.abs(first.method_10260() - second.method_10260()) < minimumDistance;
	}

	/** Picks a random small template and looks for a valid site for it. */
	static RuinSite findSmallSite(class_3195.class_7149 context, int x, int z, int style) {
		class_2960 id = TEMPLATES[context.comp_566().method_43048(TEMPLATES.length)];
		return findSite(context, x, z, id, style);
	}

	/** Builds a ruin piece for the given site, without a rare orb. */
	static class_3443 satellitePiece(class_3485 manager, RuinSite site) {
		// A rareOrb of 0 means the chest marker never receives an orb.
		return new Piece(manager, site.id(), site.origin(), site.rotation(), site.style(), 0);
	}

	private static RuinSite findSite(class_3195.class_7149 context, int x, int z, class_2960 id, int style) {
		// Distance is measured from world x 0, z 0; x 60, z 70 gives about 92.2, which is below
		// 96, so the spot is rejected.
		if (Math.hypot(x, z) < SPAWN_CLEAR_RADIUS) {
			return null;
		}
		Optional<class_3499> loaded = context.comp_565().method_15094(id);
		if (loaded.isEmpty()) {
			return null;
		}

		class_2382 size = loaded.get().method_15160();
		// Half the longer horizontal side, rounded up: a 17 by 11 template gives 9, and any side
		// over 30 gives more than 15 and is rejected.
		int radius = (Math.max(size.method_10263(), size.method_10260()) + 1) / 2;
		if (radius > 15) {
			return null;
		}

		// Sample a 3x3 grid over the footprint: the ground must be distortion soil, within height limits and nearly flat.
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for (int dx : new int[]{-radius, 0, radius}) {
			for (int dz : new int[]{-radius, 0, radius}) {
				int sampleX = x + dx;
				int sampleZ = z + dz;
				int top = context.comp_562().method_16397(
						sampleX, sampleZ, class_2902.class_2903.field_13194,
						context.comp_569(), context.comp_564());
				// Rejects ground within 4 blocks of the world bottom, or a spot where the
				// template's top would reach the world's height limit.
				if (top <= context.comp_569().method_31607() + 4
						|| top + size.method_10264() >= context.comp_569().method_31600()) {
					return null;
				}
				class_2680 ground = context.comp_562().method_26261(
						sampleX, sampleZ, context.comp_569(), context.comp_564())
						.method_32892(top - 1);
				if (!ground.method_27852(ModBlocks.DISTORTION_SOIL)) {
					return null;
				}
				minY = Math.min(minY, top);
				maxY = Math.max(maxY, top);
			}
		}
		// Tops of 64 and 66 pass; tops of 64 and 67 fail.
		if (maxY - minY > 2) {
			return null;
		}

		class_2470 rotation = class_2470.values()[context.comp_566().method_43048(4)];
		class_3492 placement = Piece.placement(rotation, style);
		// Rotates the template midpoint with the same placement the piece will use, so subtracting
		// it centers the rotated template on x, z; an unrotated 10 by 6 template gives an offset
		// of 5, 3.
		class_2338 centerOffset = class_3499.method_15171(
				placement, new class_2338(size.method_10263() / 2, 0, size.method_10260() / 2));
		// The origin sits one block below the lowest sampled top, which lowers the template by one
		// block.
		class_2338 origin = new class_2338(
				x - centerOffset.method_10263(), minY - 1, z - centerOffset.method_10260());
		return new RuinSite(id, new class_2338(x, minY, z), origin, rotation, style, radius);
	}

	/**
	 * center is the searched point at the lowest top, origin is the template corner passed to
	 * Piece, and radius feeds the overlap tests.
	 */
	record RuinSite(class_2960 id, class_2338 center, class_2338 origin, class_2470 rotation, int style, int radius) {}

	private static final class Piece extends class_3470 {
		private final int style;
		private final int rareOrb;

		private Piece(class_3485 manager, class_2960 id, class_2338 origin, class_2470 rotation, int style, int rareOrb) {
			super(PIECE_TYPE, 0, manager, id, id.toString(), placement(rotation, style), origin);
			this.style = style;
			this.rareOrb = rareOrb;
		}

		/**
		 * Reads the keys that method_14943 writes, so both must keep the same names; the placement
		 * is rebuilt from Rot and Style.
		 */
		private Piece(class_3485 manager, class_2487 nbt) {
			super(PIECE_TYPE, nbt, manager, id -> placement(
					class_2470.valueOf(nbt.method_10558("Rot")), nbt.method_10550("Style")));
			this.style = nbt.method_10550("Style");
			this.rareOrb = nbt.method_10550("RareOrb");
		}

		/**
		 * Each call makes a fresh DistortionRuinProcessor, added after class_3793.field_16721 so
		 * it sees that processor's output.
		 */
		private static class_3492 placement(class_2470 rotation, int style) {
			return new class_3492()
					.method_15123(rotation)
					.method_16184(class_3793.field_16721)
					.method_16184(new DistortionRuinProcessor(style));
		}

		@Override
		public void method_14931(
				class_5281 world,
				class_5138 structureAccessor,
				class_2794 chunkGenerator,
				class_5819 random,
				class_3341 box,
				class_1923 chunkPos,
				class_2338 pivot
		) {
			super.method_14931(world, structureAccessor, chunkGenerator, random, box, chunkPos, pivot);
			// Runs after the template is placed, so the cleanup sees the placed blocks, limited to
			// this chunk's box.
			DistortionRuinPlantCleanup.clear(world, field_15315, box);
		}

		@Override
		protected void method_14943(class_6625 context, class_2487 nbt) {
			super.method_14943(context, nbt);
			nbt.method_10582("Rot", field_15434.method_15113().name());
			nbt.method_10569("Style", style);
			nbt.method_10569("RareOrb", rareOrb);
		}

		@Override
		protected void method_15026(String metadata, class_2338 pos, class_5425 world, class_5819 random, class_3341 box) {
			// The conditions short-circuit in order: a chest is placed at every chest marker
			// inside the box that is not already one, even when rareOrb is 0; only the orb
			// insertion needs rareOrb and a chest block entity.
			if ("chest".equals(metadata) && box.method_14662(pos)
					&& !world.method_8320(pos).method_27852(class_2246.field_10034)
					&& world.method_8652(pos, class_2246.field_10034.method_9564(), 2)
					&& rareOrb != 0
					&& world.method_8321(pos) instanceof class_2595 chest) {
				// Slot 13; a rareOrb of 1 gives ADAMANT_ORB and any other nonzero value gives
				// LUSTROUS_ORB.
				chest.method_5447(13, new class_1799(rareOrb == 1
						? ModItems.ADAMANT_ORB
						: ModItems.LUSTROUS_ORB));
				chest.method_5431();
			}
		}
	}
}
