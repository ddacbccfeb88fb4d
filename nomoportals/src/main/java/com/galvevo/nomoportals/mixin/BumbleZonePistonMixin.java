/*
 * When the Bumblezone mod is loaded and its config option is off, this cancels that mod's
 * piston-push hook at its start, so the target body never runs. If the pushed entity is a player,
 * it is also told the dimension is disabled.
 */
package com.galvevo.nomoportals.mixin;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;
import com.telepathicgrunt.the_bumblezone.entities.EntityTeleportationHookup;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityTeleportationHookup.class)
public abstract class BumbleZonePistonMixin {
    @Inject(method = "runPistonPushed", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onPistonPushed(Direction direction, LivingEntity pushedEntity, CallbackInfo ci) {
        if (ModList.get().isLoaded("the_bumblezone") && !ModConfiguration.BUMBLEZONE.get()) {
            if (pushedEntity instanceof Player player) {
                MessageUtil.sendMessage(player, "The Bumblezone is disabled!", ModConfiguration.COLOR.get());
            }
            // The cancel applies to every pushed living entity, not just players; only the message
            // is player-specific.
            ci.cancel();
        }
    }
}
