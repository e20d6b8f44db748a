package dev.jalsarel.legitcrystalmacro.macro.sattela;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;

import org.lwjgl.glfw.GLFW;

public final class StunSlamMacro {
    private static boolean wasLeftClick = false;
    private static boolean wasCustomKey = false;
    private static long stageStartTime = 0;
    private static long lastComboTime = 0;

    private static int initialSlot = -1;
    private static int maceSlotUsed = -1;
    private static Entity activeTarget = null;

    private static int step = 0;

    private StunSlamMacro() {
    }

    public static void tick(Minecraft client, MacroConfig config) {
        if (config == null || !config.sattelaStunSlamEnabled) {
            reset(client);
            return;
        }

        if (client.player == null || client.level == null || client.gameMode == null || client.getWindow() == null) {
            reset(client);
            return;
        }

        if (!KeyInput.isScreenNull(client)) {
            reset(client);
            return;
        }

        // Landing ends a combo in steps 1 and 2 below; on the ground none starts.
        if (client.player.onGround() && step == 0) {
            return;
        }

        long now = System.currentTimeMillis();

        boolean isLeftClick = GLFW.glfwGetMouseButton(client.getWindow().handle(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS
                || client.options.keyAttack.isDown();
        boolean isCustomKey = config.sattelaStunSlamKey > 0 && KeyInput.isPressed(client, config.sattelaStunSlamKey);

        boolean manualTrigger = (isLeftClick && !wasLeftClick) || (isCustomKey && !wasCustomKey);
        wasLeftClick = isLeftClick;
        wasCustomKey = isCustomKey;

        // Airborne check
        boolean isAirborne = !client.player.onGround();
        float reach = (float) (config.sattelaStunSlamReach > 0 ? config.sattelaStunSlamReach : 4.2f);

        // Auto-mode logic: trigger when airborne and a player is within reach
        Entity target = findHittableTarget(client, reach);
        boolean canAutoTrigger = config.sattelaStunSlamAuto
                && isAirborne
                && target instanceof Player p
                && (!config.sattelaStunSlamShieldOnly || isShieldBlocking(p))
                && now - lastComboTime >= 400;

        boolean trigger = manualTrigger || canAutoTrigger;

        if (step == 0) {
            if (trigger && isAirborne && target != null) {
                int axeSlot = findAxeSlot(client);
                int maceSlot = findMaceSlot(client);
                if (axeSlot != -1 && maceSlot != -1) {
                    initialSlot = InventoryUtil.getSelectedSlot(client);
                    maceSlotUsed = maceSlot;
                    activeTarget = target;

                    // Hits with the initial Axe
                    InventoryUtil.setSelectedSlot(client, axeSlot);
                    performAttack(client, activeTarget);
                    stageStartTime = now;
                    step = 1;
                }
            }
        } else if (step == 1) {
            long delay = Math.max(10, Math.min(300, config.sattelaStunSlamDelay));
            if (now - stageStartTime >= delay || client.player.onGround()) {
                // Swap to the Mace and hit
                if (maceSlotUsed != -1) {
                    InventoryUtil.setSelectedSlot(client, maceSlotUsed);
                    performAttack(client, activeTarget);
                    stageStartTime = now;
                    step = 2;
                } else {
                    reset(client);
                }
            }
        } else if (step == 2) {
            if ((now - stageStartTime >= 40) || client.player.onGround()) {
                lastComboTime = now;
                reset(client);
            }
        }
    }

    private static boolean isShieldBlocking(Player player) {
        if (player == null)
            return false;
        return player.isBlocking() ||
                (player.isUsingItem() && (player.getMainHandItem().is(net.minecraft.world.item.Items.SHIELD) ||
                        player.getOffhandItem().is(net.minecraft.world.item.Items.SHIELD)));
    }

    private static void reset(Minecraft client) {
        if (initialSlot != -1 && client.player != null) {
            InventoryUtil.setSelectedSlot(client, initialSlot);
        }
        initialSlot = -1;
        maceSlotUsed = -1;
        activeTarget = null;
        step = 0;
    }

    public static Entity findHittableTarget(Minecraft client, float reachDistance) {
        if (client.level == null || client.player == null)
            return null;

        if (client.hitResult instanceof EntityHitResult ehr &&
                ehr.getEntity() instanceof Player p && p != client.player && p.isAlive() &&
                client.player.distanceToSqr(p) <= (reachDistance + 0.5f) * (reachDistance + 0.5f)) {
            return p;
        }

        Entity best = null;
        double minDistanceSq = reachDistance * reachDistance;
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

    private static void performAttack(Minecraft client, Entity target) {
        if (client.player == null || client.gameMode == null)
            return;
        Entity finalTarget = (target != null && target.isAlive()) ? target : findHittableTarget(client, 4.5f);
        if (finalTarget != null) {
            client.gameMode.attack(client.player, finalTarget);
            client.player.swing(InteractionHand.MAIN_HAND);
        }
    }

    public static int findAxeSlot(Minecraft client) {
        if (client.player == null)
            return -1;
        for (int i = 0; i < 9; i++) {
            net.minecraft.world.item.ItemStack item = client.player.getInventory().getItem(i);
            if (item.is(net.minecraft.tags.ItemTags.AXES) ||
                    item.getItem().toString().toLowerCase().contains("_axe")) {
                return i;
            }
        }
        return -1;
    }

    public static int findMaceSlot(Minecraft client) {
        if (client.player == null)
            return -1;
        for (int i = 0; i < 9; i++) {
            net.minecraft.world.item.ItemStack stack = client.player.getInventory().getItem(i);
            if (stack.is(net.minecraft.world.item.Items.MACE) ||
                    stack.getItem().toString().toLowerCase().contains("mace"))
                return i;
        }
        return -1;
    }
}
