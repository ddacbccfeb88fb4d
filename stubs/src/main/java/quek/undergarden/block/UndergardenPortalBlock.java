// Stand-in for The Undergarden's portal block: an entity inside it goes to the Undergarden.
package quek.undergarden.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class UndergardenPortalBlock extends Block {
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.changeDimension(ServerLevel.of(ResourceKey.create("undergarden", "undergarden")));
    }
}
