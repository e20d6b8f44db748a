package dev.jalsarel.legitcrystalmacro;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.jalsarel.legitcrystalmacro.gui.MacroConfigScreen;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class ConfigKeyTest {
    @Test
    void keypadPlusInAWorldOpensTheConfigScreen() {
        Game.reset();
        Game.moveMouse(100, 100);
        Game.key(KeyEvent.VK_ADD, true);
        Game.key(KeyEvent.VK_ADD, false);
        assertNull(Game.CLIENT.field_1755);
        Game.ticks(1);
        assertInstanceOf(MacroConfigScreen.class, Game.CLIENT.field_1755);
    }
}
