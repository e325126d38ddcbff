// Stand-in for the server internals' VillagerProfession.
package net.minecraft.server.v1_16_R3;

public enum VillagerProfession {
    NONE, WEAPONSMITH
}
