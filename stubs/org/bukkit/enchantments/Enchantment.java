// Stand-in for the Bukkit API's Enchantment: the one the plugin uses.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
