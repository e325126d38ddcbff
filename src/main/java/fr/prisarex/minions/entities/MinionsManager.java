/*
 * Keeps at most one minion per owner in a map keyed by owner UUID. It spawns new minions into a
 * world and checks whether a minion is within one block of its current target. Lookups go either
 * by owner (getPlayerMinion, hasMinion) or by the entity's own UUID (getMinion), and the latter
 * scans every entry.
 */
package fr.prisarex.minions.entities;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.enums.MinionGoal;
import fr.prisarex.minions.utils.Cuboid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MinionsManager {

    private final Minions main;
    Map<UUID, Minion> minions = new HashMap<>();

    public MinionsManager(Minions main) {
        this.main = main;
    }

    public void addMinion(UUID uuid, Minion minion) {
        minions.put(uuid, minion);
    }

    public void removeMinion(Minion minion) {
        // Matches by identity, so it removes every owner entry that points at this exact entity.
        minions.entrySet().removeIf(entry -> entry.getValue()==minion);
    }

    public Minion getMinion(UUID uuid) {
        // Linear search because the map is keyed by owner UUID, not entity UUID. Returns null if
        // no minion has this id.
        for (UUID u: minions.keySet()) {
            if (minions.get(u).getUniqueID().equals(uuid)) {
                return minions.get(u);
            }
        }
        return null;
    }

    public Minion getPlayerMinion(Player player) {
        return minions.get(player.getUniqueId());
    }

    public boolean hasMinion(Player player) {
        // Gives the same result as a key lookup on the owner's UUID.
        for (UUID u: minions.keySet()) {
            if (u.equals(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    public void spawn(Location loc, Player owner) {
        WorldServer ws = ((CraftWorld)loc.getWorld()).getHandle();
        // The Minion constructor already registers the new entity with the manager.
        Minion customEntity = new Minion(ws.getWorld().getHandle(), owner.getUniqueId());
        // Places the entity 1.25 blocks above the given location, keeping its yaw and pitch.
        customEntity.setLocation(loc.getX(), loc.getY()+1.25, loc.getZ(), loc.getYaw(), loc.getPitch());
        ws.addEntity(customEntity, CreatureSpawnEvent.SpawnReason.CUSTOM);
        customEntity.getBukkitEntity();
    }

    public boolean isAtTarget(Minion minion) {
        Location loc;
        // A PLAYER goal needs a non-null target player; a BLOCK goal needs at least one target
        // block.
        if (minion.getGoal()== MinionGoal.PLAYER) {
            loc = minion.getTargetPlayer().getLocation();
        }else {
            loc = minion.getActualBlock().getLocation();
        }
        // Example: a target at (10, 64, 10) gives a box with corners (11, 65, 11) and (9, 63, 9),
        // which is tested against the minion's Bukkit location.
        Cuboid cuboid = new Cuboid(new Location(loc.getWorld(), loc.getX()+1, loc.getY()+1, loc.getZ()+1),
                new Location(loc.getWorld(), loc.getX()-1, loc.getY()-1, loc.getZ()-1));
        Entity entity = Bukkit.getEntity(minion.getUniqueID());
        return cuboid.contains(entity.getLocation());
    }

    public Collection<Minion> getMinions() {
        return minions.values();
    }
}
