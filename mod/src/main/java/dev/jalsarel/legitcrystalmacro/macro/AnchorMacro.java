package dev.jalsarel.legitcrystalmacro.macro;

import dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient;
import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.BlockInteract;
import dev.jalsarel.legitcrystalmacro.util.DelayUtil;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2828;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;

/**
 * Legit SafeAnchor-inspired Respawn Anchor automation.
 */
public final class AnchorMacro {
    private static final double INTERACTION_RANGE_SQUARED = 25.0;
    private static final double MAX_SAFE_ANCHOR_MOVE_SQUARED = 3.0 * 3.0;
    private static final double MAX_SHIELD_LINE_DISTANCE_SQUARED = 1.69;
    private static final int SAFE_ANCHOR_CONFIRM_TIMEOUT = 20;

    private int switchDelayCounter;
    private int glowstoneDelayCounter;
    private int explodeDelayCounter;

    private int switchDelayLimit = -1;
    private int glowstoneDelayLimit = -1;
    private int explodeDelayLimit = -1;

    private boolean placedGlowstone;
    private boolean explodedAnchor;
    private boolean switchedForExplosion;

    private SafeAnchorState safeAnchorState = SafeAnchorState.IDLE;
    private class_2338 safeAnchorPos;
    private class_2338 safeShieldPos;
    private class_3965 safeAnchorHit;
    private class_3965 safeShieldHit;
    private class_243 safeStartPlayerPos;
    private int safePreviousSlot = -1;
    private int safeObsidianSlot = -1;
    private int safeActionDelayCounter;
    private int safeActionDelayLimit = -1;
    private int safeDelayCounter;
    private int safeDelayLimit = -1;
    private int safeConfirmationTicks;

    /**
     * Executes one tick of the Respawn Anchor macro.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    public void tick(class_310 client, MacroConfig config) {
        if (!config.anchorEnabled) {
            reset();
            return;
        }

        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            reset();
            return;
        }

        if (client.field_1755 != null) {
            reset();
            return;
        }

        if (isFoodOrShieldUse(client)) {
            return;
        }

        if (KeyInput.isPressed(client, config.anchorActivateKey)) {
            handleAnchor(client, config);
        } else {
            reset();
        }
    }

    /**
     * Resets cached anchor state.
     */
    public void reset() {
        switchDelayCounter = 0;
        glowstoneDelayCounter = 0;
        explodeDelayCounter = 0;
        placedGlowstone = false;
        explodedAnchor = false;
        switchedForExplosion = false;
        switchDelayLimit = -1;
        glowstoneDelayLimit = -1;
        explodeDelayLimit = -1;
        resetSafeAnchorState();
    }

