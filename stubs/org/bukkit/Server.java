// Stand-in for the Spigot server: loads the plugin from plugin.yml, holds worlds and players,
// dispatches commands and ticks the scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    /** Each task with its next tick and its period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private long currentTick;

    public Server() {
        Bukkit.server = this;
    }

    /** A flat world: a stone floor at y 63 from -32 to 31 on x and z, void around it. */
    public World createWorld() {
        World world = new CraftWorld();
        for (int x = -32; x < 32; x++) {
            for (int z = -32; z < 32; z++) world.getBlockAt(x, 63, z).setType(Material.STONE);
        }
        worlds.add(world);
        return world;
    }

    public Player addPlayer(String name, Location location) {
        Player player = new Player(name, location);
        players.add(player);
        location.getWorld().getEntities().add(player);
        return player;
    }

    public Player getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public Entity getEntity(UUID uuid) {
        return worlds.stream().flatMap(w -> w.getEntities().stream())
                .filter(e -> e.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Reads plugin.yml from the classpath, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, values) -> commands.put(name, new Command(name, values.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
        tasks.clear();
        pluginManager.clear();
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a command line such as "minion lead"; the usage line goes back when the executor returns false. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) return false;
        String[] args = List.of(words).subList(1, words.length).toArray(new String[0]);
        if (!command.getExecutor().onCommand(sender, command, words[0], args) && command.getUsage() != null) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
        return true;
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[]{currentTick + delay, period});
    }

    /** Advances the given number of ticks, running each task when it is due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] != currentTick) continue;
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
            currentTick++;
        }
    }
}
