// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.Event;

/**
 * These events carry no player, unlike NeoForge's, where getEntity gives the player.
 */
public abstract class PlayerEvent extends Event {
    public static class PlayerLoggedInEvent extends PlayerEvent {}
    public static class PlayerLoggedOutEvent extends PlayerEvent {}
}
