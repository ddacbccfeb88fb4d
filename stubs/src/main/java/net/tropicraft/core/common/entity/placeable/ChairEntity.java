// Stand-in for Tropicraft's ChairEntity.
package net.tropicraft.core.common.entity.placeable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ChairEntity extends Entity {
    public ChairEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
