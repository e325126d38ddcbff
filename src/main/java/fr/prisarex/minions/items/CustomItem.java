/*
 * Base for the items the plugin recognises. The constructor tags the stack's NBT with a string key
 * holding the item id and keeps the tagged stack. Subclasses override whichever empty click hooks
 * they need.
 */
package fr.prisarex.minions.items;

import de.tr7zw.nbtapi.NBTItem;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class CustomItem {

    private final String id;
    private final ItemStack item;
    public CustomItem(String id, ItemStack item) {
        this.id = id;
        NBTItem nbtItem = new NBTItem(item);
        nbtItem.setString("cItemMinions", id);
        // The stored stack is the one returned by nbtItem, which carries the id tag.
        this.item = nbtItem.getItem();
    }

    /**
     * Changes the stored stack, so the new lore shows in every later getItem() result.
     */
    public void setLore(List<String> lore) {
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    public String getId() {
        return id;
    }

    public ItemStack getItem() {
        return item;
    }

    public void onRightClickBlock(ItemStack item, Player p, Block target, PlayerInteractEvent e) {

    }
    public void onLeftClick(ItemStack item, Player p, PlayerInteractEvent e) {

    }
    public void onShiftLeftClick(ItemStack item, Player p, PlayerInteractEvent e) {

    }
    public void onRightClick(ItemStack item, Player p, PlayerInteractEvent e) {

    }
}
