// Stand-in for Minecraft's dedicated server: loads the mod and drives it from the console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import nl.velnetra.serverstopper.Serverstopper;

public class MinecraftServer {
    public static void main(String[] args) throws Exception {
        new Serverstopper(BusBuilder.builder().build(), new ModContainer());
        MinecraftServer server = new MinecraftServer();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            while (console.ready()) {
                String line = console.readLine().trim();
                if (line.equals("join")) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent());
                if (line.equals("leave")) NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent());
            }
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            Thread.sleep(50);
        }
    }

    /**
     * This ignores waitForServer and exits the JVM at once, unlike Minecraft, which stops its
     * server loop and waits for it only when asked.
     */
    public void halt(boolean waitForServer) {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        System.exit(0);
    }
}
