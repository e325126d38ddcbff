// Stand-in for the Bukkit API's Sound: the values the plugin uses.
package org.bukkit;

public enum Sound {
    ENTITY_VILLAGER_HURT, ENTITY_ENDERMAN_TELEPORT
}
