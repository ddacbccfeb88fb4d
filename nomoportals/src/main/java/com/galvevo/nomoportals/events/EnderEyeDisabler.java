package com.galvevo.nomoportals.events;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EnderEyeDisabler {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only the Eye of Ender is stopped while the ENDER_EYE setting is false; other items pass.
        if(!ModConfiguration.ENDER_EYE.get() && event.getItemStack().is(Items.ENDER_EYE)){
            event.setCanceled(true);
            MessageUtil.sendDisabledMessage(event.getEntity(), "Ender Eye is disabled!");
        }
    }
}
