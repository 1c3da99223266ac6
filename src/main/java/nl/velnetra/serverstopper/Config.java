/*
 * Builds the server config spec with one setting, the shutdown delay in minutes, kept under the
 * server_shutdown section.
 */
package nl.velnetra.serverstopper;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Defines the mod's configuration values.
 */
public final class Config {
    private Config() {}

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue SHUTDOWN_AFTER_MINUTES = BUILDER
            .push("server_shutdown")
            .comment("Minutes after server startup before shutdown. Set to 0 to disable.")
            .defineInRange("shutdownAfterMinutes", 120, 0, Integer.MAX_VALUE);

    /**
     * Static fields initialize in textual order, so this pop closes the section pushed above only
     * after the minutes value has been defined on the shared builder.
     */
    public static final ModConfigSpec SPEC = BUILDER
            .pop()
            .build();
}
