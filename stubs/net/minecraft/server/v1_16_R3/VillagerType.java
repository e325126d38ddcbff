// Stand-in for the server internals' VillagerType.
package net.minecraft.server.v1_16_R3;

public enum VillagerType {
    SWAMP
}
