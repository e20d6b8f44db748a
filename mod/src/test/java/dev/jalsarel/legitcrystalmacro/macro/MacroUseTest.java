package dev.jalsarel.legitcrystalmacro.macro;

import static dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsarel.legitcrystalmacro.Game;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The macros as the entrypoint's tick handler runs them, keys held through the Robot. */
class MacroUseTest {
    static final int RMB = InputEvent.BUTTON3_DOWN_MASK;
    static final class_243 ANCHOR_TOP = new class_243(2.5, 65, 2.5);

    /** Lets go of what a failed test may still hold, so the next test starts clean. */
    @AfterEach
    void release() {
        releaseHeld();
    }

    static void releaseHeld() {
        long window = Game.CLIENT.method_22683().method_4490();
        if (GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS) Game.mouse(RMB, false);
        if (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_R) == GLFW.GLFW_PRESS) Game.key(KeyEvent.VK_R, false);
    }

    /** A fresh world, the pointer on the window, the given hotbar slot selected, no events yet. */
    static class_746 start(int slot) {
        class_746 player = Game.reset();
        Game.moveMouse(100, 100);
        player.method_31548().method_61496(slot);
        class_310.EVENTS.clear();
        return player;
    }

    static long count(String part) {
        return class_310.EVENTS.stream().filter(e -> e.contains(part)).count();
    }

    /** Each part is found in a later event than the one before. */
    static void inOrder(String... parts) {
        int found = 0;
        for (String event : class_310.EVENTS) {
            if (found < parts.length && event.contains(parts[found])) found++;
        }
        assertEquals(parts.length, found, "missing \"" + (found < parts.length ? parts[found] : "") + "\" in " + class_310.EVENTS);
    }

    static boolean isBlock(class_2338 pos, class_2248 block) {
        return Game.CLIENT.field_1687.method_8320(pos).method_27852(block);
    }

    @Test
    void crystalMacroPlacesAndBreaksWhileTheRightButtonIsHeld() {
        start(0);
        Game.mouse(RMB, true);
        Game.ticks(4);
        inOrder("main hand with end_crystal on obsidian at 0, 64, 2 (up) -> end crystal spawned at 0, 65, 2",
                "[SWING] main hand", "[ATTACK] end crystal", "[SWING] main hand",
                "end crystal spawned at 0, 65, 2", "[ATTACK] end crystal");
        Game.mouse(RMB, false);
        int events = class_310.EVENTS.size();
        Game.ticks(3);
        assertEquals(events, class_310.EVENTS.size(), "nothing once released");
    }

    @Test
    void anchorMacroChargesThenExplodesFromTheSafetySlotAndRestartsOnANewPress() {
        class_746 player = start(1);
        CONFIG.anchorTotemSlot = 5;
        player.lookAt(ANCHOR_TOP);
        Game.mouse(RMB, true);
        Game.ticks(4);
        inOrder("[SLOT] selected hotbar slot 3", "charged respawn anchor to 1",
                "[SLOT] selected hotbar slot 4", "totem_of_undying on respawn_anchor[charges=1] at 2, 64, 2 (up) -> respawn anchor exploded");
        assertTrue(isBlock(new class_2338(2, 64, 2), class_2246.field_10124));

        Game.CLIENT.field_1687.method_8501(new class_2338(2, 64, 2), class_2246.field_23152.method_9564());
        Game.ticks(4);
        assertEquals(1, count("charged respawn anchor"), "one cycle per press");
        Game.mouse(RMB, false);
        Game.ticks(1);
        Game.mouse(RMB, true);
        Game.ticks(4);
        assertEquals(2, count("respawn anchor exploded"));
    }

    @Test
    void safeAnchorShieldsWithObsidianBeforeExplodingAndRestoresTheSlot() {
        class_746 player = start(1);
        CONFIG.anchorTotemSlot = 5;
        CONFIG.anchorSafeAnchor = true;
        player.lookAt(ANCHOR_TOP);
        Game.mouse(RMB, true);
        Game.ticks(12);
        inOrder("charged respawn anchor to 1", "[SLOT] selected hotbar slot 1",
                "obsidian on stone at 0, 63, 1 (up) -> placed obsidian at 0, 64, 1",
                "[SLOT] selected hotbar slot 4", "respawn anchor exploded", "[SLOT] selected hotbar slot 3");
        assertTrue(isBlock(new class_2338(0, 64, 1), class_2246.field_10540));
        assertEquals(3, player.method_31548().method_67532());
    }

    @Test
    void doubleAnchorKeyRunsTheTenSteps() {
        start(0);
        CONFIG.doubleAnchorActivateKey = 82; // GLFW_KEY_R
        CONFIG.doubleAnchorTotemSlot = 5;
        Game.key(KeyEvent.VK_R, true);
        Game.ticks(1);
        Game.key(KeyEvent.VK_R, false);
        Game.ticks(9);
        String place = "respawn_anchor on obsidian at 0, 64, 2 (up) -> placed respawn_anchor at 0, 65, 2";
        String charge = "glowstone on respawn_anchor[charges=0] at 0, 65, 2 (up) -> charged respawn anchor to 1";
        String explode = "totem_of_undying on respawn_anchor[charges=1] at 0, 65, 2 (up) -> respawn anchor exploded";
        inOrder("[SLOT] selected hotbar slot 2", place, "[SLOT] selected hotbar slot 3", charge,
                "[SLOT] selected hotbar slot 4", explode,
                "[SLOT] selected hotbar slot 2", place, "[SLOT] selected hotbar slot 3", charge,
                "[SLOT] selected hotbar slot 4", explode);
        assertTrue(isBlock(new class_2338(0, 65, 2), class_2246.field_10124));
    }

    @Test
    void hoverTotemSwapsTheHoveredTotemToTheOffHandThenToTheHotbar() {
        class_746 player = start(0);
        class_1661 inventory = player.method_31548();
        inventory.method_5447(9, new class_1799(class_1802.field_8288));
        inventory.method_5447(10, new class_1799(class_1802.field_8288));
        Game.CLIENT.method_1507(new class_490(player));
        hover(9);
        Game.ticks(1);
        assertTrue(inventory.method_5438(40).method_31574(class_1802.field_8288));
        assertTrue(inventory.method_5438(9).method_7960());
        hover(10);
        Game.ticks(1);
        assertTrue(inventory.method_5438(0).method_31574(class_1802.field_8288));
        assertTrue(inventory.method_5438(10).method_31574(class_1802.field_8301));
        inOrder("[CLICK SLOT] sync 0 slot 9 button 40 SWAP", "[CLICK SLOT] sync 0 slot 10 button 0 SWAP");
        assertEquals(2, count("[CLICK SLOT]"));
    }

    /** Puts the pointer on main inventory index i of the open inventory screen. */
    static void hover(int i) {
        var window = Game.CLIENT.method_22683();
        Game.moveMouse((window.method_4486() - 176) / 2 + 16 + i % 9 * 18, (window.method_4502() - 166) / 2 + 92 + (i / 9 - 1) * 18);
    }

    @Test
    void humanizerJittersTheCrystalPlaceDelayUniformlyOrGaussian() {
        for (boolean gaussian : new boolean[] {false, true}) {
            start(0);
            CONFIG.crystalPlaceDelay = 4;
            CONFIG.randomizeDelays = true;
            CONFIG.randomizationRange = 2;
            CONFIG.humanizerGaussian = gaussian;
            Game.mouse(RMB, true);
            Set<Integer> gaps = new TreeSet<>();
            for (int tick = 0, last = -1; tick < 250; tick++) {
                long placed = count("end crystal spawned");
                Game.ticks(1);
                if (count("end crystal spawned") == placed) continue;
                if (last >= 0) gaps.add(tick - last);
                last = tick;
            }
            Game.mouse(RMB, false);
            assertTrue(gaps.size() > 1 && gaps.stream().allMatch(g -> g >= (gaussian ? 2 : 4) && g <= 6), gaussian + " " + gaps);
            assertEquals(gaussian, gaps.stream().anyMatch(g -> g < 4), gaussian + " " + gaps);
        }
    }
}
