// Stand-in for the Bukkit API's World: blocks by position, entities, drops and ray tracing.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    /** The same position always gives the same Block; an unset position is AIR. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * The item lands exactly at the given location in this stub, whereas Bukkit's
     * dropItemNaturally adds a small random offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new Item(location, item.clone());
        entities.add(drop);
        return drop;
    }

    /**
     * Particles go nowhere in this stub, whereas Bukkit sends them to nearby players.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
    }

    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance) {
        return trace(start, direction, maxDistance, point -> point.getBlock().getType() == Material.AIR ? null : new RayTraceResult(point.getBlock(), null));
    }

    /** The first entity the filter accepts whose box (a block wide, its height tall) the ray enters. */
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, Predicate<Entity> filter) {
        // Bukkit tests each entity's own bounding box and returns the closest hit. Here the box is
        // a block wide, and a tie at one step goes to list order.
        return trace(start, direction, maxDistance, point -> {
            for (Entity entity : entities) {
                Location l = entity.getLocation();
                if (filter.test(entity) && Math.abs(point.getX() - l.getX()) <= 0.5 && Math.abs(point.getZ() - l.getZ()) <= 0.5
                        && point.getY() >= l.getY() && point.getY() <= l.getY() + entity.getType().getHeight()) {
                    return new RayTraceResult(null, entity);
                }
            }
            return null;
        });
    }

    private RayTraceResult trace(Location start, Vector direction, double maxDistance, Function<Location, RayTraceResult> hit) {
        Location point = start.clone();
        for (double travelled = 0; travelled <= maxDistance; travelled += 0.05) {
            RayTraceResult result = hit.apply(point);
            if (result != null) return result;
            point.add(direction.getX() * 0.05, direction.getY() * 0.05, direction.getZ() * 0.05);
        }
        return null;
    }
}
