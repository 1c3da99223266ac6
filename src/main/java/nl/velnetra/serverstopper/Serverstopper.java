/*
 * Mod entry point that registers the server-side config spec and subscribes one shutdown handler
 * instance to the game event bus.
 */
package nl.velnetra.serverstopper;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Entry point and bootstrap for the mod.
 */
@Mod(Serverstopper.MODID)
public class Serverstopper {

    public static final String MODID = "serverstopper";

    public Serverstopper(IEventBus modEventBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // One handler instance is registered, so its player count and deadline are shared by all
        // events it receives.
        NeoForge.EVENT_BUS.register(new ShutdownHandler());
    }
}
