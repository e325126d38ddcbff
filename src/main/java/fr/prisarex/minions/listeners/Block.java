/*
 * Sends block breaks made with a custom item to that item's left-click handlers, and otherwise
 * keeps the breaking player's minion in step. A held item tagged "cItemMinions" is resolved
 * through the custom items handler, and if it is found the break is cancelled. If the break is not
 * cancelled and the block is among the minion's targets, the block is dropped from that list.
 */
package fr.prisarex.minions.listeners;

import de.tr7zw.nbtapi.NBTItem;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.items.CustomItem;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class Block implements Listener {

    private final Minions main;

    public Block(Minions main) {
        this.main = main;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Minion minion = main.getMinionsManager().getPlayerMinion(event.getPlayer());
        ItemStack item = event.getPlayer().getItemInHand();
        // The minion update further down runs only when the held item carries the tag, because
        // these returns come first.
        if(item.getType() == Material.AIR) return;
        NBTItem nbtItem = new NBTItem(item);
        if(!nbtItem.hasKey("cItemMinions")) return;
        CustomItem customItem = main.getCustomItemsHandler().getItemById(nbtItem.getString("cItemMinions"));
        if(customItem != null){
            event.setCancelled(true);
            // Sneaking picks the shift variant. Null is passed because a break has no interact
            // event to forward.
            if(!event.getPlayer().isSneaking()) customItem.onLeftClick(item, event.getPlayer(), null);
            if(event.getPlayer().isSneaking()) customItem.onShiftLeftClick(item, event.getPlayer(), null);
        }
        if(minion == null) return;

        // A break cancelled above, or by an earlier listener, leaves the minion's target list
        // unchanged.
        if(!event.isCancelled() && minion.getTargetBlocks().contains(event.getBlock())){
            minion.removeBlock(event.getBlock());
        }
    }
}
