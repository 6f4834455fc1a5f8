// Stand-in for NeoForge's server tick events.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public class ServerTickEvent {
    public static class Post extends Event {
    }
}
