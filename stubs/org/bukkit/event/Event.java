// Stand-in for the Bukkit API's Event: what PluginManager.callEvent delivers.
package org.bukkit.event;

public abstract class Event {
}
