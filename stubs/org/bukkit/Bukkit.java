// Stand-in for the Bukkit API's static access to the one running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(UUID uuid) {
        return server.getPlayer(uuid);
    }

    public static Entity getEntity(UUID uuid) {
        return server.getEntity(uuid);
    }
}
