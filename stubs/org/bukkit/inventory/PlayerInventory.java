// Stand-in for the Bukkit API's PlayerInventory: slots and the held slot.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] contents = new ItemStack[36];
    private int heldItemSlot;

    /** Stores a copy of each stack in the first empty slot. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item.clone();
                    break;
                }
            }
        }
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
