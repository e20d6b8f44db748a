package dev.jalsarel.legitcrystalmacro;

import dev.faststats.Metrics;
import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.gui.HudOverlay;
import dev.jalsarel.legitcrystalmacro.gui.MacroConfigScreen;
import dev.jalsarel.legitcrystalmacro.integration.FastStatsClientContext;
import dev.jalsarel.legitcrystalmacro.macro.MacroManager;
import dev.jalsarel.legitcrystalmacro.util.UpdateTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LegitCrystalMacroClient implements ClientModInitializer {
    public static final String MOD_ID = "legitcrystalmacro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final MacroConfig CONFIG = MacroConfig.load();

    // Opens the config screen (key code 334, keypad +).
    public static class_304 configKeyBinding;

    private final MacroManager macroManager = new MacroManager(CONFIG);
    private final FastStatsClientContext fastStatsContext = new FastStatsClientContext.Factory(
            MOD_ID,
            "YOUR_FASTSTATS_TOKEN"
    )
            .metrics(Metrics.Factory::create)
            .create();

    @Override
    public void onInitializeClient() {
        UpdateTracker.checkForUpdates();

        configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.legitcrystalmacro.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_ADD,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null && client.field_1687 != null) {
                while (configKeyBinding.method_1436()) {
                    client.method_1507(new MacroConfigScreen(null, CONFIG));
                }
            }
            macroManager.tick(client);
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (UpdateTracker.isUpdateAvailable()) {
                client.execute(() -> {
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(
                                class_2561.method_43470(
                                        "§c[CPvP Macros] §aA new update (§b" +
                                                UpdateTracker.getLatestVersion() +
                                                "§a) is available! Download it at: §d" +
                                                UpdateTracker.getDownloadUrl()
                                ),
                                false
                        );
                    }
                });
            }
        });

        HudRenderCallback.EVENT.register(new HudOverlay());
        LOGGER.info("CPvP Macros initialized");
    }
}
