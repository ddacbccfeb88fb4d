/*
 * When the Bumblezone mod is loaded and the BUMBLEZONE config option is false, this cancels that
 * mod's ender pearl impact handler at its start, so the handler's body never runs. Before
 * cancelling, it scans the 3×3×3 block cube centred on the pearl's target for a BeehiveBlock. It
 * sends the coloured notice only when a hive is found and the thrower is a player.
 */
package com.galvevo.nomoportals.mixin;

import com.galvevo.nomoportals.ModConfiguration;
import com.galvevo.nomoportals.util.MessageUtil;
import com.telepathicgrunt.the_bumblezone.entities.EnderpearlImpact;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderpearlImpact.class)
public class BumbleZoneEnderPearlMixin {
    @Inject(method = "onPearlHit", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private static void onEnderPearlUse(EntityTeleportEvent.EnderPearl event, CallbackInfo ci) {
        if (ModList.get().isLoaded("the_bumblezone") && !ModConfiguration.BUMBLEZONE.get()) {
            Level world = event.getEntity().level();
            // containing floors each double, so a target of (10.7, 64.0, -3.2) becomes block (10,
            // 64, -4).
            BlockPos impactPos = BlockPos.containing(event.getTargetX(), event.getTargetY(), event.getTargetZ());
            // One mutable position is reused for all 27 probes instead of allocating a BlockPos
            // for each.
            BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

            // Check if a beehive block is near the impact location
            boolean isNearBeehive = false;
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        mutableBlockPos.set(impactPos.getX() + x, impactPos.getY() + y, impactPos.getZ() + z);
                        if (world.getBlockState(mutableBlockPos).getBlock() instanceof BeehiveBlock) {
                            isNearBeehive = true;
                            break;
                        }
                    }
                    // A break leaves only the innermost loop, so the flag is rechecked at each
                    // outer level to end the scan at the first hive.
                    if (isNearBeehive) {
                        break;
                    }
                }
                if (isNearBeehive) {
                    break;
                }
            }

            if (isNearBeehive) {
                if (event.getEntity() instanceof Player thrower) {
                    MessageUtil.sendMessage(thrower, "The Bumblezone is disabled!", ModConfiguration.COLOR.get());
                }
            }

            // Only the message depends on the hive check; the cancellation happens either way.
            ci.cancel();
        }
    }
}