    /**
     * Returns true if the player is eating or blocking in a way that should pause anchor macro.
     *
     * @param client The Minecraft client.
     * @return True if the macro should pause.
     */
    private boolean isFoodOrShieldUse(class_310 client) {
        boolean food = hasFoodComponent(client.field_1724.method_6047())
                || hasFoodComponent(client.field_1724.method_6079());
        boolean shield = client.field_1724.method_6047().method_7909() instanceof class_1819
                || client.field_1724.method_6079().method_7909() instanceof class_1819;
        boolean rightMouse = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_RIGHT)
                == GLFW.GLFW_PRESS;
        return (food || shield) && rightMouse;
    }

    /**
     * Returns true if the item has a food component.
     *
     * @param stack The stack to check.
     * @return True if the stack has a food component.
     */
    private boolean hasFoodComponent(class_1799 stack) {
        return stack.method_57826(class_9334.field_50075);
    }

    /**
     * Handles a single anchor automation tick.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void handleAnchor(class_310 client, MacroConfig config) {
        if (safeAnchorState != SafeAnchorState.IDLE) {
            client.field_1690.field_1904.method_23481(false);
            tickSafeAnchor(client, config);
            return;
        }

        if (client.field_1765 instanceof class_3965 hit) {
            if (!BlockInteract.isBlockAt(client, hit.method_17777(), class_2246.field_23152)) {
                return;
            }

            client.field_1690.field_1904.method_23481(false);

            if (BlockInteract.isUnchargedAnchor(client, hit.method_17777()) && !placedGlowstone) {
                placeGlowstone(client, config, hit);
            } else if (BlockInteract.isChargedAnchor(client, hit.method_17777()) && !explodedAnchor) {
                if (config.anchorSafeAnchor) {
                    startSafeAnchor(client, config, hit);
                    tickSafeAnchor(client, config);
                } else {
                    explodeAnchor(client, config, hit);
                }
            }
        }
    }

    /**
     * Attempts to switch to glowstone and place it on an uncharged anchor.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     * @param hit The block target hit result.
     */
    private void placeGlowstone(class_310 client, MacroConfig config, class_3965 hit) {
        if (!client.field_1724.method_6047().method_31574(class_1802.field_8801)) {
            if (switchDelayLimit == -1) {
                switchDelayLimit = DelayUtil.withRandomness(config.anchorSwitchDelay, config);
            }

            if (switchDelayCounter < switchDelayLimit) {
                switchDelayCounter++;
                return;
            }

            switchDelayCounter = 0;
            switchDelayLimit = -1;
            InventoryUtil.switchToItem(client, class_1802.field_8801);
            return;
        }

        if (glowstoneDelayLimit == -1) {
            glowstoneDelayLimit = DelayUtil.withRandomness(config.anchorGlowstoneDelay, config);
        }

        if (glowstoneDelayCounter < glowstoneDelayLimit) {
            glowstoneDelayCounter++;
            return;
        }

        glowstoneDelayCounter = 0;
        glowstoneDelayLimit = -1;
        silentLookAndInteract(client, hit, class_1268.field_5808, true);
        placedGlowstone = true;
    }

    /**
     * Attempts to switch to the configured totem hotbar slot and explode a charged anchor.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     * @param hit The block target hit result.
     */
    private void explodeAnchor(class_310 client, MacroConfig config, class_3965 hit) {
        int selectedSlot = config.anchorTotemSlot - 1;

        if (!switchedForExplosion) {
            if (switchDelayLimit == -1) {
                switchDelayLimit = DelayUtil.withRandomness(config.anchorSwitchDelay, config);
            }

            if (switchDelayCounter < switchDelayLimit) {
                switchDelayCounter++;
                return;
            }

            switchDelayCounter = 0;
            switchDelayLimit = -1;
            InventoryUtil.switchToSlot(client, selectedSlot);
            switchedForExplosion = true;
            return;
        }

        if (explodeDelayLimit == -1) {
            explodeDelayLimit = DelayUtil.withRandomness(config.anchorExplodeDelay, config);
        }

        if (explodeDelayCounter < explodeDelayLimit) {
            explodeDelayCounter++;
            return;
        }

        explodeDelayCounter = 0;
        explodeDelayLimit = -1;
        silentLookAndInteract(client, hit, class_1268.field_5808, true);
        explodedAnchor = true;
    }

    /**
     * Starts a SafeAnchor cycle for a valid charged anchor target.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     * @param hit The targeted anchor hit.
     */
    private void startSafeAnchor(class_310 client, MacroConfig config, class_3965 hit) {
        resetSafeAnchorState();
        safeAnchorState = SafeAnchorState.PREPARING;
        safeAnchorPos = hit.method_17777();
        safeAnchorHit = hit;
        safeStartPlayerPos = playerPos(client);
        safePreviousSlot = client.field_1724.method_31548().method_67532();
        logSafe(config, "Found anchor at " + safeAnchorPos);
    }

    /**
     * Advances the currently active SafeAnchor state machine.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void tickSafeAnchor(class_310 client, MacroConfig config) {
        if (safeAnchorState == SafeAnchorState.IDLE) {
            return;
        }

        if (!isSafeAnchorContextValid(client)) {
            abortSafeAnchor(client, config, "invalid client context");
            return;
        }

        if (safeAnchorPos == null || safeAnchorHit == null) {
            abortSafeAnchor(client, config, "missing anchor target");
            return;
        }

        if (safeStartPlayerPos != null && playerPos(client).method_1025(safeStartPlayerPos)
                > MAX_SAFE_ANCHOR_MOVE_SQUARED) {
            abortSafeAnchor(client, config, "player moved too far");
            return;
        }

        if (!BlockInteract.isChargedAnchor(client, safeAnchorPos)) {
            abortSafeAnchor(client, config, "anchor disappeared or is not charged");
            return;
        }

        if (!isInRange(client, safeAnchorHit.method_17784())) {
            abortSafeAnchor(client, config, "anchor out of range");
            return;
        }

        switch (safeAnchorState) {
            case PREPARING -> prepareSafeAnchor(client, config);
            case SWITCHING_TO_OBSIDIAN -> switchToObsidian(client, config);
            case PLACING_OBSIDIAN -> placeShieldBlock(client, config);
            case WAITING_FOR_CONFIRMATION -> waitForShieldConfirmation(client, config);
            case SWITCHING_TO_EXPLOSION_SLOT -> switchToExplosionSlot(client, config);
            case DETONATING -> detonateSafeAnchor(client, config);
            case RESTORING_SLOT -> restoreSafeAnchorSlot(client, config);
            case COOLDOWN -> resetSafeAnchorState();
            default -> {
            }
        }
    }

    /**
     * Finds a shield position and transitions to the correct next state.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void prepareSafeAnchor(class_310 client, MacroConfig config) {
        safeShieldPos = findShieldPosition(client, config, safeAnchorPos);
        if (safeShieldPos == null) {
            abortSafeAnchor(client, config, "no valid shield position");
            return;
        }

        logSafe(config, "Selected shield position " + safeShieldPos);
        if (isShieldConfirmed(client)) {
            safeAnchorState = SafeAnchorState.SWITCHING_TO_EXPLOSION_SLOT;
            return;
        }

        safeShieldHit = findPlacementHit(client, safeShieldPos);
        if (safeShieldHit == null) {
            abortSafeAnchor(client, config, "no placement side");
            return;
        }

        safeObsidianSlot = findObsidianSlot(client);
        if (safeObsidianSlot == -1) {
            if (config.anchorSafeAnchorRequireObsidian) {
                abortSafeAnchor(client, config, "no obsidian in hotbar");
            } else {
                logSafe(config, "No obsidian; falling back to normal detonation");
                class_3965 anchorHit = safeAnchorHit;
                resetSafeAnchorState();
                explodeAnchor(client, config, anchorHit);
            }
            return;
        }

        logSafe(config, "Obsidian found in slot " + (safeObsidianSlot + 1));
        safeAnchorState = SafeAnchorState.SWITCHING_TO_OBSIDIAN;
    }

    /**
     * Switches to the hotbar slot containing obsidian.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void switchToObsidian(class_310 client, MacroConfig config) {
        if (waitActionDelay(config.anchorSwitchDelay, config)) {
            return;
        }

        if (!InventoryUtil.switchToSlot(client, safeObsidianSlot)) {
            abortSafeAnchor(client, config, "failed to switch to obsidian");
            return;
        }

        safeAnchorState = SafeAnchorState.PLACING_OBSIDIAN;
    }

    /**
     * Places obsidian on the selected shield position.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void placeShieldBlock(class_310 client, MacroConfig config) {
        if (safeShieldHit == null) {
            abortSafeAnchor(client, config, "missing placement hit");
            return;
        }

        if (!client.field_1724.method_6047().method_31574(class_1802.field_8281)
                && !InventoryUtil.switchToSlot(client, safeObsidianSlot)) {
            abortSafeAnchor(client, config, "obsidian slot unavailable");
            return;
        }

        silentLookAndInteract(client, safeShieldHit, class_1268.field_5808, true);
        logSafe(config, "Placement sent");
        safeAnchorState = SafeAnchorState.WAITING_FOR_CONFIRMATION;
        resetSafeDelay();
    }

    /**
     * Waits for the obsidian placement to be confirmed in the world.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void waitForShieldConfirmation(class_310 client, MacroConfig config) {
        if (waitSafeAnchorDelay(config)) {
            return;
        }

        if (isShieldConfirmed(client)) {
            logSafe(config, "Obsidian confirmed");
            safeAnchorState = SafeAnchorState.SWITCHING_TO_EXPLOSION_SLOT;
            resetActionDelay();
            return;
        }

        if (config.anchorSafeAnchorStrictConfirmation && safeConfirmationTicks++ < SAFE_ANCHOR_CONFIRM_TIMEOUT) {
            return;
        }

        abortSafeAnchor(client, config, "obsidian was not confirmed");
    }

    /**
     * Switches to the configured non-placement explosion safety slot.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void switchToExplosionSlot(class_310 client, MacroConfig config) {
        if (waitActionDelay(config.anchorSwitchDelay, config)) {
            return;
        }

        if (!InventoryUtil.switchToSlot(client, config.anchorTotemSlot - 1)) {
            abortSafeAnchor(client, config, "failed to switch to safety slot");
            return;
        }

        safeAnchorState = SafeAnchorState.DETONATING;
    }

    /**
     * Detonates the confirmed-protected anchor.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void detonateSafeAnchor(class_310 client, MacroConfig config) {
        if (explodeDelayLimit == -1) {
            explodeDelayLimit = DelayUtil.withRandomness(config.anchorExplodeDelay, config);
        }

        if (explodeDelayCounter < explodeDelayLimit) {
            explodeDelayCounter++;
            return;
        }

        explodeDelayCounter = 0;
        explodeDelayLimit = -1;
        if (!isShieldConfirmed(client)) {
            abortSafeAnchor(client, config, "shield missing before detonation");
            return;
        }

        logSafe(config, "Detonating anchor");
        silentLookAndInteract(client, safeAnchorHit, class_1268.field_5808, true);
        explodedAnchor = true;
        onSafeAnchorDetonated(safeAnchorPos, safeShieldPos);
        safeAnchorState = config.anchorSafeAnchorRestoreSlot
                ? SafeAnchorState.RESTORING_SLOT
                : SafeAnchorState.COOLDOWN;
    }

    /**
     * Restores the player's originally selected hotbar slot.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     */
    private void restoreSafeAnchorSlot(class_310 client, MacroConfig config) {
        if (safePreviousSlot >= 0 && safePreviousSlot <= 8) {
            InventoryUtil.switchToSlot(client, safePreviousSlot);
        }

        logSafe(config, "Restored slot");
        safeAnchorState = SafeAnchorState.COOLDOWN;
    }

    /**
     * Chooses the best valid shielding position using configured candidate collections.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     * @param anchorPos The anchor position.
     * @return The selected shield position, or null.
     */
    private class_2338 findShieldPosition(class_310 client, MacroConfig config, class_2338 anchorPos) {
        Set<class_2338> candidates = new LinkedHashSet<>();
        class_2350 anchorDirection = directionToAnchor(client, anchorPos);
        class_2350 playerFacing = client.field_1724.method_5735();
        MacroConfig.SafeAnchorMode mode = config.anchorSafeAnchorMode == null
                ? MacroConfig.SafeAnchorMode.SMART
                : config.anchorSafeAnchorMode;

        if (mode == MacroConfig.SafeAnchorMode.PLAYER_FACING
                || mode == MacroConfig.SafeAnchorMode.SMART) {
            addPlayerFacingCandidates(client, candidates, playerFacing);
        }
        if (mode == MacroConfig.SafeAnchorMode.CLOSEST_SIDE
                || mode == MacroConfig.SafeAnchorMode.SMART) {
            addClosestSideCandidates(client, candidates, anchorPos, anchorDirection);
        }
        if (mode == MacroConfig.SafeAnchorMode.RAYTRACE
                || mode == MacroConfig.SafeAnchorMode.SMART) {
            addRaytraceCandidates(client, candidates, anchorPos);
        }

        class_2338 best = null;
        class_243 playerPos = playerPos(client);
        double bestDistance = Double.MAX_VALUE;
        for (class_2338 candidate : candidates) {
            if (!isValidShieldPosition(client, candidate, anchorPos)) {
                continue;
            }

            double distance = class_243.method_24953(candidate).method_1025(playerPos);
            if (distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }

        return best;
    }

    /**
     * Adds candidates on the player's horizontal facing side.
     *
     * @param client The Minecraft client.
     * @param candidates The candidate set.
     * @param direction The horizontal player direction.
     */
    private void addPlayerFacingCandidates(class_310 client, Set<class_2338> candidates, class_2350 direction) {
        class_2338 feet = client.field_1724.method_24515().method_10093(direction);
        candidates.add(feet);
        candidates.add(feet.method_10084());
    }

    /**
     * Adds candidates close to both player and anchor along the anchor direction.
     *
     * @param client The Minecraft client.
     * @param candidates The candidate set.
     * @param anchorPos The anchor position.
     * @param anchorDirection The horizontal direction from player to anchor.
     */
    private void addClosestSideCandidates(class_310 client, Set<class_2338> candidates, class_2338 anchorPos,
            class_2350 anchorDirection) {
        class_2338 feet = client.field_1724.method_24515().method_10093(anchorDirection);
        candidates.add(feet);
        candidates.add(feet.method_10084());
        candidates.add(anchorPos.method_10093(anchorDirection.method_10153()));
    }

    /**
     * Adds candidates sampled along the player-to-anchor line.
     *
     * @param client The Minecraft client.
     * @param candidates The candidate set.
     * @param anchorPos The anchor position.
     */
    private void addRaytraceCandidates(class_310 client, Set<class_2338> candidates, class_2338 anchorPos) {
        class_243 eyes = client.field_1724.method_5836(1.0F);
        class_243 target = class_243.method_24953(anchorPos);
        class_243 line = target.method_1020(eyes);
        for (int i = 1; i <= 6; i++) {
            class_243 sample = eyes.method_1019(line.method_1021(i / 7.0));
            class_2338 pos = class_2338.method_49637(sample.field_1352, sample.field_1351, sample.field_1350);
            candidates.add(pos);
            candidates.add(pos.method_10074());
        }
    }

    /**
     * Validates a shield position for safety, reachability, and placement possibility.
     *
     * @param client The Minecraft client.
     * @param pos The candidate shield position.
     * @param anchorPos The anchor position.
     * @return True if the position is usable.
     */
    private boolean isValidShieldPosition(class_310 client, class_2338 pos, class_2338 anchorPos) {
        class_2680 state = client.field_1687.method_8320(pos);
        boolean alreadyObsidian = state.method_27852(class_2246.field_10540);
        if (!alreadyObsidian && !state.method_45474()) {
            return false;
        }

        class_238 box = blockBox(pos);
        if (client.field_1724.method_5829().method_994(box)) {
            return false;
        }
        if (!alreadyObsidian && !client.field_1687.method_8335(null, box).isEmpty()) {
            return false;
        }
        if (!blocksAnchorLine(client, pos, anchorPos)) {
            return false;
        }

        if (alreadyObsidian) {
            return isInRange(client, class_243.method_24953(pos));
        }
        return findPlacementHit(client, pos) != null;
    }

    /**
     * Finds an obsidian-only placement hit result for a shield position.
     *
     * @param client The Minecraft client.
     * @param pos The shield position.
     * @return The block hit result, or null.
     */
    private class_3965 findPlacementHit(class_310 client, class_2338 pos) {
        for (class_2350 side : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(side.method_10153());
            class_2680 neighborState = client.field_1687.method_8320(neighbor);
            if (neighborState.method_26215() || neighborState.method_45474()) {
                continue;
            }

            class_243 hitPos = class_243.method_24953(neighbor)
                    .method_1019(class_243.method_24954(side.method_62675()).method_1021(0.5));
            if (isInRange(client, hitPos)) {
                return new class_3965(hitPos, side, neighbor, false);
            }
        }

        return null;
    }

    /**
     * Returns true when a candidate obsidian block sits on the line to the anchor.
     *
     * @param client The Minecraft client.
     * @param shieldPos The candidate shield position.
     * @param anchorPos The anchor position.
     * @return True if the position blocks the line closely enough.
     */
    private boolean blocksAnchorLine(class_310 client, class_2338 shieldPos, class_2338 anchorPos) {
        class_243 eyes = client.field_1724.method_5836(1.0F);
        class_243 anchorCenter = class_243.method_24953(anchorPos);
        class_243 shieldCenter = class_243.method_24953(shieldPos);
        class_243 line = anchorCenter.method_1020(eyes);
        double lineLengthSquared = line.method_1027();
        if (lineLengthSquared <= 0.0001) {
            return false;
        }

        double t = shieldCenter.method_1020(eyes).method_1026(line) / lineLengthSquared;
        if (t <= 0.0 || t >= 1.0) {
            return false;
        }

        class_243 closest = eyes.method_1019(line.method_1021(t));
        return closest.method_1025(shieldCenter) <= MAX_SHIELD_LINE_DISTANCE_SQUARED;
    }

    /**
     * Returns a horizontal direction from the player to the anchor.
     *
     * @param client The Minecraft client.
     * @param anchorPos The anchor position.
     * @return The dominant horizontal direction.
     */
    private class_2350 directionToAnchor(class_310 client, class_2338 anchorPos) {
        class_243 playerPos = playerPos(client);
        class_243 anchorCenter = class_243.method_24953(anchorPos);
        double dx = anchorCenter.field_1352 - playerPos.field_1352;
        double dz = anchorCenter.field_1350 - playerPos.field_1350;

        if (Math.abs(dx) > Math.abs(dz)) {
            return dx >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        }

        return dz >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * Finds the first hotbar slot containing obsidian.
     *
     * @param client The Minecraft client.
     * @return The slot, or -1.
     */
    private int findObsidianSlot(class_310 client) {
        return InventoryUtil.findHotbarSlot(client, class_1802.field_8281);
    }

    /**
     * Returns true when the cached shield position currently contains obsidian.
     *
     * @param client The Minecraft client.
     * @return True if obsidian is confirmed.
     */
    private boolean isShieldConfirmed(class_310 client) {
        return safeShieldPos != null
                && client.field_1687.method_8320(safeShieldPos).method_27852(class_2246.field_10540);
    }

    /**
     * Returns true when client and world are usable for an active SafeAnchor cycle.
     *
     * @param client The Minecraft client.
     * @return True if context is valid.
     */
    private boolean isSafeAnchorContextValid(class_310 client) {
        return client.field_1724 != null && client.field_1687 != null && client.field_1761 != null
                && client.field_1755 == null;
    }

    /**
     * Returns true when a target point is inside normal interaction range.
     *
     * @param client The Minecraft client.
     * @param pos The target position.
     * @return True if in range.
     */
    private boolean isInRange(class_310 client, class_243 pos) {
        return client.field_1724.method_5836(1.0F).method_1025(pos) <= INTERACTION_RANGE_SQUARED;
    }

    /**
     * Returns the collision box for a one-block voxel.
     *
     * @param pos The block position.
     * @return The voxel box.
     */
    private class_238 blockBox(class_2338 pos) {
        return new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1.0, pos.method_10264() + 1.0, pos.method_10260() + 1.0);
    }

    /**
     * Returns the player's current position as a vector.
     *
     * @param client The Minecraft client.
     * @return The player position.
     */
    private class_243 playerPos(class_310 client) {
        return new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(),
                client.field_1724.method_23321());
    }

    /**
     * Waits the configured action delay before allowing an item switch.
     *
     * @param baseDelay The configured base delay.
     * @param config The macro configuration.
     * @return True while waiting.
     */
    private boolean waitActionDelay(int baseDelay, MacroConfig config) {
        if (safeActionDelayLimit == -1) {
            safeActionDelayLimit = DelayUtil.withRandomness(baseDelay, config);
        }

        if (safeActionDelayCounter < safeActionDelayLimit) {
            safeActionDelayCounter++;
            return true;
        }

        resetActionDelay();
        return false;
    }

    /**
     * Waits the configured SafeAnchor tick delay before confirming placement.
     *
     * @param config The macro configuration.
     * @return True while waiting.
     */
    private boolean waitSafeAnchorDelay(MacroConfig config) {
        if (safeDelayLimit == -1) {
            safeDelayLimit = DelayUtil.withRandomness(config.anchorSafeAnchorDelay, config);
        }

        if (safeDelayCounter < safeDelayLimit) {
            safeDelayCounter++;
            return true;
        }

        return false;
    }

    /**
     * Resets the cached action delay.
     */
    private void resetActionDelay() {
        safeActionDelayCounter = 0;
        safeActionDelayLimit = -1;
    }

    /**
     * Resets placement confirmation delay and counters.
     */
    private void resetSafeDelay() {
        safeDelayCounter = 0;
        safeDelayLimit = -1;
        safeConfirmationTicks = 0;
    }

    /**
     * Aborts the active SafeAnchor cycle without detonating.
     *
     * @param client The Minecraft client.
     * @param config The macro configuration.
     * @param reason The abort reason.
     */
    private void abortSafeAnchor(class_310 client, MacroConfig config, String reason) {
        safeAnchorState = SafeAnchorState.FAILED;
        logSafe(config, "Aborted: " + reason);
        if (config.anchorSafeAnchorRestoreSlot && safePreviousSlot >= 0 && safePreviousSlot <= 8) {
            InventoryUtil.switchToSlot(client, safePreviousSlot);
        }
        resetSafeAnchorState();
        explodedAnchor = true;
    }

    /**
     * Clears all SafeAnchor cached state.
     */
    private void resetSafeAnchorState() {
        safeAnchorState = SafeAnchorState.IDLE;
        safeAnchorPos = null;
        safeShieldPos = null;
        safeAnchorHit = null;
        safeShieldHit = null;
        safeStartPlayerPos = null;
        safePreviousSlot = -1;
        safeObsidianSlot = -1;
        resetActionDelay();
        resetSafeDelay();
    }

    /**
     * Logs a safe anchor debug message.
     *
     * @param config The macro configuration.
     * @param message The message to log.
     */
    private void logSafe(MacroConfig config, String message) {
        if (config.anchorSafeAnchorDebug) {
            LegitCrystalMacroClient.LOGGER.info("[SafeAnchor] {}", message);
        }
    }

    /**
     * Hook called after a SafeAnchor detonation; currently does nothing.
     *
     * @param anchorPos The detonated anchor position.
     * @param obsidianPos The shielding obsidian position.
     */
    private void onSafeAnchorDetonated(class_2338 anchorPos, class_2338 obsidianPos) {
    }

    /**
     * Temporarily rotates the player to look at the interaction point and sends the interaction
     * packet, then restores the previous rotation server-side.
     *
     * @param client The Minecraft client.
     * @param result The block hit result to interact with.
     * @param hand The hand to use for the interaction.
     * @param swing Whether to swing when interacting.
     */
    private void silentLookAndInteract(class_310 client, class_3965 result, class_1268 hand, boolean swing) {
        if (client.field_1724 == null || client.method_1562() == null) {
            return;
        }

        class_243 targetPos = result.method_17784();
        class_243 eyePos = client.field_1724.method_5836(1.0f);
        class_243 direction = targetPos.method_1020(eyePos);

        double dx = direction.field_1352;
        double dy = direction.field_1351;
        double dz = direction.field_1350;
        double distXZ = Math.sqrt(dx * dx + dz * dz);

        float targetYaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
        float targetPitch = (float) (-(Math.atan2(dy, distXZ) * 180.0 / Math.PI));

        float originalYaw = client.field_1724.method_36454();
        float originalPitch = client.field_1724.method_36455();

        client.method_1562().method_52787(new class_2828.class_2831(
                targetYaw, targetPitch, client.field_1724.method_24828(), client.field_1724.field_5976
        ));

        BlockInteract.interact(client, result, hand, swing);

        client.method_1562().method_52787(new class_2828.class_2831(
                originalYaw, originalPitch, client.field_1724.method_24828(), client.field_1724.field_5976
        ));
    }

    /**
     * Internal states for Legit SafeAnchor.
     */
    private enum SafeAnchorState {
        IDLE,
        PREPARING,
        SWITCHING_TO_OBSIDIAN,
        PLACING_OBSIDIAN,
        WAITING_FOR_CONFIRMATION,
        SWITCHING_TO_EXPLOSION_SLOT,
        DETONATING,
        RESTORING_SLOT,
        COOLDOWN,
        FAILED
    }
}
