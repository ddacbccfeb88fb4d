// Stand-in for Forge's EntityTeleportEvent and its EnderPearl event.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityTeleportEvent extends EntityEvent {
    private final double targetX, targetY, targetZ;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        super(entity);
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    public static class EnderPearl extends EntityTeleportEvent {
        /**
         * Accepts any entity, whereas Forge's event needs a ServerPlayer thrower and the pearl.
         */
        public EnderPearl(Entity thrower, double targetX, double targetY, double targetZ) {
            super(thrower, targetX, targetY, targetZ);
        }
    }
}
