// Stand-in for the server internals' navigation: a straight walk toward a point.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Location;

public class NavigationAbstract {

    private final EntityVillager entity;

    public NavigationAbstract(EntityVillager entity) {
        this.entity = entity;
    }

    /** Moves the entity up to speed blocks toward (x, y, z). */
    public boolean a(double x, double y, double z, double speed) {
        Location from = entity.getBukkitEntity().getLocation();
        double distance = from.distance(new Location(from.getWorld(), x, y, z));
        double part = distance <= speed ? 1 : speed / distance;
        entity.getBukkitEntity().teleport(from.add((x - from.getX()) * part, (y - from.getY()) * part, (z - from.getZ()) * part));
        return true;
    }
}
