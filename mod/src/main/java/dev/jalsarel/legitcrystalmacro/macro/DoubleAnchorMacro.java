package dev.jalsarel.legitcrystalmacro.macro;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.BlockInteract;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public final class DoubleAnchorMacro {
    private int delayCounter;
    private int step;
    private boolean anchoring;
    private boolean wasPressed;
    private int delayLimit = -1;

    private class_3965 baseHit;

    private int desyncTicks;

    public void tick(class_310 client, MacroConfig config) {
        if (!config.doubleAnchorEnabled) {
            reset();
            wasPressed = false;
            return;
        }

        boolean pressed = KeyInput.isPressed(client, config.doubleAnchorActivateKey);

        // Menu Exit Logic: Ensure we exit immediately when screen is active
        if (client.field_1755 != null) {
            reset();
            wasPressed = pressed;
            return;
        }

        if (!hasRequiredItems(client)) {
            if (anchoring)
                reset();
            wasPressed = pressed;
            return;
        }

        if (!anchoring && pressed && !wasPressed && client.field_1765 instanceof class_3965 hit) {
            if (hit.method_17783() == class_239.class_240.field_1332 && !client.field_1687.method_8320(hit.method_17777()).method_26215()) {
                anchoring = true;
                baseHit = hit;
                step = 0;
                delayCounter = 0;
                delayLimit = -1;
                desyncTicks = 0;
            }
        }
        wasPressed = pressed;

        if (!anchoring)
            return;

        if (baseHit == null) {
            reset();
            return;
        }

        class_2338 originalBasePos = baseHit.method_17777();
        class_2338 anchor1Pos = originalBasePos.method_10093(baseHit.method_17780());
        class_2338 floorPos = anchor1Pos.method_10074();

        // Determine if we are waiting for an anchor or a base
        boolean checkingAnchor = false;
        class_2338 checkPos;

        if (step < 5) {
            // Steps 0-4 are "First Anchor Sequence"
            // Step 3 expects the first anchor at anchor1Pos
            checkPos = anchor1Pos;
            checkingAnchor = (step == 3);
        } else {
            // Steps 5-9 are "Second Anchor Sequence"
            // A solid floor below the first anchor means the second anchor goes back to anchor1Pos
            if (client.field_1687.method_8320(floorPos).method_26215() || client.field_1687.method_8320(floorPos).method_27852(class_2246.field_23152)) {
                checkPos = floorPos;
            } else {
                checkPos = anchor1Pos;
            }
            // Steps 8 waiting for anchor
            checkingAnchor = (step == 8);
        }

        if (delayLimit == -1)
            delayLimit = getDelayWithRandomness(config.doubleAnchorSwitchDelay, config);
        if (delayCounter < delayLimit) {
            delayCounter++;
            return;
        }

        // State verification logic
        // If we are expecting an anchor (Steps 3, 8) but the world disagrees
        if (checkingAnchor && !client.field_1687.method_8320(checkPos).method_27852(class_2246.field_23152)) {
            desyncTicks++;
            if (desyncTicks > 20) reset(); // Timeout
            return;
        }

        // If we are expecting an anchor to be missing (Step 5) but it's still there
        if (step == 5 && client.field_1687.method_8320(anchor1Pos).method_27852(class_2246.field_23152)) {
            desyncTicks++;
            if (desyncTicks > 20) reset();
            return;
        }

        desyncTicks = 0;
        runStep(client, config);
        step++;
        delayCounter = 0;
        delayLimit = -1;
    }

    public void reset() {
        delayCounter = 0;
        step = 0;
        anchoring = false;
        delayLimit = -1;
        baseHit = null;
        desyncTicks = 0;
    }

    private int getDelayWithRandomness(int baseDelay, MacroConfig config) {
        if (!config.randomizeDelays || baseDelay <= 0)
            return baseDelay;
        if (config.humanizerGaussian) {
            // Use gaussian distribution for more natural randomness
            double stdDev = config.randomizationRange / 2.0;
            double gaussian = ThreadLocalRandom.current().nextGaussian();
            int jitter = (int) Math.round(gaussian * stdDev);
            jitter = Math.max(-config.randomizationRange, Math.min(config.randomizationRange, jitter));
            return Math.max(0, baseDelay + jitter);
        } else {
            return baseDelay + ThreadLocalRandom.current().nextInt(config.randomizationRange + 1);
        }
    }

    private void runStep(class_310 client, MacroConfig config) {
        // Calculate stable target positions
        class_2338 originalBasePos = baseHit.method_17777();
        class_2350 baseSide = baseHit.method_17780();

        class_2338 anchor1Pos = originalBasePos.method_10093(baseSide);
        class_243 anchor1HitPos = baseHit.method_17784().method_1019(class_243.method_24954(baseSide.method_62675()));
        class_3965 anchor1Hit = new class_3965(anchor1HitPos, baseSide, anchor1Pos, false);

        class_3965 finalBaseHit;
        class_3965 anchor2Hit;

        // A solid floor below the first anchor becomes the second base;
        // otherwise the second anchor goes on the floor spot, resting on the block below it
        class_2338 floorPos = anchor1Pos.method_10074();
        class_2338 baseForSecond;
        class_2338 anchor2Pos;
        class_2350 side2 = class_2350.field_11036;
        if (!client.field_1687.method_8320(floorPos).method_26215() && !client.field_1687.method_8320(floorPos).method_27852(class_2246.field_23152)) {
            baseForSecond = floorPos;
            anchor2Pos = anchor1Pos;

            // Keep the horizontal offset used on the original base
            double fracX = baseHit.method_17784().method_10216() - originalBasePos.method_10263();
            double fracZ = baseHit.method_17784().method_10215() - originalBasePos.method_10260();
            var base2HitPos = new class_243(baseForSecond.method_10263() + fracX, baseForSecond.method_10264() + 1.0, baseForSecond.method_10260() + fracZ);

            // Reuse the horizontal offset of the first anchor hit on top of the second anchor
            double aFracX = anchor1HitPos.method_10216() - anchor1Pos.method_10263();
            double aFracZ = anchor1HitPos.method_10215() - anchor1Pos.method_10260();
            var anchor2HitPos = new class_243(anchor2Pos.method_10263() + aFracX, anchor2Pos.method_10264() + 1.0, anchor2Pos.method_10260() + aFracZ);

            finalBaseHit = new class_3965(base2HitPos, side2, baseForSecond, false);
            anchor2Hit = new class_3965(anchor2HitPos, side2, anchor2Pos, false);
        } else {
            baseForSecond = floorPos.method_10074();
            anchor2Pos = floorPos;

            // Keep the horizontal offset used on the original base
            double fracX = baseHit.method_17784().method_10216() - originalBasePos.method_10263();
            double fracZ = baseHit.method_17784().method_10215() - originalBasePos.method_10260();
            var base2HitPos = new class_243(baseForSecond.method_10263() + fracX, baseForSecond.method_10264() + 1.0, baseForSecond.method_10260() + fracZ);

            // Sequential alignment for anchor2 as well
            double aFracX = anchor1HitPos.method_10216() - anchor1Pos.method_10263();
            double aFracZ = anchor1HitPos.method_10215() - anchor1Pos.method_10260();
            var anchor2HitPos = new class_243(anchor2Pos.method_10263() + aFracX, anchor2Pos.method_10264() + 1.0, anchor2Pos.method_10260() + aFracZ);

            finalBaseHit = new class_3965(base2HitPos, side2, baseForSecond, false);
            anchor2Hit = new class_3965(anchor2HitPos, side2, anchor2Pos, false);
        }

        switch (step) {
            case 0 -> InventoryUtil.switchToItem(client, class_1802.field_23141);
            case 1 -> silentLookAndInteract(client, baseHit, class_1268.field_5808, true);
            case 2 -> InventoryUtil.switchToItem(client, class_1802.field_8801);

            case 3 -> silentLookAndInteract(client, anchor1Hit, class_1268.field_5808, true);

            case 4 -> { InventoryUtil.switchToSlot(client, config.doubleAnchorTotemSlot - 1); silentLookAndInteract(client, anchor1Hit, class_1268.field_5808, true); }

            case 5 -> InventoryUtil.switchToItem(client, class_1802.field_23141);

            case 6 -> silentLookAndInteract(client, finalBaseHit, class_1268.field_5808, true);

            case 7 -> InventoryUtil.switchToItem(client, class_1802.field_8801);

            case 8 -> silentLookAndInteract(client, anchor2Hit, class_1268.field_5808, true);

            case 9 -> { InventoryUtil.switchToSlot(client, config.doubleAnchorTotemSlot - 1); silentLookAndInteract(client, anchor2Hit, class_1268.field_5808, true); }
            default -> reset();
        }
    }

    private boolean hasRequiredItems(class_310 client) {
        boolean hasAnchor = false;
        boolean hasGlowstone = false;
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (stack.method_31574(class_1802.field_23141))
                hasAnchor = true;
            if (stack.method_31574(class_1802.field_8801))
                hasGlowstone = true;
        }
        return hasAnchor && hasGlowstone;
    }

    private void silentLookAndInteract(class_310 client, class_3965 hit, class_1268 hand, boolean swing) {
        if (client.field_1724 == null || client.method_1562() == null) return;

        // Calculate target rotation
        class_243 targetPos = hit.method_17784();
        class_243 eyes = client.field_1724.method_5836(1.0F); // Use eye position for vanilla-like rotation
        class_243 diff = targetPos.method_1020(eyes);

        double diffX = diff.field_1352;
        double diffY = diff.field_1351;
        double diffZ = diff.field_1350;
        double diffXZ = Math.sqrt(diffX * diffX + diffZ * diffZ);

        float yaw = (float) (Math.atan2(diffZ, diffX) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(diffY, diffXZ) * 180.0 / Math.PI);

        // Save current rotation
        float originalYaw = client.field_1724.method_36454();
        float originalPitch = client.field_1724.method_36455();

        // Apply silent rotation
        client.method_1562().method_52787(
                new class_2828.class_2831(yaw, pitch, client.field_1724.method_24828(), client.field_1724.field_5976)
        );

        // Interact
        BlockInteract.interact(client, hit, hand, swing);

        // Return to original rotation
        client.method_1562().method_52787(
                new class_2828.class_2831(originalYaw, originalPitch, client.field_1724.method_24828(), client.field_1724.field_5976)
        );
    }
}
