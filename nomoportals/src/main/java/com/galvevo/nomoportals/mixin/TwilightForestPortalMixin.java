/*
 * Stops entities from triggering the Twilight Forest portal block when the mod is loaded and its
 * config flag is off, by cancelling entityInside before any of its body runs; players also get a
 * message in the configured color.
 */
package com.galvevo.nomoportals.mixin;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import twilightforest.block.TFPortalBlock;

@Mixin(TFPortalBlock.class)
public abstract class TwilightForestPortalMixin {
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void onEntityInside(BlockState state, Level world, BlockPos pos, Entity entity, CallbackInfo ci) {
        if (ModList.get().isLoaded("twilightforest")) {
            // When the flag is on, the original entityInside runs untouched.
            if (!ModConfiguration.TWILIGHT.get()) {
                if (entity instanceof Player player) {
                    MessageUtil.sendMessage(player, "The Twilight Forest portal is disabled.", ModConfiguration.COLOR.get());
                }
                // Cancellation covers every entity, not just players, so non-player entities get
                // no message but are still blocked.
                ci.cancel();
            }
        }
    }
}
