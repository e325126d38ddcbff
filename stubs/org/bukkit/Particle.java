// Stand-in for the Bukkit API's Particle: the values the plugin uses.
package org.bukkit;

public enum Particle {
    FIREWORKS_SPARK
}
