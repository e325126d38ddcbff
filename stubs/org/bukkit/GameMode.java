// Stand-in for the Bukkit API's GameMode: the values the plugin uses.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
