package dev.jalsarel.legitcrystalmacro.macro;

import static dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient.CONFIG;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.ANCHOR_TOP;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.RMB;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.count;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.hover;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.inOrder;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.isBlock;
import static dev.jalsarel.legitcrystalmacro.macro.MacroUseTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsarel.legitcrystalmacro.Game;
import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.DelayUtil;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules, branches and give-ups the macros rest on. */
class MacroRulesTest {
    static final class_2338 ANCHOR = new class_2338(2, 64, 2);

    @AfterEach
    void release() {
        MacroUseTest.releaseHeld();
    }

    static class_638 world() {
        return Game.CLIENT.field_1687;
    }

    @Test
    void delayJitterStaysWithinItsBounds() {
        MacroConfig config = new MacroConfig();
        config.randomizationRange = 3;
        assertEquals(2, DelayUtil.withRandomness(2, config), "humanizer off");
        config.randomizeDelays = true;
        assertEquals(0, DelayUtil.withRandomness(0, config), "no delay stays none");
        Set<Integer> gaussian = new TreeSet<>();
        Set<Integer> uniform = new TreeSet<>();
        for (int i = 0; i < 3000; i++) {
            config.humanizerGaussian = true;
            gaussian.add(DelayUtil.withRandomness(2, config));
            config.humanizerGaussian = false;
            uniform.add(DelayUtil.withRandomness(2, config));
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), gaussian);
        assertEquals(Set.of(2, 3, 4, 5), uniform);
    }

    @Test
    void crystalMacroAutoObsidianOffHandAndSlime() {
        class_746 player = start(0);
        player.lookAt(new class_243(0.5, 64, -1.5));
        Game.mouse(RMB, true);
        Game.ticks(2);
        Game.mouse(RMB, false);
        inOrder("[SLOT] selected hotbar slot 1", "placed obsidian at 0, 64, -2", "[SLOT] selected hotbar slot 0",
                "end crystal spawned at 0, 65, -2");

        player = start(4);
        player.method_31548().method_5447(40, new class_1799(class_1802.field_8301, 8));
        class_1621 slime = new class_1621();
        slime.setPosition(0.5, 65, 2.5);
        world().addEntity(slime);
        Game.mouse(RMB, true);
        Game.ticks(1);
        world().removeEntity(slime);
        Game.ticks(1);
        inOrder("[ATTACK] slime", "[SWING] main hand", "off hand with end_crystal on obsidian at 0, 64, 2 (up) -> end crystal spawned");
    }

    @Test
    void stopOnKillPausesWithAChatLineThenResumesAfterFiveSeconds() throws InterruptedException {
        start(0);
        class_1657 other = new class_1657();
        other.setPosition(3.5, 64, -2.5);
        world().addEntity(other);
        Game.mouse(RMB, true);
        Game.ticks(2);
        other.setHealth(0);
        class_310.EVENTS.clear();
        Game.ticks(5);
        assertEquals(List.of("[CHAT] [LegitCrystalMacro] Paused after nearby death"), class_310.EVENTS);
        Thread.sleep(5000);
        Game.ticks(2);
        inOrder("[CHAT] [LegitCrystalMacro] Resumed", "end crystal spawned");
    }

    @Test
    void anchorMacroPausesWhileEatingOrShieldBlockingWithTheRightButton() {
        for (class_1792 item : List.of(class_1802.GOLDEN_APPLE, class_1802.SHIELD)) {
            class_746 player = start(1);
            player.method_31548().method_5447(40, new class_1799(item));
            player.lookAt(ANCHOR_TOP);
            Game.mouse(RMB, true);
            Game.ticks(4);
            Game.mouse(RMB, false);
            assertEquals(List.of(), class_310.EVENTS, item.toString());
        }
    }

    @Test
    void safeAnchorAbortsWithoutObsidianOrWhenTheShieldIsGone() {
        // No obsidian and Require Obsidian on: no explosion
        class_746 player = safeAnchorStart();
        player.method_31548().method_5447(1, class_1799.field_8037);
        Game.mouse(RMB, true);
        Game.ticks(10);
        Game.mouse(RMB, false);
        assertEquals(1, count("[SLOT]"), "only the glowstone switch");
        assertEquals(3, player.method_31548().method_67532());
        assertEquals(0, count("respawn anchor exploded"));

        // Require Obsidian off: it explodes normally from the safety slot
        class_746 fallback = safeAnchorStart();
        fallback.method_31548().method_5447(1, class_1799.field_8037);
        CONFIG.anchorSafeAnchorRequireObsidian = false;
        Game.mouse(RMB, true);
        assertTrue(Game.tickUntil(() -> count("respawn anchor exploded") == 1, 20));
        Game.mouse(RMB, false);
        assertEquals(4, fallback.method_31548().method_67532());

        // The shield is gone before detonation: no explosion, the slot from before the cycle restored
        class_746 again = safeAnchorStart();
        Game.mouse(RMB, true);
        assertTrue(Game.tickUntil(() -> again.method_31548().method_67532() == 4, 20));
        world().method_8501(new class_2338(0, 64, 1), class_2246.field_10124.method_9564());
        Game.ticks(5);
        assertEquals(0, count("respawn anchor exploded"));
        assertTrue(isBlock(ANCHOR, class_2246.field_23152));
        assertEquals(3, again.method_31548().method_67532());
    }

    static class_746 safeAnchorStart() {
        class_746 player = start(1);
        CONFIG.anchorTotemSlot = 5;
        CONFIG.anchorSafeAnchor = true;
        player.lookAt(ANCHOR_TOP);
        return player;
    }

    @Test
    void doubleAnchorNeedsABoundKeyAndGivesUpAfterTwentyTicksOfDisagreement() {
        start(1);
        Game.mouse(RMB, true);
        Game.key(KeyEvent.VK_R, true);
        Game.ticks(3);
        Game.key(KeyEvent.VK_R, false);
        Game.mouse(RMB, false);
        assertEquals(List.of(), class_310.EVENTS, "unbound (-2) is never pressed");

        class_2338 first = new class_2338(0, 65, 2);
        for (int wait : new int[] {21, 22}) {
            start(0);
            CONFIG.doubleAnchorActivateKey = 82;
            Game.key(KeyEvent.VK_R, true);
            Game.ticks(1);
            Game.key(KeyEvent.VK_R, false);
            Game.ticks(1);
            assertTrue(isBlock(first, class_2246.field_23152));
            world().method_8501(first, class_2246.field_10124.method_9564());
            Game.ticks(wait);
            world().method_8501(first, class_2246.field_23152.method_9564());
            Game.ticks(10);
            assertEquals(wait == 21 ? 2 : 0, count("respawn anchor exploded"), "restored after " + wait + " ticks");
        }
    }

    @Test
    void hoverTotemAutoSwitchAndTickDelay() {
        class_746 player = start(0);
        CONFIG.hoverTotemAutoSwitch = true;
        CONFIG.hoverTotemHotbarSlot = 3;
        CONFIG.hoverTotemTickDelay = 2;
        Game.ticks(1);
        class_1661 inventory = player.method_31548();
        inventory.method_5447(9, new class_1799(class_1802.field_8288));
        Game.CLIENT.method_1507(new class_490(player));
        hover(9);
        Game.ticks(2);
        assertEquals(2, inventory.method_67532(), "auto switch on open");
        assertEquals(0, count("[CLICK SLOT]"), "waits the tick delay");
        Game.ticks(1);
        inOrder("[CLICK SLOT] sync 0 slot 9 button 40 SWAP");
    }
}
