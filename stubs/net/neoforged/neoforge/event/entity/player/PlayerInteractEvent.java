// Stand-in for NeoForge's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class PlayerInteractEvent {
    public static class EntityInteractSpecific extends Event {
        private final Entity player;
        private final Entity target;

        /**
         * Takes no hand or hit position, unlike NeoForge's constructor.
         */
        public EntityInteractSpecific(Entity player, Entity target) {
            this.player = player;
            this.target = target;
        }

        public Entity getEntity() { return player; }

        public Entity getTarget() { return target; }
    }
}
