package dev.jalsarel.legitcrystalmacro.gui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsarel.legitcrystalmacro.Game;
import dev.jalsarel.legitcrystalmacro.config.MacroConfig;

import java.awt.event.KeyEvent;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332.Text;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import static dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient.CONFIG;

class HudOverlayTest {
    static final int GREEN = 0xFF34D399, AMBER = 0xFFF59E0B, GREY = 0xFF4B5563, BLUE = 0xFF60A5FA;

    /** Helmet 182/363 (50.1%), chestplate 264/528 (50%), no leggings, boots 85/429 (19.8%). */
    static void armor(class_746 p) {
        put(p, 39, class_1802.DIAMOND_HELMET, 181);
        put(p, 38, class_1802.DIAMOND_CHESTPLATE, 264);
        put(p, 36, class_1802.DIAMOND_BOOTS, 344);
    }

    static void put(class_746 p, int slot, class_1792 item, int damage) {
        class_1799 s = new class_1799(item);
        s.setDamage(damage);
        p.method_31548().method_5447(slot, s);
    }

    static void drawn(Text... texts) {
        Game.CLIENT.render();
        List<Record> d = Game.CLIENT.lastFrame.drawn;
        assertTrue(d.containsAll(List.of(texts)), d::toString);
    }

    @Test
    void hudShowsMacrosItemsAndArmorDurability() {
        armor(Game.reset());
        CONFIG.anchorEnabled = false;
        Game.ticks(1);
        drawn(new Text("CPvP Macros", 18, 16, 0xFFD946EF),
                new Text("Crystal: ON (RMB)", 18, 32, GREEN),
                new Text("Anchor: OFF (RMB)", 18, 47, 0xFF9CA3AF),
                new Text("Double: ON (None)", 18, 62, GREEN),
                new Text("Hover: ON", 18, 77, GREEN),
                // row: totem, crystal, obsidian, xp bottles; armor beside them at x 170
                new Text("1", 28, 113, BLUE), new Text("64", 66, 113, BLUE),
                new Text("64", 104, 113, BLUE), new Text("0", 142, 113, BLUE),
                new Text("50%", 188, 109, GREEN), new Text("50%", 188, 123, AMBER),
                new Text("-", 192, 137, GREY));
        Text boots = (Text) Game.CLIENT.lastFrame.drawn.stream()
                .filter(r -> r instanceof Text t && t.y() == 151).findFirst().orElseThrow();
        assertTrue(boots.text().equals("19%") && (boots.color() == 0xFFEF4444 || boots.color() == 0xFF7F1D1D), boots::toString);
    }

    @Test
    void hudLayoutsAndWhenItIsHidden() {
        armor(Game.reset());
        MacroConfig c = CONFIG;
        c.hudItemsGrid = true;
        // grid: totem, crystal / anchors, glowstone / obsidian, xp; armor 2 px lower at x 90
        drawn(new Text("1", 28, 109, BLUE), new Text("64", 66, 109, BLUE),
                new Text("16", 28, 127, BLUE), new Text("64", 66, 127, BLUE),
                new Text("64", 28, 145, BLUE), new Text("0", 66, 145, BLUE),
                new Text("50%", 108, 111, GREEN), new Text("-", 112, 139, GREY));
        c.hudItemsScale = 2;
        drawn(new Text("50%", 206, 117, GREEN));
        c.hudSplitModules = true;
        c.hudItemsGrid = false;
        c.hudArmorScale = 2;
        drawn(new Text("64", 198, 121, BLUE), new Text("50%", 46, 188, GREEN), new Text("-", 54, 244, GREY));
        c.hudShowItems = c.hudShowMacros = false;
        drawn(new Text("50%", 46, 216, AMBER));
        assertTrue(Game.CLIENT.lastFrame.drawn.size() == 7);

        c.hudEnabled = false;
        Game.CLIENT.render();
        assertTrue(Game.CLIENT.lastFrame.drawn.isEmpty());
        c.hudEnabled = true;
        try {
            Game.CLIENT.field_1690.field_1842 = true;
            Game.CLIENT.render();
            assertTrue(Game.CLIENT.lastFrame.drawn.isEmpty());
            Game.CLIENT.field_1690.field_1842 = false;
            Game.moveMouse(100, 100);
            Game.key(KeyEvent.VK_F1, true);
            Game.key(KeyEvent.VK_F1, false);
            Game.CLIENT.render();
            assertTrue(Game.CLIENT.lastFrame.drawn.isEmpty());
        } finally {
            Game.CLIENT.field_1690.field_1842 = false;
        }
        Game.CLIENT.render();
        assertTrue(!Game.CLIENT.lastFrame.drawn.isEmpty());
        Game.CLIENT.field_1687 = null;
        Game.CLIENT.render();
        assertTrue(Game.CLIENT.lastFrame.drawn.isEmpty());
        Game.reset();
    }
}
