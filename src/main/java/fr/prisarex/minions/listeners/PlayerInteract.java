/*
 * Routes clicks made with a held custom item to that item's handlers, and lets players take back
 * the items a minion has collected. The "cItemMinions" tag is resolved through the custom items
 * handler, and the click action chooses the handler. Left clicks in air are split by sneaking.
 * Right-clicking a minion entity drops its items at the entity's location: all of them when
 * sneaking, otherwise only the first.
 */
package fr.prisarex.minions.listeners;

import de.tr7zw.nbtapi.NBTItem;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.items.CustomItem;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract implements Listener {

    private final Minions main;

    public PlayerInteract(Minions main) {
        this.main = main;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if(item == null) return;
        NBTItem nbtItem = new NBTItem(item);
        if(!nbtItem.hasKey("cItemMinions")) return;
        CustomItem customItem = main.getCustomItemsHandler().getItemById(nbtItem.getString("cItemMinions"));
        if(customItem == null) return;
        Action action = event.getAction();
        org.bukkit.block.Block block = event.getClickedBlock();
        Player player = event.getPlayer();
        // LEFT_CLICK_BLOCK and PHYSICAL actions match no branch, so they call no handler here.
        if(action == Action.RIGHT_CLICK_BLOCK){
            customItem.onRightClickBlock(item, player, block, event);
        }
        if(action == Action.RIGHT_CLICK_AIR){
            customItem.onRightClick(item, player, event);
        }
        if(action == Action.LEFT_CLICK_AIR){
            if(!player.isSneaking()){
                customItem.onLeftClick(item, player, event);
            }
        }
        if(action == Action.LEFT_CLICK_AIR){
            if(player.isSneaking()){
                customItem.onShiftLeftClick(item, player, event);
            }
        }
    }

    @EventHandler
    public void onInteractAtEntity(PlayerInteractAtEntityEvent event) {
        Entity entity = event.getRightClicked();
        Player player = event.getPlayer();
        // Any right-clicked entity is looked up by UUID; entities that are not minions return at
        // once.
        Minion minion = main.getMinionsManager().getMinion(entity.getUniqueId());
        if(minion == null) return;
        if(player.isSneaking()){
            minion.getItems().forEach(itemStack -> entity.getLocation().getWorld().dropItemNaturally(entity.getLocation(), itemStack));
            // The list is cleared after every stack has been dropped, so the same items cannot be
            // dropped a second time.
            minion.resetItems();
        }else{
            // This guard is needed because get(0) on an empty list would throw.
            if(minion.getItems().isEmpty()) return;
            entity.getLocation().getWorld().dropItemNaturally(entity.getLocation(), minion.getItems().get(0));
            // The same first stack that was dropped is removed, so one click gives one stack. A
            // minion holding three stacks takes three clicks to empty.
            minion.removeItem(minion.getItems().get(0));
        }

    }
}
