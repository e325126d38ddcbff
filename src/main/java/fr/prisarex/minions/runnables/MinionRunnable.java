/*
 * Drives every registered minion on each run. It picks a destination: the target player when the
 * goal is PLAYER, otherwise the minion's current block. It then helps minions that are falling or
 * stuck, and works on the target once the manager reports it reached. Stuck handling uses the
 * minion's stuck counter and the block it stood on at the end of the previous pass, which is
 * recorded last in each loop iteration. It also uses a dash counter kept here per minion UUID.
 */
package fr.prisarex.minions.runnables;

import fr.prisarex.minions.Minions;
import fr.prisarex.minions.entities.Minion;
import fr.prisarex.minions.enums.MinionGoal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class MinionRunnable extends BukkitRunnable {

    private final Minions main;

    /**
     * Counts stuck jumps per minion since its last dash. The entry is removed when a dash happens.
     */
    private Map<UUID, Integer> dashedTime = new HashMap<>();

    public MinionRunnable(Minions main) {
        this.main = main;
    }

    @Override
    public void run() {
        for (Minion minion : main.getMinionsManager().getMinions()){
            Entity e = Bukkit.getEntity(minion.getUniqueID());
            // No entity is found while the minion's chunk is unloaded.
            if(e == null) continue;
            Location eLoc = e.getLocation();
            Location loc;
            if(minion.getGoal() == MinionGoal.PLAYER){
                loc = minion.getTargetPlayer().getLocation();
                Player owner = Bukkit.getPlayer(minion.getOwnerUUID());
                // When the owner is 30 or more blocks from the minion, it is teleported to the
                // owner and its stuck counter restarts.
                if(owner.getLocation().distance(eLoc) >= 30){
                    e.teleport(owner.getLocation());
                    minion.resetStuckedTime();
                }
            }else{
                // When no target blocks are left, the owner becomes the target player and the rest
                // of this pass is skipped.
                if(minion.getTargetBlocks().isEmpty()){
                    minion.setTargetPlayer(Bukkit.getPlayer(minion.getOwnerUUID()));
                    continue;
                }
                loc = minion.getActualBlock().getLocation();
            }

            // Counts air blocks in the column at the minion's feet and the two blocks below it. A
            // count of 3 means nothing solid is close underneath.
            int amount = 0;
            for (int i = 0; i<3;i++){
                Block block = eLoc.getWorld().getBlockAt(eLoc.getBlockX(), eLoc.getBlockY() - i, eLoc.getBlockZ());
                if(block.getType() == Material.AIR) amount++;
            }

            // Nothing below the minion: slow its fall and draw a ring of particles around it
            if(amount == 3 && !(main.getMinionsManager().isAtTarget(minion))) {
                ((LivingEntity)e).addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 60, 5, true));
                // Draws a ring of radius 1 with one particle per degree. Location.add changes eLoc
                // in place, so the subtract restores it for the stuck checks below.
                for (int degree = 0; degree < 360; degree++) {
                    double radians = Math.toRadians(degree);
                    double x = Math.cos(radians);
                    double z = Math.sin(radians);
                    eLoc.add(x, 0, z);
                    eLoc.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, eLoc, 1, 0, 0, 0);
                    eLoc.subtract(x, 0, z);
                }
            }

            // Stuck for a while: jump, and dash forward every third attempt
            if(minion.getStuckedTime() >= 5){
                e.setVelocity(e.getVelocity().add(new Vector(0,1.5,0)));
                // Trace: the first stuck pass stores 1 and the second stores 2. The third reaches
                // 3, sets a forward velocity of the facing direction times 1.25, and clears the
                // entry. That velocity replaces the upward jump from the line above, and the next
                // cycle starts again at 1.
                int dashed = 1;
                if(dashedTime.containsKey(minion.getUniqueID())){
                    dashed = dashedTime.get(minion.getUniqueID()) + 1;
                }
                dashedTime.put(minion.getUniqueID(), dashed);
                if(dashedTime.get(minion.getUniqueID()) >= 3){
                    e.setVelocity(e.getLocation().getDirection().multiply(1.25));
                    dashedTime.remove(minion.getUniqueID());
                }

                // The stored block is null only before the first completed pass, and setting it
                // here keeps the comparison below from failing on null.
                if(minion.getOldMinionBlockLocation() == null) minion.setOldMinionBlockLocation(eLoc.getBlock());
                // Only X and Z are compared, so a jump in place does not count as progress.
                // Reaching another column restarts the counter.
                if(minion.getOldMinionBlockLocation().getX() != eLoc.getBlockX() || minion.getOldMinionBlockLocation().getZ() != eLoc.getBlockZ()){
                    minion.resetStuckedTime();
                }
            }else{
                // The counter grows only while the target is not reached. It must reach 5 before
                // the jump handling above runs.
                if(!(main.getMinionsManager().isAtTarget(minion))){
                    minion.increaseStuckedTime();
                }else{
                    minion.resetStuckedTime();
                }
            }

            // At the target, AI is switched off so that navigation stops, and the target is worked
            // on every pass.
            if(main.getMinionsManager().isAtTarget(minion)){
                minion.setNoAI(true);
                minion.setNoGravity(false);
                minion.setOnGround(true);
                target(minion);
            }else{
                minion.setNoAI(false);
            }

            if(!minion.isNoAI()){
                // Navigation runs only while AI is on, which the block above decides on this same
                // pass.
                minion.getNavigation().a(loc.getX(), loc.getY(), loc.getZ(), 1.5);
            }

            minion.setOldMinionBlockLocation(e.getLocation().getBlock());
        }
    }

    public void target(Minion minion){
        if(minion.getGoal() == MinionGoal.PLAYER){
            Player player = minion.getTargetPlayer();
            // The owner is never damaged. Any other target player takes 2 damage on each pass.
            if(player.getUniqueId().equals(minion.getOwnerUUID())) return;
            player.damage(2);
        }else{
            Block block = minion.getActualBlock();
            // When the remaining time reaches zero or less, the block leaves the target list, its
            // drops go into the minion's items, and it is set to air.
            if(minion.getActualTime(block) <= 0){
                minion.removeBlock(block);
                block.getDrops().forEach(minion::addItem);
                block.setType(Material.AIR);
                return;
            }
            // Each pass removes 1 plus the tier value. With a tier value of 2 and a time of 9, the
            // time goes 9, 6, 3, 0, and the block breaks on the fourth pass.
            minion.setActualTime(block, minion.getActualTime(block) - (1 + minion.getTier().getValue()));
        }
    }
}
