// Stand-in for the Bukkit API's Material: the materials the plugin uses, with their real hardness.
package org.bukkit;

public enum Material {

    AIR(0),
    STONE(1.5f),
    DIRT(0.5f),
    BONE(0),
    LEAD(0);

    private final float hardness;

    Material(float hardness) {
        this.hardness = hardness;
    }

    public float getHardness() {
        return hardness;
    }
}
