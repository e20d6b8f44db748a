package dev.jalsarel.legitcrystalmacro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    private static final Gson GSON = new Gson();

    @Test
    void configIsWrittenWhenMissingClampedOnLoadAndDefaultWhenBroken() throws Exception {
        Game.reset();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("legitcrystalmacro.json");
        assertTrue(Files.exists(file), "written when the entrypoint loaded with no config folder");
        String defaults = GSON.toJson(new MacroConfig());

        Files.writeString(file, """
                {"crystalPlaceDelay": 99, "anchorSafeAnchorDelay": -3, "anchorTotemSlot": 0,
                 "hoverTotemHotbarSlot": 12, "randomizationRange": 9, "hudMacrosX": -5, "hudArmorY": 9000,
                 "hudItemsScale": 7.5, "hudArmorScale": 0.1, "anchorSafeAnchorMode": "BOGUS",
                 "crystalEnabled": false}""");
        MacroConfig c = MacroConfig.load();
        assertEquals(20, c.crystalPlaceDelay);
        assertEquals(0, c.anchorSafeAnchorDelay);
        assertEquals(1, c.anchorTotemSlot);
        assertEquals(9, c.hoverTotemHotbarSlot);
        assertEquals(5, c.randomizationRange);
        assertEquals(0, c.hudMacrosX);
        assertEquals(4000, c.hudArmorY);
        assertEquals(2.0f, c.hudItemsScale);
        assertEquals(0.5f, c.hudArmorScale);
        assertEquals(MacroConfig.SafeAnchorMode.SMART, c.anchorSafeAnchorMode);
        assertEquals(false, c.crystalEnabled, "in-range values are kept");

        for (String broken : new String[] {"{ \"crystalPlaceDelay\": [oops", "", "{\"anchorTotemSlot\": \"x\"}"}) {
            Files.writeString(file, broken);
            assertEquals(defaults, GSON.toJson(MacroConfig.load()), broken);
        }

        Files.delete(file);
        assertEquals(defaults, GSON.toJson(MacroConfig.load()));
        assertEquals(JsonParser.parseString(defaults), JsonParser.parseString(Files.readString(file)));
    }
}
