// Stand-in for the Bukkit API's JavaPlugin: the base class the server loads from plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The command that plugin.yml declares under this name, else null. */
    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
}
