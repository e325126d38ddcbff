/*
 * Keeps the minion registry in step with entity deaths and stops mobs from targeting minions.
 * Minions are found by entity UUID in both handlers.
 */
package fr.prisarex.minions.listeners;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;

public class MinionDie implements Listener {

    private final Minions main;

    public MinionDie(Minions main) {
        this.main = main;
    }

    @EventHandler
    public void onMinionDie(EntityDeathEvent event) {
        // Only villagers are checked, so no other entity type ever reaches the registry lookup.
        if(event.getEntity().getType() != EntityType.VILLAGER) return;
        Minion minion = main.getMinionsManager().getMinion(event.getEntity().getUniqueId());
        if(minion != null){
            main.getMinionsManager().removeMinion(minion);
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetLivingEntityEvent event) {
        // The target is null when a mob drops its target, and there is then nothing to look up.
        if(event.getTarget() == null) return;
        Minion minion = main.getMinionsManager().getMinion(event.getTarget().getUniqueId());
        // Cancelling here stops any mob from choosing a registered minion as its target.
        if(minion != null){
            event.setCancelled(true);
        }
    }

}
