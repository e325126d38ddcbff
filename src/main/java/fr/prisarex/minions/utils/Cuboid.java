/*
 * Turns two corners into per-axis minimum and maximum block coordinates, so containment and block
 * listing both work on whole blocks with inclusive edges. Only the first corner's world is kept,
 * and it is compared by reference.
 */
package fr.prisarex.minions.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The box of blocks between two corners of one world, given in any order, edges included.
 */
public class Cuboid {

    private final World world;
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public Cuboid(Location first, Location second) {
        world = first.getWorld();
        minX = Math.min(first.getBlockX(), second.getBlockX());
        minY = Math.min(first.getBlockY(), second.getBlockY());
        minZ = Math.min(first.getBlockZ(), second.getBlockZ());
        maxX = Math.max(first.getBlockX(), second.getBlockX());
        maxY = Math.max(first.getBlockY(), second.getBlockY());
        maxZ = Math.max(first.getBlockZ(), second.getBlockZ());
    }

    public boolean contains(Location loc) {
        // Coordinates are floored to blocks first, so 2.9 counts as 2, and a point anywhere in the
        // volume of the top block still lies inside.
        return loc.getWorld() == world
                && loc.getBlockX() >= minX && loc.getBlockX() <= maxX
                && loc.getBlockY() >= minY && loc.getBlockY() <= maxY
                && loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
    }

    /**
     * Gives every block of the box with z varying fastest, then y, then x. The count is the
     * product of the three inclusive spans, so corners one block apart on each axis give 2 * 2 * 2
     * = 8.
     */
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    blocks.add(world.getBlockAt(x, y, z));
                }
            }
        }
        return blocks;
    }
}
