// Stand-in for Bumblezone's EnderpearlImpact: a pearl landing at or beside a beehive sends its thrower to the Bumblezone.
package com.telepathicgrunt.the_bumblezone.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EnderpearlImpact {
    @SubscribeEvent
    public static void onPearlHit(EntityTeleportEvent.EnderPearl event) {
        Entity thrower = event.getEntity();
        BlockPos hit = BlockPos.containing(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        for (BlockPos pos : BlockPos.betweenClosed(hit.getX() - 1, hit.getY() - 1, hit.getZ() - 1,
                hit.getX() + 1, hit.getY() + 1, hit.getZ() + 1)) {
            if (thrower.level().getBlockState(pos).getBlock() instanceof BeehiveBlock) {
                event.setCanceled(true);
                thrower.changeDimension(ServerLevel.of(EntityTeleportationHookup.BUMBLEZONE));
                return;
            }
        }
    }
}
