// Stand-in for the Bukkit API's RayTraceResult: the block or the entity a ray hit.
package org.bukkit.util;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class RayTraceResult {

    private final Block hitBlock;
    private final Entity hitEntity;

    public RayTraceResult(Block hitBlock, Entity hitEntity) {
        this.hitBlock = hitBlock;
        this.hitEntity = hitEntity;
    }

    public Block getHitBlock() {
        return hitBlock;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }
}
