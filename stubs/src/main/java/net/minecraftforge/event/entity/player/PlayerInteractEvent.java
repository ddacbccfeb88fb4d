// Stand-in for Forge's PlayerInteractEvent and its RightClickItem event.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerInteractEvent extends EntityEvent {
    public PlayerInteractEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public static class RightClickItem extends PlayerInteractEvent {
        private final ItemStack itemStack;

        /**
         * Takes the stack itself; Forge's takes a hand and reads the held stack.
         */
        public RightClickItem(Player player, ItemStack itemStack) {
            super(player);
            this.itemStack = itemStack;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }
    }
}
