// Stand-in for NBT-API's NBTItem: string tags on a copy of an ItemStack.
package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {

    private final ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = item.clone();
    }

    public boolean hasKey(String key) {
        return item.tags.containsKey(key);
    }

    public String getString(String key) {
        return item.tags.getOrDefault(key, "");
    }

    public void setString(String key, String value) {
        item.tags.put(key, value);
    }

    /** The tagged copy. */
    public ItemStack getItem() {
        return item;
    }
}
