/*
 * Cancels every ender pearl teleport posted on the Forge event bus while the ENDER_PEARL setting
 * is false, and warns a player thrower through MessageUtil. With the setting true the handler
 * leaves the event untouched, so other pearl handlers still decide the outcome.
 */
package com.galvevo.nomoportals.events;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EnderPearlDisabler {

    @SubscribeEvent
    public static void onEnderPearl(EntityTeleportEvent.EnderPearl event) {
        // Cancelling keeps the thrower where it stood; only a player thrower is told.
        if(!ModConfiguration.ENDER_PEARL.get()){
            event.setCanceled(true);
            if(event.getEntity() instanceof Player player) {
                MessageUtil.sendDisabledMessage(player, "Ender Pearl is disabled!");
            }
        }
    }
}
