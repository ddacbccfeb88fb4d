package com.galvevo.nomoportals.events;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Disables Nether Portal
 * Handles the cancellation of Nether Portal Event
 */
@Mod.EventBusSubscriber
public class NetherPortalDisabler {
    /**
     * Static handler, picked up through the EventBusSubscriber annotation on the class.
     */
    @SubscribeEvent
    public static void onPortalSpawn(BlockEvent.PortalSpawnEvent event) {
        // Cancel the portal creation unless it is enabled in the config
        if (!ModConfiguration.NETHER_PORTAL.get()) {
            // Cancelling happens before the level check, so the portal is blocked even when no
            // message can be sent.
            event.setCanceled(true);
            // Check if the world is a server-side world
            if (event.getWorld() instanceof ServerLevel serverWorld) {
                // The message only goes to players that pass the 25.0 check.
                BlockPos pos = event.getPos();

                // Notify players within 5 blocks of the portal
                serverWorld.m_6907_().stream()
                        .filter(player -> player.m_20182_().m_82557_(Vec3.m_82512_(pos)) < 25.0)
                        .forEach(player -> MessageUtil.sendDisabledMessage(player, "Nether Portal is disabled!"));
            }
        }
    }
}
