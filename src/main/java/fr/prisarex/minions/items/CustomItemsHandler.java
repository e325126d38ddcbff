/*
 * Holds the two known custom items, looks them up by id ignoring case, and gives one to a player.
 */
package fr.prisarex.minions.items;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class CustomItemsHandler {

    List<CustomItem> customItemList = new ArrayList<>();

    public CustomItemsHandler() {
        customItemList.add(new LeadItem());
        customItemList.add(new MagicWandItem());
    }

    /**
     * Returns the first match in registration order, or null for an unknown id.
     */
    public CustomItem getItemById(String id) {
        for (CustomItem customItem: customItemList) {
            if (customItem.getId().equalsIgnoreCase(id)) {
                return customItem;
            }
        }
        return null;
    }

    public void giveItem(String id, Player player) {
        // Unknown ids are ignored. The stack given is the item's stored one, with its lore and
        // tag.
        if (getItemById(id)!=null) {
            player.getInventory().addItem(getItemById(id).getItem());
        }
    }
}
