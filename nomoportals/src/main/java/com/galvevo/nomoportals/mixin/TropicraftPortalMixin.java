/*
 * Cancels Tropicraft's Drink.onDrink at its start, on the server only, when Tropicraft is loaded,
 * its config flag is off, the day time is inside a set window and the player sits in a
 * ChairEntity, and tells the player so.
 */
package com.galvevo.nomoportals.mixin;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.tropicraft.core.common.drinks.Drink;
import net.tropicraft.core.common.entity.placeable.ChairEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Drink.class)
public abstract class TropicraftPortalMixin {
    /**
     * remap is false because onDrink is a Tropicraft name, not one from the game's mappings.
     */
    @Inject(method = "onDrink", at = @At("HEAD"), cancellable = true, remap = false)
    private void onDrinkTeleport(Player player, CallbackInfo ci) {
        if (ModList.get().isLoaded("tropicraft")) {
            if (!player.level().isClientSide && player instanceof ServerPlayer) {
                // If any one of these conditions fails, onDrink runs unchanged.
                if (!ModConfiguration.TROPICRAFT.get() && isSunset(player.level()) && player.getVehicle() instanceof ChairEntity) {
                    MessageUtil.sendMessage(player, "Tropicraft is disabled!", ModConfiguration.COLOR.get());
                    ci.cancel();
                }
            }
        }
    }

    // Sunset window in day-time ticks.
    @Unique
    private boolean isSunset(Level world) {
        // Modulo 24000 reduces total time to one day: 36500 gives 12500, inside the open range, so
        // true; exactly 12200 gives false.
        long timeDay = world.getDayTime() % 24000;
        return timeDay > 12200 && timeDay < 14000;
    }
}
