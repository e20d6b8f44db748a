package dev.jalsarel.legitcrystalmacro.macro.sattela;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;

public final class PearlCatchMacro {
    private static boolean wasKeyPressed = false;
    private static long stageStartTime = 0;
    private static long lastTriggerTime = 0;
    private static int step = 0; // 0: idle, 1: pearl thrown, waiting to use wind charge
    private static int initialSlot = -1;

    private PearlCatchMacro() {
    }

    public static void tick(Minecraft client, MacroConfig config) {
        if (config == null || !config.sattelaPearlCatchEnabled) {
            return;
        }

        if (client.player == null || client.gameMode == null) {
            return;
        }

        long now = System.currentTimeMillis();

        boolean isKeyDown = config.sattelaPearlCatchKey != -1 &&
                KeyInput.isPressed(client, config.sattelaPearlCatchKey);

        boolean shouldTrigger = isKeyDown && !wasKeyPressed;
        wasKeyPressed = isKeyDown;

        if (shouldTrigger && step == 0) {
            int pearlSlot = InventoryUtil.findHotbarSlot(client, Items.ENDER_PEARL);
            if (pearlSlot != -1) {
                lastTriggerTime = now;
                initialSlot = InventoryUtil.getSelectedSlot(client);
                InventoryUtil.setSelectedSlot(client, pearlSlot);
                client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
                client.player.swing(InteractionHand.MAIN_HAND);
                stageStartTime = now;
                step = 1;
            }
        } else if (step == 1) {
            if (now - stageStartTime >= config.sattelaPearlCatchDelay) {
                int windSlot = InventoryUtil.findHotbarSlot(client, Items.WIND_CHARGE);
                if (windSlot != -1) {
                    InventoryUtil.setSelectedSlot(client, windSlot);
                    client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
                    client.player.swing(InteractionHand.MAIN_HAND);
                }
                if (initialSlot != -1) {
                    InventoryUtil.setSelectedSlot(client, initialSlot);
                }
                step = 0;
            }
        }
    }
}
