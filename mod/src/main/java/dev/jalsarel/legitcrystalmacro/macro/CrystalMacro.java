package dev.jalsarel.legitcrystalmacro.macro;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.BlockInteract;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public final class CrystalMacro {
    private final Set<UUID> deadPlayers = new HashSet<>();
    private int placeDelayCounter;
    private int breakDelayCounter;

    private boolean paused;
    private long resumeTime;

    public void tick(class_310 client, MacroConfig config) {
        if (!config.crystalEnabled) {
            reset();
            return;
        }

        // Ensure client is not in a GUI screen
        if (client.field_1755 != null)
            return;

        updateCounters();
        updatePause(client);
        if (paused)
            return;

        // Check activation key
        if (!KeyInput.isPressed(client, config.crystalActivateKey))
            return;

        // Don't interrupt an item that is currently being used
        if (client.field_1724.method_6115())
            return;

        // Check if we are holding crystals in either hand (required to place/break)
        boolean holdingCrystal = client.field_1724.method_6047().method_31574(class_1802.field_8301) ||
                client.field_1724.method_6079().method_31574(class_1802.field_8301);

        if (!holdingCrystal)
            return;

        if (config.crystalStopOnKill && checkForDeadPlayers(client)) {
            paused = true;
            resumeTime = System.currentTimeMillis() + 5000;
            client.field_1724.method_7353(class_2561.method_43470("[LegitCrystalMacro] Paused after nearby death"), false);
            return;
        }

        // Process based on what we are looking at
        class_239 target = client.field_1765;

        if (target instanceof class_3965 blockHit) {
            handleBlock(client, config, blockHit);
        } else if (target instanceof class_3966 entityHit) {
            handleEntity(client, config, entityHit);
        }
    }

    public void reset() {
        placeDelayCounter = 0;
        breakDelayCounter = 0;
        paused = false;
        resumeTime = 0;
        deadPlayers.clear();
    }

    private void updateCounters() {
        if (placeDelayCounter > 0)
            placeDelayCounter--;
        if (breakDelayCounter > 0)
            breakDelayCounter--;
    }

    private void updatePause(class_310 client) {
        if (paused && System.currentTimeMillis() >= resumeTime) {
            paused = false;
            client.field_1724.method_7353(class_2561.method_43470("[LegitCrystalMacro] Resumed"), false);
        }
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

    private void handleBlock(class_310 client, MacroConfig config,
            class_3965 hit) {
        if (hit.method_17783() != class_239.class_240.field_1332 || placeDelayCounter > 0)
            return;

        class_2338 pos = hit.method_17777();
        boolean isCrystalBase = BlockInteract.isBlockAt(client, pos, class_2246.field_10540)
                || BlockInteract.isBlockAt(client, pos, class_2246.field_9987);

        // Auto Obsidian: if the base is missing but we have obsidian
        if (!isCrystalBase && config.crystalPlaceObsidianIfMissing) {
            int obsidianSlot = InventoryUtil.findHotbarSlot(client, class_1802.field_8281);
            if (obsidianSlot == -1)
                return;

            // A crystal slot is only needed when no crystal is already in hand
            boolean hasCrystalInHand = client.field_1724.method_6047().method_31574(class_1802.field_8301) ||
                    client.field_1724.method_6079().method_31574(class_1802.field_8301);

            int crystalSlot = -1;
            if (!hasCrystalInHand) {
                crystalSlot = InventoryUtil.findHotbarSlot(client, class_1802.field_8301);
                if (crystalSlot == -1)
                    return;
            }

            int prevSlot = client.field_1724.method_31548().method_67532();

            // Switch to obsidian and place it
            InventoryUtil.switchToSlot(client, obsidianSlot);
            BlockInteract.interact(client, hit, class_1268.field_5808, true);
            placeDelayCounter = getDelayWithRandomness(config.crystalPlaceDelay, config);

            // Immediately switch back to crystal (instant double-action)
            if (crystalSlot != -1) {
                InventoryUtil.switchToSlot(client, crystalSlot);
            } else {
                InventoryUtil.switchToSlot(client, prevSlot);
            }
            return;
        }

        // Standard placement: base exists and we can place crystal
        if (isCrystalBase && canPlaceCrystal(client, pos)) {
            // Prefer main hand, but fallback to offhand if only offhand has crystals
            class_1268 hand = client.field_1724.method_6047().method_31574(class_1802.field_8301)
                    ? class_1268.field_5808
                    : class_1268.field_5810;
            BlockInteract.interact(client, hit, hand, true);
            placeDelayCounter = getDelayWithRandomness(config.crystalPlaceDelay, config);
        }
    }

    private void handleEntity(class_310 client, MacroConfig config,
            class_3966 hit) {
        if (breakDelayCounter > 0)
            return;

        class_1297 entity = hit.method_17782();
        if (!(entity instanceof class_1511) && !(entity instanceof class_1621)) {
            return;
        }

        client.field_1761.method_2918(client.field_1724, entity);
        client.field_1724.method_6104(class_1268.field_5808);
        breakDelayCounter = getDelayWithRandomness(config.crystalBreakDelay, config);
    }

    private boolean canPlaceCrystal(class_310 client, class_2338 base) {
        class_2338 crystalPos = base.method_10084();

        // The block above the base must be air
        if (!client.field_1687.method_22347(crystalPos))
            return false;

        // Ensure nothing is intersecting in the 1x2x1 area space
        double x = crystalPos.method_10263();
        double y = crystalPos.method_10264();
        double z = crystalPos.method_10260();

        // 1x2x1 hitbox for a crystal on top
        return client.field_1687.method_8335(null,
                new class_238(x, y, z, x + 1, y + 2, z + 1)).isEmpty();
    }

    private boolean checkForDeadPlayers(class_310 client) {
        boolean foundNewDeath = false;
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724)
                continue;
            UUID uuid = player.method_5667();
            if (player.method_29504() || player.method_6032() <= 0) {
                if (deadPlayers.add(uuid)) {
                    foundNewDeath = true;
                }
            } else {
                deadPlayers.remove(uuid);
            }
        }
        return foundNewDeath;
    }
}
