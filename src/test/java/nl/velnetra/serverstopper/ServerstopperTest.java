/*
 * Tests the shutdown countdown by posting logout, login, stopping and tick events, and counting
 * calls to halt on a server whose halt only increments a counter. The static block builds the mod
 * once per class load. Both tests read the delay from the shutdownAfterMinutes system property.
 * The second test also drives three separate handlers directly, then sleeps past the delay before
 * ticking again.
 */
package nl.velnetra.serverstopper;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.Assert.assertEquals;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.Test;

public class ServerstopperTest {

    /**
     * JUnit creates a new instance for each test, so every test starts counting from zero halts.
     */
    private int halts;
    private final ServerTickEvent.Post tick = new ServerTickEvent.Post(new MinecraftServer() {
        public void halt(boolean waitForServer) { halts++; }
    });

    static {
        new Serverstopper(BusBuilder.builder().build(), new ModContainer());
    }

    @Test
    public void zeroMinutesSchedulesNothing() {
        // A delay of zero is expected to schedule nothing, so a later tick must not halt.
        System.setProperty("shutdownAfterMinutes", "0");
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent());
        EVENT_BUS.post(tick);
        assertEquals(0, halts);
    }

    @Test
    public void lastLogoutHaltsOnceAfterCountdownUnlessJoinedOrStopped() throws InterruptedException {
        System.setProperty("shutdownAfterMinutes", "1");
        ShutdownHandler joined = new ShutdownHandler();
        ShutdownHandler stopped = new ShutdownHandler();
        ShutdownHandler othersOnline = new ShutdownHandler();
        var out = new PlayerEvent.PlayerLoggedOutEvent();
        var in = new PlayerEvent.PlayerLoggedInEvent();
        EVENT_BUS.post(out);
        joined.onPlayerLeave(out);
        stopped.onPlayerLeave(out);
        joined.onPlayerJoin(in);
        othersOnline.onPlayerJoin(in);
        // Two joins followed by one leave still leave a player online.
        othersOnline.onPlayerJoin(in);
        othersOnline.onPlayerLeave(out);
        stopped.onServerStopping(new ServerStoppingEvent());
        EVENT_BUS.post(tick);
        assertEquals(0, halts);

        // Sleeping 61 seconds is just past the one-minute delay set above, so any countdown
        // started by the logouts has run out.
        Thread.sleep(61_000);
        EVENT_BUS.post(tick);
        EVENT_BUS.post(tick);
        joined.onServerTick(tick);
        stopped.onServerTick(tick);
        othersOnline.onServerTick(tick);
        // Five ticks reach the bus and the handlers, but exactly one halt is expected in total.
        assertEquals(1, halts);
    }
}
