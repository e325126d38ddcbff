/*
 * Villager-based entity that follows either a chosen player or a set of blocks. It carries
 * per-block timers, collected items, a stuck counter and an upgrade tier. Construction makes it a
 * silent, swamp-type weaponsmith baby with a hidden custom name and registers it in the manager
 * under its owner's UUID. The goal switches to BLOCK whenever blocks are added and back to PLAYER
 * when a player target is set. Other classes read and update this state through the accessors.
 */
package fr.prisarex.minions.entities;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.enums.MinionGoal;
import fr.prisarex.minions.enums.MinionMessages;
import fr.prisarex.minions.enums.MinionUpgrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.ChatComponentText;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.EntityVillager;
import net.minecraft.server.v1_16_R3.VillagerProfession;
import net.minecraft.server.v1_16_R3.VillagerType;
import net.minecraft.server.v1_16_R3.World;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Minion extends EntityVillager {

    private final UUID ownerUUID;
    /**
     * Maps each block to mine to its remaining time, which starts at twice the block type's
     * hardness. Because it is a HashMap, its iteration order is not the order in which blocks were
     * added.
     */
    private final Map<Block, Double> targetBlocks = new HashMap<>();
    private final List<ItemStack> items = new ArrayList<>();
    private MinionGoal goal;
    private Player targetPlayer;
    private int stuckedTime = 0;
    private Block oldMinionBlockLocation;
    private MinionUpgrade tier;

    public Minion(World world, UUID ownerUUID) {
        super(EntityTypes.VILLAGER, world, VillagerType.SWAMP);
        this.setInvulnerable(false);
        this.setCustomNameVisible(false);
        this.setSilent(true);
        this.setCanPickupLoot(false);
        this.setVillagerData(this.getVillagerData().withType(VillagerType.SWAMP).withProfession(VillagerProfession.WEAPONSMITH));
        this.setBaby(true);
        this.setCustomName(new ChatComponentText(MinionMessages.MINION_NAME.get()));

        // Registers under the owner's UUID before the fields below are set. A second minion for
        // the same owner replaces the first in the manager's map.
        Minions.get().getMinionsManager().addMinion(ownerUUID, this);
        goal = MinionGoal.PLAYER;
        this.ownerUUID = ownerUUID;
        // Null if the owner is not online at construction time.
        targetPlayer = Bukkit.getPlayer(ownerUUID);
        tier = MinionUpgrade.ONE;
    }

    public MinionGoal getGoal() {
        return goal;
    }

    public void setGoal(MinionGoal minionGoal) {
        goal = minionGoal;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public List<Block> getTargetBlocks() {
        // Builds a fresh unmodifiable list of the keys, so callers must use removeBlock to change
        // the targets.
        return targetBlocks.keySet().stream().toList();
    }

    public Block getActualBlock() {
        // Throws IndexOutOfBoundsException when no target blocks remain. The "first" block is
        // whichever one the HashMap iterates first.
        return getTargetBlocks().get(0);
    }

    public void removeBlock(Block block) {
        targetBlocks.remove(block);
    }

    public double getActualTime(Block block) {
        // Unboxes the stored value, so asking for a block that is not in the map throws
        // NullPointerException.
        return targetBlocks.get(block);
    }

    public void setActualTime(Block block, double time) {
        targetBlocks.put(block, time);
    }

    public void addTargetBlock(Block block) {
        // Example: a block with hardness 1.5 starts with 3.0. The goal then switches from any
        // player target to blocks.
        targetBlocks.put(block, (double) (block.getType().getHardness() * 2f));
        setGoal(MinionGoal.BLOCK);
    }

    public void addTargetBlocks(List<Block> blocks) {
        // A block that is already present has its timer reset. An empty list still switches the
        // goal to BLOCK.
        blocks.forEach(block -> {
            targetBlocks.put(block, (double) (block.getType().getHardness() * 2f));
        });
        setGoal(MinionGoal.BLOCK);
    }

    public Player getTargetPlayer() {
        return targetPlayer;
    }

    public void setTargetPlayer(Player player) {
        // Earlier block targets stay in the map; only the goal changes.
        targetPlayer = player;
        setGoal(MinionGoal.PLAYER);
    }

    public int getStuckedTime() {
        return stuckedTime;
    }

    public void increaseStuckedTime() {
        stuckedTime += 1;
    }

    public void resetStuckedTime() {
        stuckedTime = 0;
    }

    public Block getOldMinionBlockLocation() {
        return oldMinionBlockLocation;
    }

    public void setOldMinionBlockLocation(Block oldMinionBlockLocation) {
        this.oldMinionBlockLocation = oldMinionBlockLocation;
    }

    public void addItem(ItemStack item) {
        items.add(item);
    }

    /**
     * Returns the live list, so changes made by callers apply to the minion directly.
     */
    public List<ItemStack> getItems() {
        return items;
    }

    public void removeItem(ItemStack item) {
        items.remove(item);
    }

    public void resetItems() {
        items.clear();
    }

    public MinionUpgrade getTier() {
        return tier;
    }

    public void setTier(MinionUpgrade tier) {
        this.tier = tier;
    }
}
