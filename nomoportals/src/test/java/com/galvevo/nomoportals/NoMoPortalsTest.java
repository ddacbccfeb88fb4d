/*
 * Drives NoMoPortals end to end through the Forge event bus. start writes a config file, hands its
 * directory to Host.start and snapshots every loaded value. Each test then builds players in the
 * shared overworld and nether levels, fires travel, pearl, portal-spawn or item events, and checks
 * where the entity ended up and which messages each player collected. Tests change settings with
 * set and rely on putBack to restore the snapshot after each one, so every test may assume the
 * loaded values.
 */
package com.galvevo.nomoportals;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.nomoportals.util.DimensionConfig;
import com.galvevo.nomoportals.util.TeleportRestrictionMode;
import com.telepathicgrunt.the_bumblezone.entities.EntityTeleportationHookup;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.tropicraft.core.common.drinks.Drink;
import net.tropicraft.core.common.entity.placeable.ChairEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import quek.undergarden.block.UndergardenPortalBlock;
import standin.Host;
import twilightforest.block.TFPortalBlock;

class NoMoPortalsTest {
    /**
     * ServerLevel.of caches one level per key, so these are the same objects any other
     * ServerLevel.of call with these keys returns, for instance in EnderpearlImpact; blocks,
     * entities and day time therefore persist from test to test.
     */
    private static final ServerLevel OVERWORLD = ServerLevel.of(Level.OVERWORLD);
    private static final ServerLevel NETHER = ServerLevel.of(Level.NETHER);
    /**
     * Static, so JUnit makes one directory for the whole class, which start needs because it runs
     * once before all tests.
     */
    @TempDir
    static Path configDir;
    private static List<Object> loaded;
    /**
     * Grows by 20 on each playerIn call, so the first player stands at x 20.5 and the next at
     * 40.5; that gap keeps one test's blocks out of the 3 by 3 by 3 hive search around another
     * test's pearl and away from another test's players.
     */
    private static int nextX;

    // The file starts with one edited value and one that is no mode.
    @BeforeAll
    static void start() throws Exception {
        // Written before Host.start so the load reads this content rather than creating a fresh
        // file.
        Files.writeString(configDir.resolve("nomoportals-common.toml"), "[\"Main Settings\"]\nTeleportation_Restriction_Mode = \"SIDEWAYS\"\n"
                + "[\"Extra Features\"]\nWarning_Message_Color = \"GOLD\"\n");
        Host.start(configDir);
        // Snapshot taken after the load, so putBack returns to GOLD and BOTH rather than to
        // defaults; only the shared index order of SPEC.values ties each snapshot entry to its
        // value.
        loaded = ModConfiguration.SPEC.values.stream().map(value -> (Object) value.get()).toList();
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void putBack() {
        // Runs after every test, so a set in one test never reaches the next; day time and level
        // contents are not in the snapshot and stay as the last test left them.
        for (int i = 0; i < loaded.size(); i++) {
            ((ConfigValue<Object>) ModConfiguration.SPEC.values.get(i)).set(loaded.get(i));
        }
    }

    /**
     * Puts the block at the player's own block and the player at its centre, so a player made with
     * NETHER_PORTAL stands inside a portal; the Entity constructor also adds the player to the
     * level's entity list.
     */
    private static ServerPlayer playerIn(ServerLevel level, Block block) {
        BlockPos pos = new BlockPos(nextX += 20, 64, 0);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return new ServerPlayer(level, pos.getX() + 0.5, 64, 0.5);
    }

    /**
     * True only when changeDimension moved the entity; a cancelled EntityTravelToDimensionEvent
     * makes it return null and leaves the entity in its level.
     */
    private static boolean travels(Entity entity, ServerLevel destination) {
        return entity.changeDimension(destination) != null;
    }

    /**
     * The result of post is read as whether some handler cancelled the event, as with Forge's
     * event bus; the target sits at height 64 in row z 0.5 like the players.
     */
    private static boolean pearlCancelled(ServerPlayer thrower, double x) {
        return MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(thrower, x, 64, 0.5));
    }

    @Test
    void startWritesEachKeyAtItsDefaultAndReadsTheEditedFile() throws Exception {
        // Drops each comment line with its leading tabs, and any other tab, so only sections and
        // keys are compared; for example "\t#Nether\n\tNether_Portal = false\n" becomes
        // "Nether_Portal = false\n".
        String file = Files.readString(configDir.resolve("nomoportals-common.toml")).replaceAll("\t*#.*\n|\t", "");
        // Every key is expected at its default in definition order, with SIDEWAYS replaced by BOTH
        // and the edited GOLD kept.
        assertEquals("""
                ["Main Settings"]
                Teleportation_Restriction_Mode = "BOTH"
                Only_Player = false
                Only_Portal_Disabler = true
                ["Extra Features"]
                Warning_Message_Color = "GOLD"
                Ender_Eye_Search = false
                Ender_Pearl_Teleport = true
                Warning_Message = true
                ["Vanilla Portals"]
                End_Portal = false
                Nether_Portal = false
                Nether_Portal_Creation = false
                ["Modded Portals"]
                Bumblezone_Portal = false
                Twilight_Forest_Portal = false
                Undergarden_Portal = false
                Tropicraft_Portal = false
                """, file);
        assertEquals(ChatFormatting.GOLD, ModConfiguration.COLOR.get());
        assertEquals(TeleportRestrictionMode.BOTH, ModConfiguration.TELEPORT_RESTRICTION_MODE.get());
    }

