/*
 * Stops the server once it has stayed empty for the configured minutes. Each logout decrements a
 * player count, and when the count reaches zero it arms a deadline. Every server tick compares the
 * clock against that deadline and halts once. A login or a server stop clears the deadline and the
 * one-shot flag.
 */
package nl.velnetra.serverstopper;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

/**
 * Handles player join/leave events to schedule and cancel automatic shutdowns.
 */
public final class ShutdownHandler {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * This is a deadline in epoch millis, and -1 means no countdown is armed.
     */
    private long shutdownAtMillis = -1L;
    private boolean shutdownTriggered = false;
    private int playersOnline = 0;

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        int minutes = Config.SHUTDOWN_AFTER_MINUTES.get();
        this.shutdownTriggered = false;

        // With two players online, one logout leaves 1, which clears the deadline, and a minutes
        // value of 0 also disables it.
        if (--this.playersOnline > 0 || minutes == 0) {
            this.shutdownAtMillis = -1L;
            return;
        }

        // The long literal keeps the multiply out of int overflow: 120 minutes gives 7,200,000 ms.
        // The last logout restarts the countdown from now.
        this.shutdownAtMillis = System.currentTimeMillis() + (minutes * 60_000L);
        LOGGER.warn("[ShutdownMod] Server will shut down in {} minutes.", minutes);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // The flag keeps halt from being requested again on later ticks.
        if (this.shutdownAtMillis < 0 || this.shutdownTriggered) {
            return;
        }

        if (System.currentTimeMillis() < this.shutdownAtMillis) {
            return;
        }

        this.shutdownTriggered = true;
        LOGGER.info("Shutdown timer expired. Stopping server.");
        event.getServer().halt(false);
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        this.playersOnline++;
        // The handler only logs and resets when a countdown was armed or had already fired.
        if (this.shutdownAtMillis < 0 && !this.shutdownTriggered) {
            return;
        }

        this.shutdownAtMillis = -1L;
        this.shutdownTriggered = false;
        LOGGER.info("A player joined the server. Automatic shutdown timer disabled.");
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        this.shutdownAtMillis = -1L;
        this.shutdownTriggered = false;
    }
}
