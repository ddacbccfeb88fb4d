// Stand-in for Minecraft's Entity: a position in a level, a vehicle, and travel between dimensions.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

public class Entity {
    private Level level;
    private Vec3 position;
    private Entity vehicle;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.position = new Vec3(x, y, z);
        level.entities.add(this);
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    /**
     * A fixed 0.6 by 1.8 box for every entity; Minecraft uses each entity's own dimensions.
     */
    public AABB getBoundingBox() {
        return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3,
                position.x() + 0.3, position.y() + 1.8, position.z() + 0.3);
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public void teleportTo(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * Only the cancel check and the level move happen; Minecraft also finds a destination position
     * and portal.
     */
    public Entity changeDimension(ServerLevel destination) {
        if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, destination.dimension()))) {
            return null;
        }
        level.entities.remove(this);
        level = destination;
        destination.entities.add(this);
        return this;
    }
}
