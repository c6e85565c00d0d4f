/*
 * Client setup that hides one vanilla item from every creative tab and from search, binds the
 * portal particle type to its factory, and assigns render layers to six mod blocks.
 */
package fr.ec2.cobblemon.distortion;

import fr.ec2.cobblemon.distortion.block.ModBlocks;
import fr.ec2.cobblemon.distortion.particle.DistortionPortalParticle;
import fr.ec2.cobblemon.distortion.particle.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1802;
import net.minecraft.class_1921;

public final class DistortionWorldClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Hide this vanilla item from every item group and from the search tab.
        ItemGroupEvents.MODIFY_ENTRIES_ALL.register((group, entries) -> {
            // Both lists are filtered because the search tab holds its own stacks; filtering only
            // the display stacks would leave the item findable by search.
            entries.getDisplayStacks().removeIf(stack -> stack.method_31574(class_1802.field_8833));
            entries.getSearchTabStacks().removeIf(stack -> stack.method_31574(class_1802.field_8833));
        });
        // The factory is bound to the particle type that ModParticles registers, so each spawned
        // portal particle is built by DistortionPortalParticle.
        ParticleFactoryRegistry.getInstance().register(ModParticles.DISTORTION_PORTAL,
                DistortionPortalParticle.Factory::new);
        // Cutout layer for the plant and dripstone blocks; translucent layer for the portal.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DISTORTION_SAPLING,
                class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DISTORTION_VINES, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DISTORTION_BULB, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DISTORTION_BLOSSOM, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.POINTED_BLACK_DRIPSTONE, class_1921.method_23581());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.DISTORTION_PORTAL,
                class_1921.method_23583());
    }
}
