/*
 * Lead item that, on right-click, raises the clicking player's minion by one tier, wrapping from
 * FIVE back to ONE. Outside creative mode it needs at least one food point and costs one per use.
 * It does nothing for a player without a minion.
 */
package fr.prisarex.minions.items;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.enums.MinionMessages;
import fr.prisarex.minions.enums.MinionUpgrade;
import fr.prisarex.minions.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class LeadItem extends CustomItem {

    public LeadItem() {
        super("lead", new ItemBuilder(Material.LEAD).setDisplayName(MinionMessages.LEAD.get()).setGlow(true).build());
        List<String> lore = new ArrayList<>();
        lore.add("§r");
        lore.add("§f» §7This §8Lead");
        lore.add("§7will punch §fMinions§7,");
        lore.add("§7and upgrades the §fmining speed§7.");
        lore.add("§r");
        lore.add("§f» §7Requierement §8:");
        lore.add("§a§l§51 §cFood");
        setLore(lore);
    }

    @Override
    public void onRightClick(ItemStack item, Player p, PlayerInteractEvent e) {
        super.onRightClick(item, p, e);
        Minion minion = Minions.get().getMinionsManager().getPlayerMinion(p);
        if (minion==null) return;
        // Food 0 blocks use only outside creative mode, so the later decrement never goes below
        // zero.
        if (p.getFoodLevel()==0 && p.getGameMode()!= GameMode.CREATIVE) return;
        MinionUpgrade tier = minion.getTier();
        // Example: a survival player with food 5 and tier TWO ends at TREE with food 4. From FIVE
        // the cycle returns to ONE.
        switch (tier) {
            case ONE :
                minion.setTier(MinionUpgrade.TWO);
                break;
            case TWO:
                minion.setTier(MinionUpgrade.TREE);
                break;
            case TREE:
                minion.setTier(MinionUpgrade.FOUR);
                break;
            case FOUR:
                minion.setTier(MinionUpgrade.FIVE);
                break;
            case FIVE:
                minion.setTier(MinionUpgrade.ONE);
                break;
        }
        // Feedback comes after the tier change, so the message names the new tier.
        p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_HURT, 1, 2);
        p.sendMessage("§aUpgraded to §2"+minion.getTier().name());
        if (p.getGameMode()!= GameMode.CREATIVE) {
            p.setFoodLevel(p.getFoodLevel() - 1);
        }
    }
}
