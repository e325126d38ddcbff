/*
 * Which kind of target a minion currently follows: a player or a set of blocks.
 */
package fr.prisarex.minions.enums;

public enum MinionGoal {

    PLAYER,
    BLOCK;
}
