// Stand-in for the Bukkit API's LivingEntity: health, potion effects, eyes and block ray tracing.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.RayTraceResult;

public class LivingEntity extends Entity {

    private double health = 20;
    private final List<PotionEffect> potionEffects = new ArrayList<>();

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return potionEffects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return potionEffects;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, getType().getHeight() * 0.9, 0);
    }

    /** The first non-air block along the look from the eyes, within maxDistance. */
    public RayTraceResult rayTraceBlocks(double maxDistance) {
        return getWorld().rayTraceBlocks(getEyeLocation(), getLocation().getDirection(), maxDistance);
    }
}
