/*
 * Minion tiers, each with a numeric value: 1 to 4 for the first four and 10 for FIVE.
 */
package fr.prisarex.minions.enums;

public enum MinionUpgrade {

    ONE(1),
    TWO(2),
    TREE(3),
    FOUR(4),
    FIVE(10);

    private final double value;
    MinionUpgrade(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
