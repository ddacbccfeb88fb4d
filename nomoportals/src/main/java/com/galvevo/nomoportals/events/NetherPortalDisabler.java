/*
 * Cancels nether portal formation whenever the NETHER_PORTAL config value is false, and tells
 * nearby players on the server that portals are disabled.
 */
package com.galvevo.nomoportals.events;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NetherPortalDisabler {

    @SubscribeEvent
    public static void onPortalSpawn(BlockEvent.PortalSpawnEvent event) {
        // The config value is read on each portal event instead of being cached here.
        if(!ModConfiguration.NETHER_PORTAL.get()){
            event.setCanceled(true);

            // Cancellation above happens on either side, but messages go out only on a server
            // level; 25 is 5 squared, measured to the block's centre.
            if(event.getLevel() instanceof ServerLevel serverWorld) {
                BlockPos pos = event.getPos();
                // Notify players within 5 blocks of the portal
                serverWorld.players().stream()
                        .filter(player -> player.position().distanceToSqr(Vec3.atCenterOf(pos)) < 25)
                        .forEach(player -> MessageUtil.sendDisabledMessage(player, "Nether Portal is disabled!"));
            }
        }
    }
}
