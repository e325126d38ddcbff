// Stand-in for the server internals' EntityTypes: the villager type alone.
package net.minecraft.server.v1_16_R3;

public class EntityTypes<T> {

    public static final EntityTypes<EntityVillager> VILLAGER = new EntityTypes<>();
}
