// Stand-in for the Bukkit API's EntityType: the types used here, with their height.
package org.bukkit.entity;

public enum EntityType {

    PLAYER(1.8),
    VILLAGER(0.95),
    ZOMBIE(1.95),
    DROPPED_ITEM(0.25);

    private final double height;

    EntityType(double height) {
        this.height = height;
    }

    public double getHeight() {
        return height;
    }
}
