/*
 * Stops two of EntityTeleportationHookup's teleport paths, piston pushes and thrown projectiles,
 * whenever the BUMBLEZONE setting is false. Each hook runs at the start of its static target
 * method and cancels it, after sending a player a colored notice.
 */
package com.galvevo.nomoportals.mixin;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;
import com.telepathicgrunt.the_bumblezone.entities.EntityTeleportationHookup;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityTeleportationHookup.class)
public abstract class BumbleZonePortalMixin {
    /**
     * Remap is off because the target is a method of the Bumblezone mod rather than a vanilla
     * Minecraft method.
     */
    @Inject(
            method = "runPistonPushed",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void onPistonPushed(Direction direction, LivingEntity pushedEntity, CallbackInfo ci) {
        // The setting is read on every call.
        if (!ModConfiguration.BUMBLEZONE.get()) {
            if (pushedEntity instanceof Player player) {
                MessageUtil.sendMessage(player, "The Bumblezone is disabled!", ModConfiguration.COLOR.get());
            }
            // Cancelling at HEAD skips the whole original body, for non-player entities too.
            ci.cancel();
        }
    }

    @Inject(
            method = "performProjectileBasedTeleportation",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void onProjectileTeleport(Entity thrower, Entity projectile, CallbackInfo ci) {
        if (!ModConfiguration.BUMBLEZONE.get()) {
            // The thrower, not the projectile, receives the notice.
            if (thrower instanceof Player player) {
                MessageUtil.sendMessage(player, "The Bumblezone is disabled!", ModConfiguration.COLOR.get());
            }
            ci.cancel();
        }
    }
}
