package dev.jalsarel.legitcrystalmacro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.gui.HudEditorScreen;
import dev.jalsarel.legitcrystalmacro.gui.MacroConfigScreen;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigScreenTest {
    private static final int LEFT = InputEvent.BUTTON1_DOWN_MASK;
    private static final int RIGHT = InputEvent.BUTTON3_DOWN_MASK;
    private static final MacroConfig CONFIG;

    static {
        Game.ticks(0); // the game first: it clears the config folder before the mod loads
        CONFIG = LegitCrystalMacroClient.CONFIG;
    }

    @Test
    void keypadScreenTogglesSavesResetsAndDoneRestoresTheGuiScale() throws Exception {
        MacroConfigScreen screen = open();
        assertEquals(2, option());
        assertEquals(2, Game.CLIENT.method_22683().method_4495());
        click("ON", 0);
        assertEquals(false, CONFIG.crystalEnabled);
        assertEquals(false, saved().get("crystalEnabled").getAsBoolean());
        assertEquals(1, widgets("OFF").size());
        click("Reset", 0);
        assertEquals(true, CONFIG.crystalEnabled);
        assertEquals(new Gson().toJsonTree(new MacroConfig()), saved());
        assertEquals(3, widgets("ON").size(), "rebuilt with the defaults");
        assertSame(screen, Game.CLIENT.field_1755);
        click("Done", 0);
        assertNull(Game.CLIENT.field_1755);
        assertEquals(0, option(), "the player's own (auto) GUI scale is back");
        assertEquals(3, Game.CLIENT.method_22683().method_4495());
    }

    @Test
    void numbersStayInTheirRange() throws Exception {
        open();
        click("-", 0);
        assertEquals(0, CONFIG.crystalPlaceDelay);
        click("+", 0);
        assertEquals(1, CONFIG.crystalPlaceDelay);
        CONFIG.crystalPlaceDelay = 20;
        click("+", 0);
        assertEquals(20, CONFIG.crystalPlaceDelay);
        assertEquals(20, saved().get("crystalPlaceDelay").getAsInt());
    }

    @Test
    void keyCaptureTakesAKeyAMouseButtonAndEscUnbindsThenEscCloses() throws Exception {
        open();
        click("RMB", 0);
        assertEquals(1, widgets("> Press Key <").size());
        key(KeyEvent.VK_G);
        assertEquals(GLFW.GLFW_KEY_G, CONFIG.crystalActivateKey);
        click("G", 0);
        press(InputEvent.BUTTON2_DOWN_MASK);
        assertEquals(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, CONFIG.crystalActivateKey);
        click("MMB", 0);
        key(KeyEvent.VK_ESCAPE);
        assertEquals(-2, CONFIG.crystalActivateKey);
        assertEquals(-2, saved().get("crystalActivateKey").getAsInt());
        assertInstanceOf(MacroConfigScreen.class, Game.CLIENT.field_1755, "Esc while capturing only unbinds");
        assertEquals(1, widgets("None").size());
        key(KeyEvent.VK_ESCAPE);
        assertNull(Game.CLIENT.field_1755);
        assertEquals(0, option(), "Esc brings the player's own GUI scale back too");
    }

    @Test
    void anchorPageScrollsAndCyclesTheSafeAnchorMode() throws Exception {
        open();
        click("Anchor", 0);
        assertTrue(widgets("Smart").isEmpty(), "the mode row is below the fold");
        class_339 tab = widgets("Anchor").get(0);
        int top = tab.method_46427() - 32;
        Game.moveMouse(tab.method_46426() + 200, top + 120);
        Game.wheel(7);
        class_339 mode = widgets("Smart").get(0);
        assertEquals(top + 32 + 6 * 28, mode.method_46427(), "scrolled by five rows, no further");
        assertTrue(widgets("RMB").isEmpty() && widgets("-").size() == 2, "rows 5..11 shown");
        String[] next = {"Closest Side", "Player Facing", "Raytrace", "Smart"};
        String label = "Smart";
        for (int i = 0; i < 4; i++) {
            click(label, 0);
            label = next[i];
            assertEquals(MacroConfig.SafeAnchorMode.values()[i], CONFIG.anchorSafeAnchorMode);
            assertEquals(MacroConfig.SafeAnchorMode.values()[i].name(), saved().get("anchorSafeAnchorMode").getAsString());
            assertEquals(1, widgets(label).size());
        }
        Game.moveMouse(tab.method_46426() + 200, top + 120);
        Game.wheel(-7);
        assertTrue(widgets("Smart").isEmpty());
        assertEquals(1, widgets("RMB").size(), "back at the top");
    }

    @Test
    void hudEditorMovesScalesResizesTogglesGridAndRightClickCloses() throws Exception {
        MacroConfigScreen screen = open();
        click("HUD Settings", 0);
        click("Open", 0);
        assertInstanceOf(HudEditorScreen.class, Game.CLIENT.field_1755);
        assertEquals(0, option(), "the editor runs at the player's own scale");
        assertEquals(3, Game.CLIENT.method_22683().method_4495());

        Game.moveMouse(40, 40);
        Game.wheel(-1);
        float wheeled = CONFIG.hudMacrosScale;
        assertTrue(wheeled > 1.0f && wheeled <= 1.1f, "wheel up grows the panel: " + wheeled);
        assertEquals(wheeled, saved().get("hudMacrosScale").getAsFloat());

        Game.mouse(LEFT, true);
        Game.moveMouse(70, 60);
        Game.mouse(LEFT, false);
        assertEquals(40, CONFIG.hudMacrosX);
        assertEquals(30, CONFIG.hudMacrosY);
        assertEquals(40, saved().get("hudMacrosX").getAsInt());

        Game.moveMouse(40 + 130 * wheeled, 30 + 76 * wheeled);
        Game.mouse(LEFT, true);
        Game.moveMouse(420, 235);
        float largest = CONFIG.hudMacrosScale;
        Game.moveMouse(45, 35);
        Game.mouse(LEFT, false);
        assertEquals(2.0f, largest);
        assertEquals(0.5f, CONFIG.hudMacrosScale);
        assertEquals(0.5f, saved().get("hudMacrosScale").getAsFloat());
        assertEquals(40, CONFIG.hudMacrosX, "the opposite corner stays put");

        click("Grid: OFF", 0);
        assertEquals(true, CONFIG.hudItemsGrid);
        assertEquals(true, saved().get("hudItemsGrid").getAsBoolean());
        assertEquals(1, widgets("Grid: ON").size());

        Game.moveMouse(300, 150);
        press(RIGHT);
        assertSame(screen, Game.CLIENT.field_1755);
        assertEquals(2, option());
        click("Done", 0);
        assertEquals(0, option());
    }

    @Test
    void modMenuFactoryOpensTheScreenOverItsParentAndDoneReturns() {
        Game.reset();
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        Game.CLIENT.method_1507(parent);
        List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        assertEquals(1, apis.size());
        Game.CLIENT.method_1507(apis.get(0).getModConfigScreenFactory().create(parent));
        assertInstanceOf(MacroConfigScreen.class, Game.CLIENT.field_1755);
        assertEquals(2, option());
        click("Done", 0);
        assertSame(parent, Game.CLIENT.field_1755);
        assertEquals(0, option());
    }

    private static MacroConfigScreen open() {
        Game.reset();
        Game.moveMouse(5, 5);
        key(KeyEvent.VK_ADD);
        Game.ticks(1);
        return assertInstanceOf(MacroConfigScreen.class, Game.CLIENT.field_1755);
    }

    private static int option() {
        return Game.CLIENT.field_1690.method_42474().method_41753();
    }

    private static List<class_339> widgets(String text) {
        return Game.CLIENT.field_1755.method_25396().stream()
                .filter(w -> w.method_25369().getString().equals(text)).toList();
    }

    /** Left-clicks the index-th widget (in build order) showing the text. */
    private static void click(String text, int index) {
        class_339 w = widgets(text).get(index);
        Game.moveMouse(w.method_46426() + w.field_22758 / 2.0, w.method_46427() + w.field_22759 / 2.0);
        press(LEFT);
    }

    private static void press(int mask) {
        Game.mouse(mask, true);
        Game.mouse(mask, false);
    }

    private static void key(int vk) {
        Game.key(vk, true);
        Game.key(vk, false);
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(
                FabricLoader.getInstance().getConfigDir().resolve("legitcrystalmacro.json"))).getAsJsonObject();
    }
}
