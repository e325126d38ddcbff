/*
 * Builds one ItemStack fluently: each setter edits a meta taken once from the new stack and
 * returns the builder, and build writes that meta back onto the stack.
 */
package fr.prisarex.minions.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta itemMeta;

    public ItemBuilder(Material material) {
        item = new ItemStack(material);
        itemMeta = item.getItemMeta();
    }

    public ItemBuilder setDisplayName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    /**
     * Glow is an enchantment hidden by HIDE_ENCHANTS, so the item shines with no enchantment line.
     */
    public ItemBuilder setGlow(boolean glow) {
        if (glow) {
            itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        return this;
    }

    public ItemStack build() {
        // Bukkit's getItemMeta hands out a copy, so the setters' changes reach the stack only
        // here.
        item.setItemMeta(itemMeta);
        return item;
    }
}
