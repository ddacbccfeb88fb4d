// Example that starts the mod in the stand-in host and plays each scenario once, one printed line each.
package standin;

import java.nio.file.Path;

import com.telepathicgrunt.the_bumblezone.entities.EntityTeleportationHookup;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.tropicraft.core.common.drinks.Drink;
import net.tropicraft.core.common.entity.placeable.ChairEntity;
import twilightforest.block.TFPortalBlock;
import quek.undergarden.block.UndergardenPortalBlock;

public class Game {
    private static final ServerLevel OVERWORLD = ServerLevel.of(Level.OVERWORLD);
    private static final ServerLevel NETHER = ServerLevel.of(Level.NETHER);
    private static int nextX;

    public static void main(String[] args) throws Exception {
        Host.start(Path.of("config"));

        ServerPlayer near = new ServerPlayer(OVERWORLD, 3.5, 64, 0.5), far = new ServerPlayer(OVERWORLD, 8.5, 64, 0.5);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.PortalSpawnEvent(OVERWORLD, new BlockPos(0, 64, 0)));
        print("A Nether portal forms, players 3 and 8 blocks away", cancelled ? "cancelled" : "formed", near, far);

        travel("A player in a Nether portal travels to the Nether", playerIn(OVERWORLD, Blocks.NETHER_PORTAL), NETHER);
        travel("A player in a Nether portal in the Nether travels back", playerIn(NETHER, Blocks.NETHER_PORTAL), OVERWORLD);
        travel("A player in an End portal travels to the End", playerIn(OVERWORLD, Blocks.END_PORTAL), ServerLevel.of(Level.END));
        travel("A command sends a player to the Nether", playerIn(OVERWORLD, Blocks.AIR), NETHER);
        travel("A mob in a Nether portal travels to the Nether", new LivingEntity(OVERWORLD, place(OVERWORLD, Blocks.NETHER_PORTAL).getX() + 0.5, 64, 0.5), NETHER);

        pearl("An Ender pearl lands beside a beehive", playerIn(OVERWORLD, Blocks.BEEHIVE), nextX + 1.5, 0.5);
        ServerPlayer pushed = playerIn(OVERWORLD, Blocks.BEEHIVE);
        EntityTeleportationHookup.runPistonPushed(Direction.EAST, pushed);
        print("A piston pushes a player into a hive", endsIn(pushed), pushed);
        ServerPlayer shooter = playerIn(OVERWORLD, Blocks.AIR);
        EntityTeleportationHookup.performProjectileBasedTeleportation(shooter, new Entity(OVERWORLD, nextX, 64, 5));
        print("A thrown projectile hits a hive", endsIn(shooter), shooter);

        ServerPlayer drinker = playerIn(OVERWORLD, Blocks.AIR);
        drinker.startRiding(new ChairEntity(OVERWORLD, nextX, 64, 0.5));
        OVERWORLD.setDayTime(13000);
        new Drink().onDrink(drinker);
        print("A player on a chair drinks at sunset", endsIn(drinker), drinker);

        ServerPlayer explorer = playerIn(OVERWORLD, Blocks.AIR);
        new TFPortalBlock().entityInside(null, OVERWORLD, null, explorer);
        print("A player steps into a Twilight Forest portal", endsIn(explorer), explorer);
        ServerPlayer digger = playerIn(OVERWORLD, Blocks.AIR);
        new UndergardenPortalBlock().entityInside(null, OVERWORLD, null, digger);
        print("A player steps into an Undergarden portal", endsIn(digger), digger);

        ServerPlayer seeker = playerIn(OVERWORLD, Blocks.AIR);
        cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(seeker, new ItemStack(Items.ENDER_EYE)));
        print("A player right-clicks an Eye of Ender", cancelled ? "cancelled" : "the eye flies", seeker);
        pearl("An Ender pearl lands on open ground", playerIn(OVERWORLD, Blocks.AIR), nextX + 0.5, 20.5);
    }

    // Each scenario gets its own spot, 20 blocks from the last, with the block there.
    private static BlockPos place(Level level, Block block) {
        BlockPos pos = new BlockPos(nextX += 20, 64, 0);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return pos;
    }

    private static ServerPlayer playerIn(ServerLevel level, Block block) {
        return new ServerPlayer(level, place(level, block).getX() + 0.5, 64, 0.5);
    }

    private static void travel(String scenario, Entity entity, ServerLevel destination) {
        String result = entity.changeDimension(destination) == null ? "refused" : "travelled";
        print(scenario, result + ", " + endsIn(entity), entity instanceof ServerPlayer player ? player : null);
    }

    private static void pearl(String scenario, ServerPlayer thrower, double x, double z) {
        // Teleports the thrower only if no handler cancels the event, and with no fall damage,
        // unlike a Minecraft ender pearl, which also deals fall damage on landing.
        if (!MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(thrower, x, 64, z))) {
            thrower.teleportTo(x, 64, z);
        }
        print(scenario, endsIn(thrower) + " at " + thrower.position(), thrower);
    }

    private static String endsIn(Entity entity) {
        return "ends in " + entity.level().dimension().location();
    }

    private static void print(String scenario, String result, ServerPlayer... players) {
        StringBuilder line = new StringBuilder(scenario + ": " + result);
        for (ServerPlayer player : players) {
            line.append(player == null ? "" : "; a player saw " + player.messages);
        }
        System.out.println(line);
    }
}
