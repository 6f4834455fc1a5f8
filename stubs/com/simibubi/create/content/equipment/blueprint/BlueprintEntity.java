// Stand-in for Create's blueprint entity; the mod matches its class name.
package com.simibubi.create.content.equipment.blueprint;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class BlueprintEntity extends Entity {
    public BlueprintEntity(EntityType type, Level level) {
        super(type, level);
    }
}
