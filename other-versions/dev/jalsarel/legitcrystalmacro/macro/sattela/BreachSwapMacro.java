package dev.jalsarel.legitcrystalmacro.macro.sattela;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;

public final class BreachSwapMacro {
    private static boolean wasDown = false;
    private static int step = 0; // 0: idle, 1: swapped and attacked, wait
    private static int initialSlot = -1;
    private static long swapTime = 0;

    private BreachSwapMacro() {
    }

    public static void tick(Minecraft client, MacroConfig config) {
        if (config == null || !config.sattelaBreachSwapEnabled) {
            reset(client);
            return;
        }

        if (client.player == null || client.level == null || client.gameMode == null) {
            reset(client);
            return;
        }
        if (!KeyInput.isScreenNull(client)) {
            reset(client);
            return;
        }

        long now = System.currentTimeMillis();
        boolean isDown = config.sattelaBreachSwapKey > 0 && KeyInput.isPressed(client, config.sattelaBreachSwapKey);
        boolean trigger = isDown && !wasDown;
        wasDown = isDown;

        if (step == 0) {
            if (trigger) {
                Entity target = findTarget(client, 4.5f);
                if (target != null) {
                    int maceSlot = findMaceSlot(client);
                    if (maceSlot != -1) {
                        initialSlot = InventoryUtil.getSelectedSlot(client);
                        InventoryUtil.setSelectedSlot(client, maceSlot);
                        client.gameMode.attack(client.player, target);
                        client.player.swing(InteractionHand.MAIN_HAND);
                        swapTime = now;
                        step = 1;
                    }
                }
            }
        } else if (step == 1) {
            long heldTime = now - swapTime;
            long delay = Math.max(20, Math.min(250, config.sattelaBreachSwapDelay));
            if (heldTime >= delay) {
                reset(client);
            }
        }
    }

    private static void reset(Minecraft client) {
        if (initialSlot != -1 && client.player != null) {
            InventoryUtil.setSelectedSlot(client, initialSlot);
        }
        initialSlot = -1;
        step = 0;
    }

    private static Entity findTarget(Minecraft client, float reach) {
        if (client.hitResult instanceof EntityHitResult ehr &&
                ehr.getEntity() instanceof Player p && p != client.player && p.isAlive()) {
            return p;
        }
        Entity best = null;
        double minDistanceSq = reach * reach;
        for (Player other : client.level.players()) {
            if (other == client.player || !other.isAlive())
                continue;
            double distSq = client.player.distanceToSqr(other);
            if (distSq <= minDistanceSq) {
                minDistanceSq = distSq;
                best = other;
            }
        }
        return best;
    }

    private static int findMaceSlot(Minecraft client) {
        if (client.player == null)
            return -1;
        for (int i = 0; i < 9; i++) {
            ItemStack stack = client.player.getInventory().getItem(i);
            if (stack.is(net.minecraft.world.item.Items.MACE) ||
                    stack.getItem().toString().toLowerCase().contains("mace"))
                return i;
        }
        return -1;
    }
}
