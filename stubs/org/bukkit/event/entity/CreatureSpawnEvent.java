// Stand-in for the Bukkit API's CreatureSpawnEvent: only its spawn reasons are used.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    public enum SpawnReason {
        CUSTOM
    }
}
