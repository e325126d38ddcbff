// Stand-in for the Bukkit API's Cancellable: an event whose flag the host acts on.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
