package dev.jalsarel.legitcrystalmacro.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public final class MacroConfig {
    private static final int MAX_DELAY_TICKS = 20;
    private static final int MIN_HOTBAR_SLOT = 1;
    private static final int MAX_HOTBAR_SLOT = 9;
    private static final int MIN_RANDOMIZATION_RANGE = 1;
    private static final int MAX_RANDOMIZATION_RANGE = 5;

    // Upper bound for HUD positions
    private static final int MAX_HUD_COORD = 4000;
    // Scale range for HUD elements
    private static final float MIN_HUD_SCALE = 0.5f;
    private static final float MAX_HUD_SCALE = 2.0f;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("legitcrystalmacro.json");
    }

    // Crystal Macro
    public boolean crystalEnabled = true;
    /** Key code the player holds to activate the crystal macro. */
    public int crystalActivateKey = GLFW.GLFW_MOUSE_BUTTON_RIGHT;
    public int crystalPlaceDelay = 0;
    public int crystalBreakDelay = 0;
    public boolean crystalStopOnKill = true;
    public boolean crystalPlaceObsidianIfMissing = true;

    // Anchor Macro
    public boolean anchorEnabled = true;
    /** Key code for the anchor macro hold-key. */
    public int anchorActivateKey = GLFW.GLFW_MOUSE_BUTTON_RIGHT;
    public int anchorSwitchDelay = 0;
    public int anchorGlowstoneDelay = 0;
    public int anchorExplodeDelay = 0;
    public int anchorTotemSlot = 1;
    public boolean anchorSafeAnchor = false;

    // Pause between SafeAnchor actions
    public int anchorSafeAnchorDelay = 1;
    public boolean anchorSafeAnchorStrictConfirmation = true;
    public boolean anchorSafeAnchorRestoreSlot = true;
    public boolean anchorSafeAnchorRequireObsidian = true;
    public boolean anchorSafeAnchorDebug = false;
    public SafeAnchorMode anchorSafeAnchorMode = SafeAnchorMode.SMART;

    public enum SafeAnchorMode {
        CLOSEST_SIDE,
        PLAYER_FACING,
        RAYTRACE,
        SMART
    }

    // Double anchor
    public boolean doubleAnchorEnabled = true;
    /** Key code for the double anchor macro hold-key. */
    public int doubleAnchorActivateKey = -2;
    public int doubleAnchorSwitchDelay = 0;
    public int doubleAnchorTotemSlot = 1;

    // Hover Totem
    public boolean hoverTotemEnabled = true;
    public int hoverTotemTickDelay = 0;
    public boolean hoverTotemHotbar = true;
    public int hoverTotemHotbarSlot = 1;
    public boolean hoverTotemAutoSwitch = false;

    // Humanization
    public boolean randomizeDelays = false;
    // Per-action random offset
    public int randomizationRange = 1;
    // When true, use a Gaussian (bell-curve) distribution for delay randomization
    public boolean humanizerGaussian = true;

    // Total toggle
    // When false, the entire HUD is hidden.
    public boolean hudEnabled = true;
    // Split the HUD into separate modules.
    public boolean hudSplitModules = false;
    // Show items as a grid.
    public boolean hudItemsGrid = false;

    // Per-panel visibility
    public boolean hudShowMacros = true;
    public boolean hudShowItems = true;
    public boolean hudShowArmor = true;

    // Macros panel
    public int hudMacrosX = 10;
    public int hudMacrosY = 10;
    public float hudMacrosScale = 1.0f;

    // Items panel
    public int hudItemsX = 10;
    public int hudItemsY = 105;
    public float hudItemsScale = 1.0f;

    // Armor panel
    public int hudArmorX = 10;
    public int hudArmorY = 180;
    public float hudArmorScale = 1.0f;

    public static MacroConfig load() {
        Path path = configPath();
        if (Files.notExists(path)) {
            MacroConfig cfg = new MacroConfig();
            cfg.save();
            return cfg;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            MacroConfig config = GSON.fromJson(reader, MacroConfig.class);
            if (config == null) config = new MacroConfig();
            config.sanitize();
            return config;
        } catch (IOException | RuntimeException exception) {
            LegitCrystalMacroClient.LOGGER.warn("Failed to load config, using defaults", exception);
            return new MacroConfig();
        }
    }

    public void save() {
        sanitize();
        try {
            Path path = configPath();
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException exception) {
            LegitCrystalMacroClient.LOGGER.warn("Failed to save config", exception);
        }
    }

    public void resetToDefaults() {
        MacroConfig defaults = new MacroConfig();

        this.crystalEnabled = defaults.crystalEnabled;
        this.crystalActivateKey = defaults.crystalActivateKey;
        this.crystalPlaceDelay = defaults.crystalPlaceDelay;
        this.crystalBreakDelay = defaults.crystalBreakDelay;
        this.crystalStopOnKill = defaults.crystalStopOnKill;
        this.crystalPlaceObsidianIfMissing = defaults.crystalPlaceObsidianIfMissing;

        this.anchorEnabled = defaults.anchorEnabled;
        this.anchorActivateKey = defaults.anchorActivateKey;
        this.anchorSwitchDelay = defaults.anchorSwitchDelay;
        this.anchorGlowstoneDelay = defaults.anchorGlowstoneDelay;
        this.anchorExplodeDelay = defaults.anchorExplodeDelay;
        this.anchorTotemSlot = defaults.anchorTotemSlot;
        this.anchorSafeAnchor = defaults.anchorSafeAnchor;
        this.anchorSafeAnchorDelay = defaults.anchorSafeAnchorDelay;
        this.anchorSafeAnchorStrictConfirmation = defaults.anchorSafeAnchorStrictConfirmation;
        this.anchorSafeAnchorRestoreSlot = defaults.anchorSafeAnchorRestoreSlot;
        this.anchorSafeAnchorRequireObsidian = defaults.anchorSafeAnchorRequireObsidian;
        this.anchorSafeAnchorDebug = defaults.anchorSafeAnchorDebug;
        this.anchorSafeAnchorMode = defaults.anchorSafeAnchorMode;

        this.doubleAnchorEnabled = defaults.doubleAnchorEnabled;
        this.doubleAnchorActivateKey = defaults.doubleAnchorActivateKey;
        this.doubleAnchorSwitchDelay = defaults.doubleAnchorSwitchDelay;
        this.doubleAnchorTotemSlot = defaults.doubleAnchorTotemSlot;

        this.hoverTotemEnabled = defaults.hoverTotemEnabled;
        this.hoverTotemTickDelay = defaults.hoverTotemTickDelay;
        this.hoverTotemHotbar = defaults.hoverTotemHotbar;
        this.hoverTotemHotbarSlot = defaults.hoverTotemHotbarSlot;
        this.hoverTotemAutoSwitch = defaults.hoverTotemAutoSwitch;

        this.randomizeDelays = defaults.randomizeDelays;
        this.randomizationRange = defaults.randomizationRange;
        this.humanizerGaussian = defaults.humanizerGaussian;

        this.hudEnabled = defaults.hudEnabled;
        this.hudSplitModules = defaults.hudSplitModules;
        this.hudShowMacros = defaults.hudShowMacros;
        this.hudShowItems = defaults.hudShowItems;
        this.hudItemsGrid = defaults.hudItemsGrid;
        this.hudShowArmor = defaults.hudShowArmor;
        this.hudMacrosX = defaults.hudMacrosX;
        this.hudMacrosY = defaults.hudMacrosY;
        this.hudMacrosScale = defaults.hudMacrosScale;
        this.hudItemsX = defaults.hudItemsX;
        this.hudItemsY = defaults.hudItemsY;
        this.hudItemsScale = defaults.hudItemsScale;
        this.hudArmorX = defaults.hudArmorX;
        this.hudArmorY = defaults.hudArmorY;
        this.hudArmorScale = defaults.hudArmorScale;
    }

    private void sanitize() {
        crystalPlaceDelay = clamp(crystalPlaceDelay, 0, MAX_DELAY_TICKS);
        crystalBreakDelay = clamp(crystalBreakDelay, 0, MAX_DELAY_TICKS);

        anchorSwitchDelay = clamp(anchorSwitchDelay, 0, MAX_DELAY_TICKS);
        anchorGlowstoneDelay = clamp(anchorGlowstoneDelay, 0, MAX_DELAY_TICKS);
        anchorExplodeDelay = clamp(anchorExplodeDelay, 0, MAX_DELAY_TICKS);
        anchorTotemSlot = clamp(anchorTotemSlot, MIN_HOTBAR_SLOT, MAX_HOTBAR_SLOT);
        anchorSafeAnchorDelay = clamp(anchorSafeAnchorDelay, 0, MAX_DELAY_TICKS);
        if (anchorSafeAnchorMode == null) {
            anchorSafeAnchorMode = SafeAnchorMode.SMART;
        }

        doubleAnchorSwitchDelay = clamp(doubleAnchorSwitchDelay, 0, MAX_DELAY_TICKS);
        doubleAnchorTotemSlot = clamp(doubleAnchorTotemSlot, MIN_HOTBAR_SLOT, MAX_HOTBAR_SLOT);

        hoverTotemTickDelay = clamp(hoverTotemTickDelay, 0, MAX_DELAY_TICKS);
        hoverTotemHotbarSlot = clamp(hoverTotemHotbarSlot, MIN_HOTBAR_SLOT, MAX_HOTBAR_SLOT);

        randomizationRange = clamp(randomizationRange, MIN_RANDOMIZATION_RANGE, MAX_RANDOMIZATION_RANGE);

        // HUD positions clamped to 0..MAX_HUD_COORD, scales to 0.5–2.0.
        hudMacrosX = clamp(hudMacrosX, 0, MAX_HUD_COORD);
        hudMacrosY = clamp(hudMacrosY, 0, MAX_HUD_COORD);
        hudMacrosScale = clampScale(hudMacrosScale, MIN_HUD_SCALE, MAX_HUD_SCALE);

        hudItemsX = clamp(hudItemsX, 0, MAX_HUD_COORD);
        hudItemsY = clamp(hudItemsY, 0, MAX_HUD_COORD);
        hudItemsScale = clampScale(hudItemsScale, MIN_HUD_SCALE, MAX_HUD_SCALE);

        hudArmorX = clamp(hudArmorX, 0, MAX_HUD_COORD);
        hudArmorY = clamp(hudArmorY, 0, MAX_HUD_COORD);
        hudArmorScale = clampScale(hudArmorScale, MIN_HUD_SCALE, MAX_HUD_SCALE);
    }

    static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    static float clampScale(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
