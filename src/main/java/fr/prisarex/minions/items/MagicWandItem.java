/*
 * Bone item for creating and steering a minion. Right-clicking a block spawns the player's only
 * minion for one experience level. Left-clicking aims it at another player or at a single block.
 * Two shift-left-clicks mark two corners, and the box of non-air blocks between them becomes its
 * target list. Ray traces reach 40 blocks, and the first corner is kept per player in a shared map
 * between the two shift-clicks.
 */
package fr.prisarex.minions.items;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.enums.MinionMessages;
import fr.prisarex.minions.utils.Cuboid;
import fr.prisarex.minions.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;

public class MagicWandItem extends CustomItem {

    /**
     *  First selected corner per player, used in MagicWandItem#onShiftLeftClick()
     */
    Map<Player, Location> playerSelection = new HashMap<>();

    public MagicWandItem() {
        super("magicWand", new ItemBuilder(Material.BONE).setDisplayName(MinionMessages.MAGIC_WAND.get()).setGlow(true).build());
        List<String> lore = new ArrayList<>();
        lore.add("§r");
        lore.add("§f» §7This §8Magic Wand");
        lore.add("§7will create §fMinions§7.");
        lore.add("§r");
        lore.add("§f» §7Requierement §8:");
        lore.add("§a§l§21 §aLevel of §2xp");
        setLore(lore);
    }

    @Override
    public void onRightClickBlock(ItemStack item, Player p, Block target, PlayerInteractEvent e) {
        super.onRightClickBlock(item, p, target, e);
        // Allowed only for a player without an existing minion who has at least one level or is in
        // creative mode.
        if (!Minions.get().getMinionsManager().hasMinion(p) && (p.getLevel()>0 || p.getGameMode()==GameMode.CREATIVE)) {
            // Half-block offsets centre the spawn on the clicked block; spawn itself then adds
            // 1.25 to the height.
            Minions.get().getMinionsManager().spawn(target.getLocation().add(0.5, 0, 0.5), p);
            // A creative player at level 0 spawns a minion for free. The experience bar is cleared
            // after every successful spawn.
            if (p.getLevel()>0) {
                p.setLevel(p.getLevel()-1);
            }
            p.setExp(0);
            p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 2);
        }
    }

    @Override
    public void onLeftClick(ItemStack item, Player p, PlayerInteractEvent e) {
        super.onLeftClick(item, p, e);
        Minion minion = Minions.get().getMinionsManager().getPlayerMinion(p);
        if (minion==null) return;
        // Only players other than the clicker can be hit.
        Predicate<Entity> filter = (entity) -> ((entity.getType()== EntityType.PLAYER) && (entity!=p));
        RayTraceResult ray = p.getWorld().rayTraceEntities(p.getEyeLocation(), p.getLocation().getDirection(), 40,
                filter);
        // With no player along the 40-block line, falls back to the targeted block. Nothing
        // happens if that trace also misses.
        if (ray==null) {
            RayTraceResult rayBlock = p.rayTraceBlocks(40);
            if (rayBlock==null) return;
            minion.addTargetBlock(rayBlock.getHitBlock());
        }else {
            minion.setTargetPlayer((Player) ray.getHitEntity());
        }
    }

    @Override
    public void onShiftLeftClick(ItemStack item, Player p, PlayerInteractEvent e) {
        super.onShiftLeftClick(item, p, e);
        Minion minion = Minions.get().getMinionsManager().getPlayerMinion(p);
        if (minion==null) return;
        RayTraceResult rayBlock = p.rayTraceBlocks(40);
        if (rayBlock==null) return;
        p.sendMessage("§dSelected");
        // The first click stores the corner. The second builds the box, clears the stored corner
        // so the next click starts a new selection, and appends the box's non-air blocks. Both
        // clicks show the same message.
        if (!playerSelection.containsKey(p)) {
            playerSelection.put(p, rayBlock.getHitBlock().getLocation());
        }else {
            Cuboid cuboid = new Cuboid(playerSelection.get(p), rayBlock.getHitBlock().getLocation());
            playerSelection.remove(p);
            minion.addTargetBlocks(cuboid.getBlocks().stream().filter(f -> f.getType()!= Material.AIR).collect(Collectors.toList()));
        }
    }
}
