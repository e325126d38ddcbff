// Stand-in for the server internals' VillagerData: a villager's type and profession.
package net.minecraft.server.v1_16_R3;

public record VillagerData(VillagerType type, VillagerProfession profession) {

    public VillagerData withType(VillagerType type) {
        return new VillagerData(type, profession);
    }

    public VillagerData withProfession(VillagerProfession profession) {
        return new VillagerData(type, profession);
    }
}
