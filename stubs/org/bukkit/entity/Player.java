// Stand-in for the Bukkit API's Player, with the clicks and breaks a client would send.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private int level;
    private float exp;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Also keeps and prints each message in this stub, while a Bukkit player only sees it in chat.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The held stack, or an AIR stack when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Empty in this stub, unlike Bukkit, where the player hears the sound at that location.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /** Turns the head so that the eyes look at (x, y, z). */
    public void lookAt(double x, double y, double z) {
        Location eye = getEyeLocation().setDirectionTo(x, y, z);
        location = new Location(getWorld(), location.getX(), location.getY(), location.getZ(), eye.getYaw(), eye.getPitch());
    }

    /** A click with the held item; the event's item is null when the hand is empty. */
    public PlayerInteractEvent click(Action action, Block block) {
        ItemStack held = getItemInHand();
        PlayerInteractEvent event = new PlayerInteractEvent(this, action, held.getType() == Material.AIR ? null : held, block);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    public void rightClick(Entity entity) {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractAtEntityEvent(this, entity));
    }

    /** Breaks the block unless a listener cancels the break. */
    public BlockBreakEvent breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) block.setType(Material.AIR);
        return event;
    }
}