    @Test
    void netherTravelIsRefusedUntilEnabled() {
        // Nether_Portal is false by default, so the first trip is refused with an uncoloured
        // message.
        ServerPlayer player = playerIn(OVERWORLD, Blocks.NETHER_PORTAL);
        assertFalse(travels(player, NETHER));
        assertEquals(List.of("Teleportation to The Nether is disabled!"), player.messages);
        // Once the Nether is allowed, the same player in the same portal gets through.
        ModConfiguration.NETHER.set(true);
        assertTrue(travels(player, NETHER));
    }

    @Test
    void netherPortalCreationIsCancelledAndPlayersWithinFiveBlocksAreTold() {
        ServerPlayer near = playerIn(OVERWORLD, Blocks.AIR);
        ServerPlayer far = new ServerPlayer(OVERWORLD, near.position().x() + 5, 64, 0.5);
        // The near player is at nextX + 0.5 and the far one at nextX + 5.5, while the portal block
        // is at nextX - 3, so their x distances from it are 3.5 and 8.5.
        BlockPos portal = new BlockPos(nextX - 3, 64, 0);
        // True means the portal spawn was cancelled; only the near player is expected to get the
        // message.
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.PortalSpawnEvent(OVERWORLD, portal)));
        assertEquals(List.of("Nether Portal is disabled!"), near.messages);
        assertEquals(List.of(), far.messages);
    }

    @Test
    void bumblezonePistonAndProjectileAreRefusedInTheConfiguredColour() {
        // Both hookups call changeDimension, which is expected to be refused since
        // Bumblezone_Portal is false by default; the two messages carry the GOLD loaded from the
        // file, shown by Component.toString as the [GOLD] prefix.
        ServerPlayer pushed = playerIn(OVERWORLD, Blocks.BEEHIVE);
        EntityTeleportationHookup.runPistonPushed(Direction.UP, pushed);
        EntityTeleportationHookup.performProjectileBasedTeleportation(pushed, new Entity(OVERWORLD, 0, 64, 0));
        assertSame(OVERWORLD, pushed.level());
        assertEquals(List.of("[GOLD] The Bumblezone is disabled!", "[GOLD] The Bumblezone is disabled!"), pushed.messages);
    }

    @Test
    void bumblezonePearlIsRefusedAndTheThrowerToldOnlyBesideAHive() {
        ServerPlayer thrower = playerIn(OVERWORLD, Blocks.BEEHIVE);
        // A target of nextX + 1.5 floors to block nextX + 1, whose 3 by 3 by 3 search spans nextX
        // to nextX + 2 and finds the hive; the dimension change is refused and the pearl event
        // comes back uncancelled.
        assertFalse(pearlCancelled(thrower, nextX + 1.5));
        // Block nextX + 10 searches nextX + 9 to nextX + 11, finds no hive, and adds no message.
        assertFalse(pearlCancelled(thrower, nextX + 10.5));
        assertSame(OVERWORLD, thrower.level());
        assertEquals(List.of("[GOLD] The Bumblezone is disabled!"), thrower.messages);
        // With the Bumblezone allowed, the hive handler's cancel stands and the thrower lands in
        // the Bumblezone level.
        ModConfiguration.BUMBLEZONE.set(true);
        assertTrue(pearlCancelled(thrower, nextX + 1.5));
        assertEquals(EntityTeleportationHookup.BUMBLEZONE, thrower.level().dimension());
    }

    /**
     * Sets the shared overworld's day time, which putBack does not restore, then makes the player
     * drink; with onChair the player first rides a chair placed at its own spot.
     */
    private static ServerPlayer drinkOnChairAt(long dayTime, boolean onChair) {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.AIR);
        if (onChair) {
            player.startRiding(new ChairEntity(OVERWORLD, nextX + 0.5, 64, 0.5));
        }
        OVERWORLD.setDayTime(dayTime);
        new Drink().onDrink(player);
        return player;
    }

    @Test
    void tropicraftDrinkOnAChairAtSunsetIsRefused() {
        ServerPlayer player = drinkOnChairAt(13000, true);
        assertSame(OVERWORLD, player.level());
        assertEquals(List.of("[GOLD] Tropicraft is disabled!"), player.messages);
    }

    @Test
    void tropicraftSunsetExcludesItsBoundsAndNeedsAChair() {
        // The test expects 12200 and 14000 to lie outside the refused range, and 13000 without a
        // chair to pass too, each with no message.
        assertEquals(List.of(), drinkOnChairAt(12200, true).messages);
        assertEquals(List.of(), drinkOnChairAt(14000, true).messages);
        assertEquals(List.of(), drinkOnChairAt(13000, false).messages);
    }

    @Test
    void twilightForestPortalIsRefused() {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.AIR);
        new TFPortalBlock().entityInside(null, OVERWORLD, null, player);
        assertSame(OVERWORLD, player.level());
        assertEquals(List.of("[GOLD] The Twilight Forest portal is disabled."), player.messages);
    }

    @Test
    void undergardenPortalIsRefused() {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.AIR);
        new UndergardenPortalBlock().entityInside(null, OVERWORLD, null, player);
        assertSame(OVERWORLD, player.level());
        assertEquals(List.of("[GOLD] The Undergarden Portal is disabled!"), player.messages);
    }

    @Test
    void enderEyeIsRefusedAndOtherItemsPass() {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.AIR);
        // An Eye of Ender is cancelled since Ender_Eye_Search is false by default; a new Item is a
        // different object, so ItemStack.is fails and that click passes without a message.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, new ItemStack(Items.ENDER_EYE))));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, new ItemStack(new Item()))));
        assertEquals(List.of("Ender Eye is disabled!"), player.messages);
    }

    @Test
    void enderPearlTeleportIsRefusedWhenDisabled() {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.AIR);
        // The pearl lands ten blocks away over air, so no hive search can act and only the pearl
        // disabler decides.
        ModConfiguration.ENDER_PEARL.set(false);
        assertTrue(pearlCancelled(player, nextX + 10.5));
        assertEquals(List.of("Ender Pearl is disabled!"), player.messages);
    }

    @Test
    void restrictionModesCheckTheDestinationTheDepartureOrBoth() {
        // The test expects a trip to fail whenever the mode checks its Nether end: going into the
        // Nether unless the mode is OUT, leaving it unless the mode is IN.
        for (TeleportRestrictionMode mode : TeleportRestrictionMode.values()) {
            ModConfiguration.TELEPORT_RESTRICTION_MODE.set(mode);
            assertEquals(mode == TeleportRestrictionMode.OUT, travels(playerIn(OVERWORLD, Blocks.NETHER_PORTAL), NETHER), mode + " in");
            assertEquals(mode == TeleportRestrictionMode.IN, travels(playerIn(NETHER, Blocks.NETHER_PORTAL), OVERWORLD), mode + " out");
        }
    }

    @Test
    void onlyPlayerLetsMobsThrough() {
        ServerPlayer player = playerIn(OVERWORLD, Blocks.NETHER_PORTAL);
        // The mob stands in the same portal block as the player.
        LivingEntity mob = new LivingEntity(OVERWORLD, nextX + 0.5, 64, 0.5);
        assertFalse(travels(mob, NETHER));
        // With Only_Player on, the mob passes while the player is still refused.
        ModConfiguration.ONLY_PLAYER.set(true);
        assertTrue(travels(mob, NETHER));
        assertFalse(travels(player, NETHER));
    }

    @Test
    void onlyPortalDisablerLetsOtherTeleportsThrough() {
        // Away from any portal block, travel passes while Only_Portal_Disabler is true and is
        // refused once it is false.
        assertTrue(travels(playerIn(OVERWORLD, Blocks.AIR), NETHER));
        ModConfiguration.ONLY_PORTAL_DISABLER.set(false);
        assertFalse(travels(playerIn(OVERWORLD, Blocks.AIR), NETHER));
    }

    @Test
    void withoutWarningMessageTravelAndPortalsAreStillRefusedSilently() {
        ModConfiguration.MESSAGE.set(false);
        ServerPlayer player = playerIn(OVERWORLD, Blocks.END_PORTAL);
        // End_Portal is false by default, so this trip is refused like the Twilight Forest portal
        // below, and neither adds a message.
        assertFalse(travels(player, ServerLevel.of(Level.END)));
        new TFPortalBlock().entityInside(null, OVERWORLD, null, player);
        assertSame(OVERWORLD, player.level());
        assertEquals(List.of(), player.messages);
    }

    @Test
    void dimensionNamesAndConfigLookups() {
        assertEquals("The Nether", DimensionConfig.getDimensionDisplayName(Level.NETHER));
        // The test expects the path's underscore-separated words, empty ones skipped, capitalised
        // and joined by single spaces, so __deep__dark_ gives Deep Dark.
        assertEquals("Deep Dark", DimensionConfig.getDimensionDisplayName(ResourceKey.create("x", "__deep__dark_")));
        ModConfiguration.END.set(true);
        // Lookups go by ModConfiguration field name; false is expected both for a name with no
        // field and for COLOR, whose value is not a boolean.
        assertTrue(DimensionConfig.getConfigValue("END"));
        assertFalse(DimensionConfig.getConfigValue("NO_SUCH_FIELD"));
        assertFalse(DimensionConfig.getConfigValue("COLOR"));
    }
}
