/*
 * Cancels dimension travel that the config forbids. For every EntityTravelToDimensionEvent it
 * reads the mode and player-only settings and asks DimensionConfig whether the destination and
 * current dimensions are restricted. It also asks DimensionConstants whether each has a portal
 * block. isPortalBlocked then decides for one dimension, optionally scanning the blocks the entity
 * occupies for that dimension's portal block. On a block, the event is cancelled and a server
 * player may get an action-bar notice.
 */
package com.galvevo.nomoportals.event;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.DimensionConfig;
import com.galvevo.nomoportals.util.DimensionConstants;
import com.galvevo.nomoportals.util.MessageUtil;
import com.galvevo.nomoportals.util.TeleportRestrictionMode;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TeleportDenyEvent {

    @SubscribeEvent
    public static void onEntityTravelToDimension(EntityTravelToDimensionEvent event) {
        Entity entity = event.getEntity();
        ResourceKey<Level> destinationDimension = event.getDimension();
        ResourceKey<Level> currentDimension = entity.level().dimension();
        // Config values are read on every event, so the current settings always apply.
        TeleportRestrictionMode mode = ModConfiguration.TELEPORT_RESTRICTION_MODE.get();
        boolean onlyPlayer = ModConfiguration.ONLY_PLAYER.get();

        if (isTeleportRestricted(destinationDimension, currentDimension, mode, entity, onlyPlayer)) {
            event.setCanceled(true);
            // Only server players get a message; other entities are stopped silently.
            if (entity instanceof ServerPlayer player) {
                sendRestrictionMessage(player, destinationDimension);
            }
        }
    }

    /**
     * IN checks only the destination, OUT only the current dimension. For example, Overworld to
     * Nether under IN checks the Nether, while Nether to Overworld under IN checks the Overworld,
     * which is never restricted.
     */
    private static boolean isTeleportRestricted(ResourceKey<Level> destinationDimension, ResourceKey<Level> currentDimension,
                                                TeleportRestrictionMode mode, Entity entity, boolean onlyPlayer) {
        boolean destinationRestricted = DimensionConfig.isDimensionRestricted(destinationDimension);
        boolean currentRestricted = DimensionConfig.isDimensionRestricted(currentDimension);
        boolean destinationHasPortalBlock = DimensionConstants.hasPortalBlock(destinationDimension);
        boolean currentHasPortalBlock = DimensionConstants.hasPortalBlock(currentDimension);

        return switch (mode) {
            case IN ->
                    isPortalBlocked(destinationDimension, entity, destinationRestricted, destinationHasPortalBlock, onlyPlayer);
            case OUT ->
                    isPortalBlocked(currentDimension, entity, currentRestricted, currentHasPortalBlock, onlyPlayer);
            // BOTH blocks when either side would block; the destination is evaluated first, and
            // the current dimension is checked only if the destination check passes.
            case BOTH ->
                    isPortalBlocked(destinationDimension, entity, destinationRestricted, destinationHasPortalBlock, onlyPlayer)
                            || isPortalBlocked(currentDimension, entity, currentRestricted, currentHasPortalBlock, onlyPlayer);
        };
    }

    /**
     * Checks run in order: an unrestricted dimension allows travel, a non-player is allowed when
     * onlyPlayer is set, a restricted dimension without a known portal block is always blocked,
     * and otherwise the portal-only setting decides.
     */
    private static boolean isPortalBlocked(ResourceKey<Level> dimension, Entity entity, boolean isRestricted,
                                           boolean hasPortalBlock, boolean onlyPlayer) {
        if (!isRestricted) {
            return false;
        }
        if (onlyPlayer && !(entity instanceof ServerPlayer)) {
            return false;
        }

        boolean requirePortalBlock = ModConfiguration.ONLY_PORTAL_DISABLER.get();

        if (!hasPortalBlock) {
            return true;
        }

        // Reached only when hasPortalBlock is true, so getPortalBlock returns a block here.
        if (requirePortalBlock) {
            // Only block when the entity is actually standing in the dimension's portal block
            Block portalBlock = DimensionConstants.getPortalBlock(dimension);
            AABB entityBox = entity.getBoundingBox();

            // Scans every block the bounding box overlaps, bounds inclusive; a box from x 0.7 to
            // 1.3 covers block columns 0 and 1.
            for (BlockPos pos : BlockPos.betweenClosed(Mth.floor(entityBox.minX), Mth.floor(entityBox.minY),
                    Mth.floor(entityBox.minZ), Mth.floor(entityBox.maxX), Mth.floor(entityBox.maxY),
                    Mth.floor(entityBox.maxZ))) {
                // Blocks are read in the level the entity is still in, so entering the Nether from
                // the Overworld looks for nether portal blocks around the entity in the Overworld.
                BlockState state = entity.level().getBlockState(pos);
                if (state.is(portalBlock)) {
                    return true;
                }
            }
            return false;
        }

        // With the portal-only setting off, any travel touching a restricted dimension is blocked.
        return true;
    }

    private static void sendRestrictionMessage(ServerPlayer player, ResourceKey<Level> destinationDimension) {
        if (ModConfiguration.MESSAGE.get()) {
            // The message always names the destination, even when the block came from the check on
            // the current dimension; for example, the_nether becomes "The Nether".
            String dimensionName = DimensionConfig.getDimensionDisplayName(destinationDimension);
            Component message = Component.translatable("message.nomoportals.teleportation_disabled", dimensionName);
            MessageUtil.sendMessage(player, message);
        }
    }
}
