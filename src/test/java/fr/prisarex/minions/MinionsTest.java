/*
 * Drives the plugin end to end on the stub server. Before each test, a fresh server builds the
 * flat world, adds Steve at (0.5, 64, 0.5) and Alex ten blocks east, loads the plugin, and has
 * Steve run the command for the wand and then the lead. Tests act through clicks, breaks, commands
 * and events, and read results back from the plugin's minions manager and the world. Time passes
 * with tick, which runs each scheduled task once it falls due. Helpers spawn Steve's minion, place
 * stone and list the types of dropped items.
 */
package fr.prisarex.minions;

import static org.junit.jupiter.api.Assertions.*;

import de.tr7zw.nbtapi.NBTItem;

import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.enums.MinionGoal;
import fr.prisarex.minions.enums.MinionUpgrade;
import fr.prisarex.minions.utils.Cuboid;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MinionsTest {

    /**
     * This must equal the message as sent, after the server puts the typed command name in place
     * of any <command> in the declared usage.
     */
    private static final String USAGE = "/minion <lead|magicWand>";

    private Server server;
    private World world;
    private Player steve;
    private Player alex;

    /**
     * Commands are only known after loadPlugin has read plugin.yml, so both dispatches must come
     * last. Steve starts at level 5 because a survival spawn costs a level. The wand lands in his
     * slot 0 and the lead in slot 1, the slot the lead tests hold.
     */
    @BeforeEach
    void enable() throws Exception {
        server = new Server();
        world = server.createWorld();
        steve = server.addPlayer("Steve", new Location(world, 0.5, 64, 0.5));
        alex = server.addPlayer("Alex", new Location(world, 10.5, 64, 0.5));
        steve.setLevel(5);
        server.loadPlugin();
        server.dispatchCommand(steve, "minion magicWand");
        server.dispatchCommand(steve, "minion lead");
    }

    private Minion minion() {
        return Minions.get().getMinionsManager().getPlayerMinion(steve);
    }

    /** Steve right-clicks the floor block (0, 63, 3) with the wand. */
    private Minion spawn() {
        // This is the floor block at y 63, three blocks south of Steve, and the minion appears
        // above its centre.
        steve.click(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 3));
        return minion();
    }

    private Block stone(int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        block.setType(Material.STONE);
        return block;
    }

    /**
     * Item entities keep the order of the world list, which is the order they were dropped, so
     * tests can compare drops as an ordered list.
     */
    private List<Material> drops() {
        return world.getEntities().stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack().getType()).toList();
    }

    @Test
    void disableDropsStoredItemsWhereTheMinionStandsAndKillsIt() {
        Minion minion = spawn();
        minion.addItem(new ItemStack(Material.DIRT));
        // disablePlugin runs onDisable and then clears the scheduler and the listeners, so the
        // drop has to happen inside onDisable itself.
        server.disablePlugin();
        Item drop = (Item) world.getEntities().stream().filter(e -> e instanceof Item).findFirst().orElseThrow();
        assertEquals(Material.DIRT, drop.getItemStack().getType());
        // A distance of zero holds only because the stub world drops items exactly at the given
        // location, with no random spread.
        assertEquals(0, drop.getLocation().distance(minion.getBukkitEntity().getLocation()));
        assertNull(Bukkit.getEntity(minion.getUniqueID()));
    }

    @Test
    void aMinionInAnUnloadedChunkIsSkippedByRunsAndStillDropsItsItemsOnDisable() {
        Minion minion = spawn();
        minion.addItem(new ItemStack(Material.DIRT));
        // Alex's minion is spawned through the manager directly, with no wand and no level cost,
        // on the floor twenty blocks east.
        Minions.get().getMinionsManager().spawn(new Location(world, 20.5, 63, 0.5), alex);
        Minion unloaded = Minions.get().getMinionsManager().getPlayerMinion(alex);
        unloaded.addItem(new ItemStack(Material.STONE));
        // Taking the entity out of the world list keeps the minion in the manager while the world
        // no longer holds its entity. This is the unloaded-chunk case the test name describes.
        world.getEntities().remove(unloaded.getBukkitEntity());
        // One full run of twenty ticks must pass over that minion without failing.
        server.tick(20);
        server.disablePlugin();
        // The drops are compared as sets because the test does not fix which minion drops first.
        assertEquals(Set.of(Material.DIRT, Material.STONE), Set.copyOf(drops()));
        assertNull(Bukkit.getEntity(minion.getUniqueID()));
    }

    @Test
    void commandGivesTheTaggedItemWhateverTheCase() {
        // Capital letters in the id must still find the lead.
        server.dispatchCommand(alex, "minion LEAD");
        ItemStack lead = alex.getInventory().getItem(0);
        assertEquals(Material.LEAD, lead.getType());
        // The item carries its id in lower case under the cItemMinions tag, which the plugin reads
        // to recognise its own items.
        assertEquals("lead", new NBTItem(lead).getString("cItemMinions"));
        assertTrue(lead.getItemMeta().hasEnchants() && lead.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
    }

    @Test
    void commandShowsUsageWithoutIdForUnknownIdAndToNonPlayers() {
        List<String> console = new ArrayList<>();
        // console::add turns a plain list into a sender that records messages. It is not a Player,
        // so the command refuses it.
        server.dispatchCommand(console::add, "minion lead");
        server.dispatchCommand(alex, "minion");
        server.dispatchCommand(alex, "minion nothing");
        assertEquals(List.of(USAGE), console);
        assertEquals(List.of(USAGE, USAGE), alex.getMessages());
        // None of the refused commands may put anything in Alex's first slot.
        assertNull(alex.getInventory().getItem(0));
    }

    @Test
    void wandSpawnsABabyVillagerAboveTheBlockCentreForALevel() {
        Minion minion = spawn();
        Location at = Bukkit.getEntity(minion.getUniqueID()).getLocation();
        assertEquals(List.of(0.5, 64.25, 3.5), List.of(at.getX(), at.getY(), at.getZ()));
        assertEquals(EntityType.VILLAGER, minion.getBukkitEntity().getType());
        assertEquals("§cMinion", minion.getBukkitEntity().getCustomName());
        assertTrue(minion.isBaby());
        assertEquals(steve.getUniqueId(), minion.getOwnerUUID());
        // Spawning in survival costs one level, from 5 down to 4.
        assertEquals(4, steve.getLevel());
    }

    @Test
    void wandSpawnsOneMinionAndNeedsALevelOutsideCreative() {
        Minion first = spawn();
        // A second wand click keeps the first minion and costs nothing more, leaving the level at
        // 4.
        spawn();
        assertSame(first, minion());
        assertEquals(4, steve.getLevel());
        server.dispatchCommand(alex, "minion magicWand");
        // Alex never got levels, so at level 0 in survival the wand spawns nothing.
        alex.click(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(10, 63, 3));
        assertFalse(Minions.get().getMinionsManager().hasMinion(alex));
        alex.setGameMode(GameMode.CREATIVE);
        // In creative mode the spawn goes ahead with no level spent, and the level stays at 0.
        alex.click(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(10, 63, 3));
        assertTrue(Minions.get().getMinionsManager().hasMinion(alex));
        assertEquals(0, alex.getLevel());
    }

    @Test
    void leftClickPointsAtAnotherPlayerElseAtABlock() {
        Minion minion = spawn();
        // The point sits at Alex's body height ten blocks east, so the entity trace along the look
        // meets Alex.
        steve.lookAt(10.5, 65, 0.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        assertSame(alex, minion.getTargetPlayer());
        Block block = stone(0, 64, -5);
        // No player lies on this line, so the click falls back to the first solid block. (0.5,
        // 64.5, -4.5) is the centre of the stone at (0, 64, -5).
        steve.lookAt(0.5, 64.5, -4.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        assertEquals(List.of(block), minion.getTargetBlocks());
        assertEquals(MinionGoal.BLOCK, minion.getGoal());
    }

    @Test
    void twoShiftLeftClicksQueueTheNonAirBlocksBetween() {
        Minion minion = spawn();
        // The two corners below span x 3, y 64 to 65 and z 3 to 4, four blocks in all. (3, 65, 3)
        // stays air and must be left out of the queue.
        Set<Block> blocks = Set.of(stone(3, 64, 3), stone(3, 64, 4), stone(3, 65, 4));
        steve.setSneaking(true);
        // The first corner is the stone at (3, 64, 3).
        steve.lookAt(3.5, 64.5, 3.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        // The second corner is the stone at (3, 65, 4).
        steve.lookAt(3.5, 65.5, 4.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        assertEquals(List.of("§dSelected", "§dSelected"), steve.getMessages());
        assertEquals(blocks, Set.copyOf(minion.getTargetBlocks()));
    }

    @Test
    void cuboidTakesCornersInEitherOrderEdgesIncluded() {
        Cuboid cuboid = new Cuboid(new Location(world, 2, 70, -1), new Location(world, 0, 68, 1));
        assertTrue(cuboid.contains(new Location(world, 0, 68, -1)));
        // Floored, these are (2, 70, 1), the maximum corner, so fractions short of the next block
        // still count.
        assertTrue(cuboid.contains(new Location(world, 2.9, 70.9, 1.9)));
        assertFalse(cuboid.contains(new Location(world, 3, 69, 0)));
        // The same coordinates in a new CraftWorld fail, since worlds are compared by reference.
        assertFalse(cuboid.contains(new Location(new CraftWorld(), 1, 69, 0)));
        // Three blocks on each axis gives 3 * 3 * 3.
        assertEquals(27, cuboid.getBlocks().size());
    }

    @Test
    void breakingWithACustomItemIsCancelledAndRunsItsLeftClick() {
        Minion minion = spawn();
        Block block = stone(3, 64, 3);
        steve.lookAt(10.5, 65, 0.5);
        // While Steve looks at Alex, breaking the stone is cancelled and the wand's left click
        // runs instead. The stone survives and Alex becomes the target.
        assertTrue(steve.breakBlock(block).isCancelled());
        assertEquals(Material.STONE, block.getType());
        assertSame(alex, minion.getTargetPlayer());
        steve.lookAt(3.5, 64.5, 3.5);
        // Looking at the stone, the same break now makes the stone the target block.
        steve.breakBlock(block);
        assertEquals(List.of(block), minion.getTargetBlocks());
        steve.setSneaking(true);
        // While sneaking, the break selects a corner instead, so only this one Selected message
        // arrives.
        steve.breakBlock(block);
        assertEquals(List.of("§dSelected"), steve.getMessages());
    }

    @Test
    void aTagNamingNoItemIsIgnored() {
        NBTItem fake = new NBTItem(new ItemStack(Material.BONE));
        // The tag key is the plugin's own, but no item is registered under the id nothing.
        fake.setString("cItemMinions", "nothing");
        alex.getInventory().addItem(fake.getItem());
        alex.setLevel(5);
        // The bone sits in Alex's held slot 0, so even with levels to spare the click spawns no
        // minion.
        alex.click(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(10, 63, 3));
        assertFalse(Minions.get().getMinionsManager().hasMinion(alex));
        // A break with the unknown item goes ahead uncancelled.
        assertFalse(alex.breakBlock(stone(10, 64, 3)).isCancelled());
    }

    @Test
    void leadUpgradesTheTierForAFoodPoint() {
        Minion minion = spawn();
        // Slot 1 holds the lead given in enable.
        steve.getInventory().setHeldItemSlot(1);
        steve.click(Action.RIGHT_CLICK_AIR, null);
        assertEquals(MinionUpgrade.TWO, minion.getTier());
        assertEquals(List.of("§aUpgraded to §2TWO"), steve.getMessages());
        // Each upgrade costs one food point, from 20 down to 19.
        assertEquals(19, steve.getFoodLevel());
    }

    @Test
    void leadWrapsFromFiveToOneAndNeedsFoodOutsideCreative() {
        Minion minion = spawn();
        steve.getInventory().setHeldItemSlot(1);
        // From FIVE, the next upgrade wraps to ONE.
        minion.setTier(MinionUpgrade.FIVE);
        steve.click(Action.RIGHT_CLICK_AIR, null);
        assertEquals(MinionUpgrade.ONE, minion.getTier());
        // With food at 0, a survival click leaves the tier unchanged.
        steve.setFoodLevel(0);
        steve.click(Action.RIGHT_CLICK_AIR, null);
        assertEquals(MinionUpgrade.ONE, minion.getTier());
        steve.setGameMode(GameMode.CREATIVE);
        // In creative mode the upgrade needs no food, so food stays at 0 while the tier moves on
        // to TWO.
        steve.click(Action.RIGHT_CLICK_AIR, null);
        assertEquals(MinionUpgrade.TWO, minion.getTier());
        assertEquals(0, steve.getFoodLevel());
    }

    @Test
    void minionWalksToItsBlockMinesItAndGoesBackToItsOwner() {
        Minion minion = spawn();
        // The minion stands at z 3.5, so this stone is about five and a half blocks away.
        Block block = stone(0, 64, 9);
        minion.addTargetBlock(block);
        // Ten runs of twenty ticks give time to walk there, mine the stone and return to Steve.
        server.tick(20 * 10);
        assertEquals(Material.AIR, block.getType());
        // The mined stone becomes the first stored item.
        assertEquals(Material.STONE, minion.getItems().get(0).getType());
        assertSame(steve, minion.getTargetPlayer());
        assertEquals(MinionGoal.PLAYER, minion.getGoal());
    }

    @Test
    void stoneTakesFewerRunsAtAHigherTier() {
        Minion minion = spawn();
        assertEquals(3, runsToMine(minion, MinionUpgrade.ONE));
        assertEquals(2, runsToMine(minion, MinionUpgrade.TWO));
    }

    /** Runs at the target until a stone beside the minion breaks. */
    private int runsToMine(Minion minion, MinionUpgrade tier) {
        // The second call places stone again where the first call mined, so each tier starts from
        // a whole block.
        Block block = stone(0, 64, 4);
        minion.setTier(tier);
        minion.addTargetBlock(block);
        int runs = 0;
        // The cap of ten runs ends the loop if the stone never breaks, so a failure shows as a
        // count of 10 rather than a hang.
        while (block.getType() != Material.AIR && runs < 10) {
            server.tick(20);
            runs++;
        }
        return runs;
    }

    @Test
    void minionHitsItsTargetPlayerButNeverItsOwner() {
        Minion minion = spawn();
        server.tick(20 * 5);
        // Five runs beside its owner leave Steve at full health, 20.
        assertEquals(20, steve.getHealth());
        minion.setTargetPlayer(alex);
        // Within ten runs after Alex becomes the target, Alex must take damage.
        server.tick(20 * 10);
        assertTrue(alex.getHealth() < 20);
    }

    @Test
    void minionTeleportsToItsOwnerFromThirtyBlocks() {
        Minion minion = spawn();
        // This is thirty blocks east of Steve, and within one run the minion must be back within
        // two blocks of him.
        minion.getBukkitEntity().teleport(new Location(world, 30.5, 64, 0.5));
        server.tick(20);
        assertTrue(minion.getBukkitEntity().getLocation().distance(steve.getLocation()) < 2);
    }

    @Test
    void minionOverTheVoidSlowsItsFallAndJumpsWhenStuck() {
        Minion minion = spawn();
        // This is eleven blocks above the floor at y 63. After six runs, the minion's first effect
        // must be slow falling and its upward velocity 1.5.
        minion.getBukkitEntity().teleport(new Location(world, 0.5, 75, 0.5));
        server.tick(20 * 6);
        assertEquals(PotionEffectType.SLOW_FALLING, minion.getBukkitEntity().getActivePotionEffects().get(0).type());
        assertEquals(1.5, minion.getBukkitEntity().getVelocity().getY());
    }

    @Test
    void rightClickDropsTheFirstItemAndSneakingDropsAll() {
        Minion minion = spawn();
        minion.addItem(new ItemStack(Material.DIRT));
        minion.addItem(new ItemStack(Material.STONE));
        minion.addItem(new ItemStack(Material.STONE));
        // A plain right click drops only the first stored item, the dirt.
        steve.rightClick(minion.getBukkitEntity());
        assertEquals(List.of(Material.DIRT), drops());
        steve.setSneaking(true);
        // Sneaking drops all that remain, the two stones, after the dirt already lying there.
        steve.rightClick(minion.getBukkitEntity());
        assertEquals(List.of(Material.DIRT, Material.STONE, Material.STONE), drops());
        assertTrue(minion.getItems().isEmpty());
    }

    @Test
    void deadMinionIsUnregisteredAndMobsCannotTargetMinions() {
        Minion minion = spawn();
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(world, 5, 64, 5));
        EntityTargetLivingEntityEvent atMinion = new EntityTargetLivingEntityEvent(zombie, minion.getBukkitEntity());
        EntityTargetLivingEntityEvent atPlayer = new EntityTargetLivingEntityEvent(zombie, steve);
        // Targeting the minion is cancelled, while targeting the player goes through.
        server.getPluginManager().callEvent(atMinion);
        server.getPluginManager().callEvent(atPlayer);
        assertTrue(atMinion.isCancelled());
        assertFalse(atPlayer.isCancelled());
        // The death event alone unregisters the minion, so minion() gives null and the next wand
        // click makes a new one.
        server.getPluginManager().callEvent(new EntityDeathEvent(minion.getBukkitEntity()));
        assertNull(minion());
        assertNotSame(minion, spawn());
    }
}
