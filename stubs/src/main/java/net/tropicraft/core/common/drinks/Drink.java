// Stand-in for Tropicraft's Drink: drunk on a chair at sunset, it sends the player to the Tropics.
package net.tropicraft.core.common.drinks;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.tropicraft.core.common.entity.placeable.ChairEntity;

public class Drink {
    public void onDrink(Player player) {
        long time = player.level().getDayTime() % 24000;
        if (player.getVehicle() instanceof ChairEntity && time > 12200 && time < 14000) {
            player.changeDimension(ServerLevel.of(ResourceKey.create("tropicraft", "tropics")));
        }
    }
}
