// Stand-in for the server internals' WorldServer: adds an internal entity to the Bukkit world.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class WorldServer extends World {

    public WorldServer(CraftWorld world) {
        super(world);
    }

    public boolean addEntity(EntityVillager entity, CreatureSpawnEvent.SpawnReason reason) {
        return getWorld().getEntities().add(entity.getBukkitEntity());
    }
}
