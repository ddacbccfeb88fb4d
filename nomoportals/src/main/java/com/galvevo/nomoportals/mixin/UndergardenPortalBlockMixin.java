/*
 * Disables the Undergarden portal block for entities inside it when Undergarden is loaded and its
 * config flag is false: entityInside is cancelled at its head so none of its body runs, and
 * players are told so in the configured color.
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

import quek.undergarden.block.UndergardenPortalBlock;

@Mixin(UndergardenPortalBlock.class)
public class UndergardenPortalBlockMixin {
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void onEntityInside(BlockState state, Level world, BlockPos pos, Entity entity, CallbackInfo ci) {
        // Without the mod loaded, the check falls through and the original method runs.
        if (ModList.get().isLoaded("undergarden")) {
            if (!ModConfiguration.UNDERGARDEN.get()) {
                if (entity instanceof Player player) {
                    MessageUtil.sendMessage(player, "The Undergarden Portal is disabled!", ModConfiguration.COLOR.get());
                }
                // This runs for any entity type; only the message is limited to players.
                ci.cancel();
            }
        }
    }
}
