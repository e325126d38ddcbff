/*
 * Plugin entry point. On enable it stores a static instance, builds the item handler and the
 * minion manager, schedules a repeating task, registers three listeners and the minion command. On
 * disable it drops each minion's collected items on the ground and kills the minion. Other classes
 * reach the shared manager and handler through get(), so the instance must be set before any code
 * that calls it runs.
 */
package fr.prisarex.minions;

import fr.prisarex.minions.commands.MinionCommand;
import fr.prisarex.minions.entities.MinionsManager;
import fr.prisarex.minions.items.CustomItemsHandler;
import fr.prisarex.minions.listeners.Block;
import fr.prisarex.minions.listeners.MinionDie;
import fr.prisarex.minions.listeners.PlayerInteract;
import fr.prisarex.minions.runnables.MinionRunnable;

import org.bukkit.plugin.java.JavaPlugin;

public class Minions extends JavaPlugin {

    /**
     * Set in onEnable; get() returns null before that.
     */
    private static Minions instance;
    public CustomItemsHandler customItemsHandler;
    public MinionsManager minionsManager;

    public static Minions get() {
        return instance;
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Assigned first so that code reached from the registration steps below can already use
        // get().
        instance = this;
        register();
        registerEvents();
        registerCommands();
    }

    private void register() {
        customItemsHandler = new CustomItemsHandler();
        minionsManager = new MinionsManager(this);
        // Runs on the main thread with no initial delay and a period of 20 ticks.
        new MinionRunnable(this).runTaskTimer(this, 0, 20);
    }

    private void registerEvents() {
        getServer().getPluginManager().registerEvents(new PlayerInteract(this), this);
        getServer().getPluginManager().registerEvents(new MinionDie(this), this);
        getServer().getPluginManager().registerEvents(new Block(this), this);
    }

    private void registerCommands() {
        getCommand("minion").setExecutor(new MinionCommand());
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Each collected stack drops at the minion's current location before the entity is killed,
        // so its contents end up on the ground at shutdown.
        getMinionsManager().getMinions().forEach(minion -> {
            minion.getItems().forEach(itemStack -> {
                minion.getBukkitEntity().getLocation().getWorld().dropItemNaturally(minion.getBukkitEntity().getLocation(), itemStack);
            });
            minion.killEntity();
        });
    }

    public CustomItemsHandler getCustomItemsHandler() {
        return customItemsHandler;
    }

    public MinionsManager getMinionsManager() {
        return minionsManager;
    }
}
