// Stand-in for Bumblezone's EntityTeleportationHookup: piston and projectile teleports into the Bumblezone.
package com.telepathicgrunt.the_bumblezone.entities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EntityTeleportationHookup {
    public static final ResourceKey<Level> BUMBLEZONE = ResourceKey.create("the_bumblezone", "the_bumblezone");

    /**
     * Teleports whatever the direction, unlike Bumblezone, which checks the block pushed into.
     */
    public static void runPistonPushed(Direction direction, LivingEntity pushedEntity) {
        pushedEntity.changeDimension(ServerLevel.of(BUMBLEZONE));
    }

    public static void performProjectileBasedTeleportation(Entity thrower, Entity projectile) {
        thrower.changeDimension(ServerLevel.of(BUMBLEZONE));
    }
}
