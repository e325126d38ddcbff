// Start of the stand-in server: loads the plugin from plugin.yml and plays a short session as two
// players would, printing what each step gave. All results come from the plugin's code.
package org.bukkit.craftbukkit;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

/**
 * Unlike CraftBukkit's Main, which reads launch options and starts the game server, this one
 * builds a stone-floored world with two players, loads the plugin from plugin.yml and plays a
 * fixed session of commands, clicks and ticks, printing each result.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = server.createWorld();
        world.getBlockAt(5, 64, 5).setType(Material.STONE);
        world.getBlockAt(5, 64, 6).setType(Material.DIRT);
        world.getBlockAt(5, 65, 6).setType(Material.STONE);
        Player steve = server.addPlayer("Steve", new Location(world, 0.5, 64, 0.5));
        Player alex = server.addPlayer("Alex", new Location(world, 10.5, 64, -8.5));
        steve.setLevel(5);
        server.loadPlugin();
        System.out.println("Minions enabled");

        server.dispatchCommand(steve, "minion magicWand");
        server.dispatchCommand(steve, "minion lead");
        server.dispatchCommand(steve, "minion nothing");
        System.out.println("Steve's slots: " + steve.getInventory().getItem(0).getType() + ", " + steve.getInventory().getItem(1).getType());

        steve.click(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(2, 63, 0));
        Minion minion = Minions.get().getMinionsManager().getPlayerMinion(steve);
        System.out.println("Minion at " + where(minion.getBukkitEntity()) + ", Steve's level " + steve.getLevel());

        steve.setSneaking(true);
        steve.lookAt(5.5, 64.5, 5.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        steve.lookAt(5.5, 65.5, 6.5);
        steve.click(Action.LEFT_CLICK_AIR, null);
        steve.setSneaking(false);
        System.out.println("Blocks queued: " + minion.getTargetBlocks().size());

        steve.getInventory().setHeldItemSlot(1);
        steve.click(Action.RIGHT_CLICK_AIR, null);
        System.out.println("Tier " + minion.getTier() + ", Steve's food " + steve.getFoodLevel());

        server.tick(20 * 20);
        System.out.println("Blocks left: " + minion.getTargetBlocks().size() + ", items stored: " + minion.getItems().size()
                + ", minion at " + where(minion.getBukkitEntity()));

        steve.rightClick(minion.getBukkitEntity());
        System.out.println("One item dropped: " + drops(world) + ", items stored: " + minion.getItems().size());

        steve.getInventory().setHeldItemSlot(0);
        steve.lookAt(alex.getLocation().getX(), alex.getLocation().getY() + 1, alex.getLocation().getZ());
        steve.click(Action.LEFT_CLICK_AIR, null);
        System.out.println("Minion's target: " + minion.getTargetPlayer().getName());
        server.tick(20 * 20);
        System.out.println("Alex's health: " + alex.getHealth() + ", minion at " + where(minion.getBukkitEntity()));

        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(world, -5, 64, -5));
        EntityTargetLivingEntityEvent target = new EntityTargetLivingEntityEvent(zombie, minion.getBukkitEntity());
        server.getPluginManager().callEvent(target);
        System.out.println("A zombie targets the minion, cancelled: " + target.isCancelled());

        server.disablePlugin();
        System.out.println("Disabled. Dropped: " + drops(world) + ", minion still in the world: " + (Bukkit.getEntity(minion.getUniqueID()) != null));
    }

    private static String where(Entity entity) {
        Location l = entity.getLocation();
        return String.format("(%.2f, %.2f, %.2f)", l.getX(), l.getY(), l.getZ());
    }

    private static String drops(World world) {
        return world.getEntities().stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack().getType().name()).toList().toString();
    }
}
