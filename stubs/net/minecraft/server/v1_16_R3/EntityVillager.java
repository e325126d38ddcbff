// Stand-in for the server internals' EntityVillager: a villager whose Bukkit entity (type VILLAGER,
// same UUID) is made with it.
package net.minecraft.server.v1_16_R3;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class EntityVillager {

    private final World world;
    private final LivingEntity bukkitEntity = new LivingEntity(EntityType.VILLAGER, null);
    private final NavigationAbstract navigation = new NavigationAbstract(this);
    private VillagerData villagerData;
    private boolean baby;
    private boolean noAI;

    public EntityVillager(EntityTypes<? extends EntityVillager> entityTypes, World world, VillagerType villagerType) {
        this.world = world;
        villagerData = new VillagerData(villagerType, VillagerProfession.NONE);
    }

    public LivingEntity getBukkitEntity() {
        return bukkitEntity;
    }

    public UUID getUniqueID() {
        return bukkitEntity.getUniqueId();
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        bukkitEntity.teleport(new Location(world.getWorld(), x, y, z, yaw, pitch));
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }

    /** Removes the entity from its world. */
    public void killEntity() {
        bukkitEntity.getWorld().getEntities().remove(bukkitEntity);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public void setCustomName(ChatComponentText name) {
        bukkitEntity.setCustomName(name.getText());
    }

    public boolean isNoAI() {
        return noAI;
    }

    public void setNoAI(boolean noAI) {
        this.noAI = noAI;
    }

    /**
     * These setters have empty bodies in this stub, so invulnerability, silence, name visibility,
     * loot pickup, gravity and the on-ground flag are all dropped, while the server's entity
     * stores each of them.
     */
    public void setInvulnerable(boolean invulnerable) {
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public void setSilent(boolean silent) {
    }

    public void setCanPickupLoot(boolean canPickupLoot) {
    }

    public void setNoGravity(boolean noGravity) {
    }

    public void setOnGround(boolean onGround) {
    }
}
