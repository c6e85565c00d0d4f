/*
 * Rewrites blocks of a structure template as it is placed, swapping the listed blocks for
 * distortion-palette blocks and leaving all other blocks untouched. The processor carries one
 * integer, style, which its codec saves under the "style" key. For several entries, style 0
 * selects a mod block and any other value selects the alternative block. method_15110 asks
 * replacement for a target block, starts from that block's default state, and copies up to four
 * block-state properties from the source when both states support them. The processor type is
 * registered when the class is initialized, which initialize triggers.
 */
package fr.ec2.cobblemon.distortion.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import fr.ec2.cobblemon.distortion.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2366;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.minecraft.class_7923;

final class DistortionRuinProcessor extends class_3491 {
	/**
	 * Decoding calls the constructor with the stored int and encoding reads style back, so the
	 * processor round-trips with only that one value.
	 */
	static final MapCodec<DistortionRuinProcessor> CODEC = Codec.INT
			.fieldOf("style")
			.xmap(DistortionRuinProcessor::new, processor -> processor.style);
	private static final class_3828<DistortionRuinProcessor> TYPE = class_2378.method_10230(
			class_7923.field_41161,
			class_2960.method_60655("legendarysinnoh", "distortion_ruin_palette"),
			() -> CODEC
	);

	private final int style;

	DistortionRuinProcessor(int style) {
		this.style = style;
	}

	/**
	 * DistortionRuinsStructure.initialize calls this, so the TYPE registration runs at that call
	 * rather than at first use.
	 */
	static void initialize() {
		// Class initialization registers the processor type.
	}

	@Override
	public class_3499.class_3501 method_15110(class_4538 world, class_2338 pos, class_2338 pivot, class_3499.class_3501 original, class_3499.class_3501 current, class_3492 placement) {
		// Works on current rather than original, so it sees the block as left by any processor
		// added earlier in the placement.
		class_2680 source = current.comp_1342();
		class_2248 target = replacement(source.method_26204());

		if (target == null) {
			return current;
		}

		// Properties that are not copied below keep the target's default values.
		class_2680 replaced = target.method_9564();
		if (source.method_28498(class_2741.field_12481) && replaced.method_28498(class_2741.field_12481)) {
			replaced = replaced.method_11657(class_2741.field_12481, source.method_11654(class_2741.field_12481));
		}
		if (source.method_28498(class_2741.field_12518) && replaced.method_28498(class_2741.field_12518)) {
			replaced = replaced.method_11657(class_2741.field_12518, source.method_11654(class_2741.field_12518));
		}
		if (source.method_28498(class_2741.field_12503) && replaced.method_28498(class_2741.field_12503)) {
			replaced = replaced.method_11657(class_2741.field_12503, source.method_11654(class_2741.field_12503));
		}
		if (source.method_28498(class_2741.field_12485) && replaced.method_28498(class_2741.field_12485)) {
			replaced = replaced.method_11657(class_2741.field_12485, source.method_11654(class_2741.field_12485));
		}
		// Position and the third component pass through from current; only the state changes.
		return new class_3499.class_3501(current.comp_1341(), replaced, current.comp_1343());
	}

	// Maps vanilla ruin blocks to the distortion palette; null keeps the original block.
	private class_2248 replacement(class_2248 source) {
		if (source == class_2246.field_10174) {
			return class_2246.field_22122;
		}
		if (source == class_2246.field_10056) {
			// Style 0 picks the mod bricks; style 1, or any other value, picks the alternative.
			return style == 0 ? ModBlocks.DRIPSTONE_POLISHED_BRICKS : class_2246.field_47035;
		}
		if (source == class_2246.field_37557) {
			return style == 0 ? ModBlocks.DRIPSTONE_POLISHED_BRICKS : class_2246.field_47035;
		}
		if (source == class_2246.field_37558) {
			return class_2246.field_47037;
		}
		if (source == class_2246.field_37562) {
			return class_2246.field_47036;
		}
		if (source == class_2246.field_37556) {
			return ModBlocks.BLACK_DRIPSTONE_BLOCK;
		}
		if (source == class_2246.field_9989 || source == class_2246.field_10289) {
			return style == 0 ? ModBlocks.DRIPSTONE_POLISHED : class_2246.field_47030;
		}
		if (source == class_2246.field_10445 || source == class_2246.field_10092) {
			return ModBlocks.BLACK_DRIPSTONE_BLOCK;
		}
		if (source == class_2246.field_10552) {
			return class_2246.field_47039;
		}
		if (source == class_2246.field_10416) {
			return class_2246.field_47034;
		}
		if (source == class_2246.field_10392) {
			return class_2246.field_47037;
		}
		if (source == class_2246.field_10131) {
			return class_2246.field_47036;
		}
		if (source == class_2246.field_10255 || source == class_2246.field_10102) {
			return class_2246.field_27165;
		}
		if (source == class_2246.field_10566) {
			return ModBlocks.DISTORTION_SOIL;
		}
		if (source == class_2246.field_10340) {
			return ModBlocks.DISTORTION_STONE;
		}
		if (source == class_2246.field_10135 || source == class_2246.field_10104) {
			return class_2246.field_47035;
		}
		if (source == class_2246.field_9975 || source == class_2246.field_10075) {
			return class_2246.field_47030;
		}
		// These broader tests run after every exact match, so a block matched above never reaches
		// the class test or the tag test.
		if (source instanceof class_2366) {
			return style == 0 ? ModBlocks.DRIPSTONE_POLISHED_BRICKS : class_2246.field_47039;
		}
		if (source == class_2246.field_10415 || source.method_9564().method_26164(class_3481.field_36265)) {
			return style == 0 ? ModBlocks.DRIPSTONE_POLISHED : class_2246.field_47030;
		}
		return null;
	}

	@Override
	protected class_3828<?> method_16772() {
		return TYPE;
	}
}
