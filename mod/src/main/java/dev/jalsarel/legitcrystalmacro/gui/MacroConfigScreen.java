package dev.jalsarel.legitcrystalmacro.gui;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;
import dev.jalsarel.legitcrystalmacro.util.RenderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

public final class MacroConfigScreen extends class_437 {
    private Integer originalGuiScale = null;

    private static final int SCREEN_MARGIN = 10;
    private static final int PANEL_WIDTH = 380;
    private static final int PANEL_HEIGHT = 248;

    private static final int CONTENT_LEFT_OFFSET = 112;
    private static final int CONTENT_RIGHT_OFFSET = 368;
    private static final int ROW_SPACING = 28;
    private static final int VISIBLE_CONTENT_ROWS = 7;

    private final class_437 parent;
    private final MacroConfig config;
    private final List<RowText> rowTexts = new ArrayList<>();
    private final List<ValueText> valueTexts = new ArrayList<>();
    private Page page = Page.CRYSTAL;
    private Consumer<Integer> bindingConsumer = null;
    private String bindingActionName = null;
    private int anchorScroll = 0;

    public MacroConfigScreen(class_437 parent, MacroConfig config) {
        super(class_2561.method_43471("text.legitcrystalmacro.title"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        if (this.field_22787 != null) {
            int currentScale = this.field_22787.field_1690.method_42474().method_41753();
            if (currentScale != 2 && this.originalGuiScale == null) {
                if (this.originalGuiScale == null) {
                    this.originalGuiScale = currentScale;
                }
                this.field_22787.field_1690.method_42474().method_41748(2);
                this.field_22787.method_15993();
                return; // init runs again after the resize
            }
        }
        buildWidgets();
    }

    @Override
    public void method_25419() {
        this.config.save();
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25432() {
        this.config.save();
        if (this.field_22787 != null && this.originalGuiScale != null) {
            this.field_22787.field_1690.method_42474().method_41748(this.originalGuiScale);
            this.field_22787.method_15993();
            this.originalGuiScale = null;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dim the background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xE6050507);

        final int left = panelLeft();
        final int top = panelTop();

        // Slate/dark style panel
        RenderUtil.drawRectWithBorder(context, left, top, PANEL_WIDTH, PANEL_HEIGHT, 1, 0xFF2A2A33, 0xFF0A0A0F);
        context.method_25294(left + 100, top + 1, left + 101, top + PANEL_HEIGHT - 1, 0x14FFFFFF); // Left divider

        // Header
        String pageTitle = switch (page) {
            case CRYSTAL -> "Crystal Macro";
            case ANCHOR -> "Anchor Macro";
            case DOUBLE_ANCHOR -> "Double Anchor";
            case HOVER_TOTEM -> "Hover Totem";
            case HUMANIZER -> "Humanizer Options";
            case HUD -> "HUD Settings";
        };
        context.method_27535(this.field_22793, class_2561.method_43470(pageTitle), left + CONTENT_LEFT_OFFSET, top + 12,
                0xFFF3F4F6);

        // Header separator line
        context.method_25294(left + CONTENT_LEFT_OFFSET, top + 24, left + CONTENT_RIGHT_OFFSET, top + 25, 0x14FFFFFF);

        int rows = visibleRowCount();
        // Row background cards, brighter on hover
        int contentY = top + 32;
        for (int i = 0; i < rows; i++) {
            int rowY = contentY + i * ROW_SPACING;
            boolean hovered = mouseX >= left + 106 && mouseX <= left + 374 && mouseY >= rowY - 4 && mouseY <= rowY + 20;
            int cardColor = hovered ? 0x140A0A0F : 0x060A0A0F;
            RenderUtil.drawRectWithBorder(context, left + 106, rowY - 4, 268, 24, 1, cardColor, cardColor);
        }

        if (this.page == Page.ANCHOR) {
            drawAnchorScrollbar(context, left, top);
        }

        super.method_25394(context, mouseX, mouseY, delta);

        for (RowText rowText : rowTexts) {
            context.method_27535(this.field_22793, rowText.title, rowText.x, rowText.y, 0xFFF3F4F6);
            context.method_27535(this.field_22793, rowText.description, rowText.x, rowText.y + 11, 0xFF9CA3AF);
        }

        for (ValueText valueText : valueTexts) {
            context.method_27534(this.field_22793, valueText.text, valueText.x, valueText.y, 0xFFFFFFFF);
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        if (bindingConsumer != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                bindingConsumer.accept(-2);
            } else {
                bindingConsumer.accept(keyCode);
            }
            bindingConsumer = null;
            bindingActionName = null;
            config.save();
            buildWidgets();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (bindingConsumer != null) {
            bindingConsumer.accept(click.method_74245());
            bindingConsumer = null;
            bindingActionName = null;
            config.save();
            buildWidgets();
            return true;
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        super.method_16014(mouseX, mouseY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (this.page == Page.ANCHOR && mouseX >= panelLeft() + 100 && mouseX <= panelLeft() + PANEL_WIDTH
                && mouseY >= panelTop() + 28 && mouseY <= panelTop() + PANEL_HEIGHT - 8) {
            int maxScroll = maxAnchorScroll();
            int newScroll = Math.max(0, Math.min(maxScroll, anchorScroll - (int) Math.signum(verticalAmount)));
            if (newScroll != anchorScroll) {
                anchorScroll = newScroll;
                buildWidgets();
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private int panelLeft() {
        return Math.max(SCREEN_MARGIN, (this.field_22789 - PANEL_WIDTH) / 2);
    }

    private int panelTop() {
        return Math.max(SCREEN_MARGIN, (this.field_22790 - PANEL_HEIGHT) / 2);
    }

    private int totalRowCount() {
        return switch (page) {
            case CRYSTAL -> 6;
            case ANCHOR -> 12;
            case DOUBLE_ANCHOR -> 4;
            case HOVER_TOTEM -> 5;
            case HUMANIZER -> 3;
            case HUD -> 7;
        };
    }

    private int visibleRowCount() {
        return Math.min(totalRowCount(), VISIBLE_CONTENT_ROWS);
    }

    private int maxAnchorScroll() {
        return Math.max(0, 12 - VISIBLE_CONTENT_ROWS);
    }

    private boolean isAnchorRowVisible(int row) {
        return row >= this.anchorScroll && row < this.anchorScroll + VISIBLE_CONTENT_ROWS;
    }

    private int anchorRowY(int contentY, int row) {
        return contentY + (row - this.anchorScroll) * ROW_SPACING;
    }

    private void drawAnchorScrollbar(class_332 context, int left, int top) {
        int maxScroll = maxAnchorScroll();
        if (maxScroll <= 0)
            return;
        int trackX = left + CONTENT_RIGHT_OFFSET + 4;
        int trackY = top + 32;
        int trackHeight = 192;
        int thumbHeight = Math.max(16, trackHeight * VISIBLE_CONTENT_ROWS / 12);
        int thumbY = trackY + (trackHeight - thumbHeight) * this.anchorScroll / maxScroll;
        context.method_25294(trackX, trackY, trackX + 2, trackY + trackHeight, 0x3315151C);
        context.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbHeight, 0xFF42424F);
    }

    private void buildWidgets() {
        this.method_37067();
        this.rowTexts.clear();
        this.valueTexts.clear();

        int left = panelLeft(), top = panelTop();

        addTab(Page.CRYSTAL, "Crystal", left + 6, top + 10);
        addTab(Page.ANCHOR, "Anchor", left + 6, top + 32);
        addTab(Page.DOUBLE_ANCHOR, "Double", left + 6, top + 54);
        addTab(Page.HOVER_TOTEM, "Hover Totem", left + 6, top + 76);
        addTab(Page.HUMANIZER, "Humanizer", left + 6, top + 98);
        addTab(Page.HUD, "HUD Settings", left + 6, top + 120);

        // Bottom actions
        this.method_37063(new StyledButtonWidget(left + 6, top + PANEL_HEIGHT - 52, 88, 16,
                class_2561.method_43470("Reset"), button -> {
                    this.config.resetToDefaults();
                    this.config.save();
                    buildWidgets();
                }));
        this.method_37063(new StyledButtonWidget(left + 6, top + PANEL_HEIGHT - 30, 88, 16,
                class_2561.method_43470("Done"), button -> this.method_25419()));

        int y = top + 32;

        switch (page) {
            case CRYSTAL -> buildCrystal(left, y);
            case ANCHOR -> buildAnchor(left, y);
            case DOUBLE_ANCHOR -> buildDoubleAnchor(left, y);
            case HOVER_TOTEM -> buildHoverTotem(left, y);
            case HUMANIZER -> buildHumanizer(left, y);
            case HUD -> buildHud(left, y);
        }
    }

    private void buildCrystal(int left, int y) {
        addToggle("Enabled", "Master switch for placing and breaking.", () -> config.crystalEnabled,
                v -> config.crystalEnabled = v, left, y);

        addKeybind("Keybind", "Hold key under crosshair.", () -> config.crystalActivateKey,
                v -> config.crystalActivateKey = v, left, y + ROW_SPACING);

        addInt("Place Delay", "Ticks to wait before placing.", () -> config.crystalPlaceDelay,
                v -> config.crystalPlaceDelay = v, 0, 20, " Ticks", left, y + ROW_SPACING * 2);
        addInt("Break Delay", "Ticks to wait before breaking.", () -> config.crystalBreakDelay,
                v -> config.crystalBreakDelay = v, 0, 20, " Ticks", left, y + ROW_SPACING * 3);

        addToggle("Stop On Kill", "Pause 5s on nearby player death.", () -> config.crystalStopOnKill,
                v -> config.crystalStopOnKill = v, left, y + ROW_SPACING * 4);
        addToggle("Auto Obsidian", "Place obsidian if missing.", () -> config.crystalPlaceObsidianIfMissing,
                v -> config.crystalPlaceObsidianIfMissing = v, left, y + ROW_SPACING * 5);
    }

    private void buildAnchor(int left, int y) {
        // Only rows inside the scroll window are built
        if (isAnchorRowVisible(0))
            addToggle("Enabled", "Master switch for charging/exploding.", () -> config.anchorEnabled,
                    v -> config.anchorEnabled = v, left, anchorRowY(y, 0));
        if (isAnchorRowVisible(1))
            addKeybind("Keybind", "Hold key looking at anchor.", () -> config.anchorActivateKey,
                    v -> config.anchorActivateKey = v, left, anchorRowY(y, 1));
        if (isAnchorRowVisible(2))
            addInt("Switch Delay", "Ticks to wait before switching.", () -> config.anchorSwitchDelay,
                    v -> config.anchorSwitchDelay = v, 0, 20, " Ticks", left, anchorRowY(y, 2));
        if (isAnchorRowVisible(3))
            addInt("Glowstone Delay", "Ticks to wait before charging.", () -> config.anchorGlowstoneDelay,
                    v -> config.anchorGlowstoneDelay = v, 0, 20, " Ticks", left, anchorRowY(y, 3));
        if (isAnchorRowVisible(4))
            addInt("Explode Delay", "Ticks to wait before detonating.", () -> config.anchorExplodeDelay,
                    v -> config.anchorExplodeDelay = v, 0, 20, " Ticks", left, anchorRowY(y, 4));
        if (isAnchorRowVisible(5))
            addInt("Safety Slot", "Hotbar slot (1-9) for safety.", () -> config.anchorTotemSlot,
                    v -> config.anchorTotemSlot = v, 1, 9, " Slot", left, anchorRowY(y, 5));
        if (isAnchorRowVisible(6))
            addToggle("Safe Anchor", "Place obsidian before detonating.", () -> config.anchorSafeAnchor,
                    v -> config.anchorSafeAnchor = v, left, anchorRowY(y, 6));
        if (isAnchorRowVisible(7))
            addInt("Safe Anchor Delay", "Ticks to wait after placing obsidian.", () -> config.anchorSafeAnchorDelay,
                    v -> config.anchorSafeAnchorDelay = v, 0, 20, " Ticks", left, anchorRowY(y, 7));
        if (isAnchorRowVisible(8))
            addToggle("Strict Confirmation", "Only detonate after obsidian is confirmed.",
                    () -> config.anchorSafeAnchorStrictConfirmation,
                    v -> config.anchorSafeAnchorStrictConfirmation = v, left, anchorRowY(y, 8));
        if (isAnchorRowVisible(9))
            addToggle("Restore Slot", "Switch back to the previous hotbar slot.",
                    () -> config.anchorSafeAnchorRestoreSlot,
                    v -> config.anchorSafeAnchorRestoreSlot = v, left, anchorRowY(y, 9));
        if (isAnchorRowVisible(10))
            addToggle("Require Obsidian", "Cancel if no obsidian is available.",
                    () -> config.anchorSafeAnchorRequireObsidian,
                    v -> config.anchorSafeAnchorRequireObsidian = v, left, anchorRowY(y, 10));
        if (isAnchorRowVisible(11)) {
            addMode("Safe Anchor Mode", "How the shield position is selected.", left, anchorRowY(y, 11));
        }
    }

    private void buildDoubleAnchor(int left, int y) {
        addToggle("Enabled", "Master switch for double anchor.", () -> config.doubleAnchorEnabled,
                v -> config.doubleAnchorEnabled = v, left, y);
        addKeybind("Keybind", "Press key looking at block.", () -> config.doubleAnchorActivateKey,
                v -> config.doubleAnchorActivateKey = v, left, y + ROW_SPACING);
        addInt("Step Delay", "Ticks between macro actions.", () -> config.doubleAnchorSwitchDelay,
                v -> config.doubleAnchorSwitchDelay = v, 0, 20, " Ticks", left, y + ROW_SPACING * 2);
        addInt("Safety Slot", "Hotbar slot (1-9) for safety.", () -> config.doubleAnchorTotemSlot,
                v -> config.doubleAnchorTotemSlot = v, 1, 9, " Slot", left, y + ROW_SPACING * 3);
    }

    private void buildHoverTotem(int left, int y) {
        addToggle("Enabled", "Equip totem when hovering in inventory.", () -> config.hoverTotemEnabled,
                v -> config.hoverTotemEnabled = v, left, y);
        addInt("Tick Delay", "Ticks to wait between swaps.", () -> config.hoverTotemTickDelay,
                v -> config.hoverTotemTickDelay = v, 0, 20, " Ticks", left, y + ROW_SPACING);
        addToggle("Hotbar Swap", "Also swap totem into hotbar slot.", () -> config.hoverTotemHotbar,
                v -> config.hoverTotemHotbar = v, left, y + ROW_SPACING * 2);
        addInt("Hotbar Slot", "Designated slot for hotbar totems.", () -> config.hoverTotemHotbarSlot,
                v -> config.hoverTotemHotbarSlot = v, 1, 9, " Slot", left, y + ROW_SPACING * 3);
        addToggle("Auto Switch", "Switch to hotbar slot on GUI open.", () -> config.hoverTotemAutoSwitch,
                v -> config.hoverTotemAutoSwitch = v, left, y + ROW_SPACING * 4);
    }

    private void buildHumanizer(int left, int y) {
        addToggle("Enable Humanizer", "Add random delay jitter to all actions.", () -> config.randomizeDelays,
                v -> config.randomizeDelays = v, left, y);
        addInt("Jitter Range", "Max random ticks to add to delays.", () -> config.randomizationRange,
                v -> config.randomizationRange = v, 1, 5, " Ticks", left, y + ROW_SPACING);
        addToggle("Gaussian Jitter", "Gaussian (human) vs Uniform distribution.", () -> config.humanizerGaussian,
                v -> config.humanizerGaussian = v, left, y + ROW_SPACING * 2);
    }

    private void buildHud(int left, int y) {
        addToggle("Enable HUD", "Display HUD elements on-screen.", () -> config.hudEnabled,
                v -> config.hudEnabled = v, left, y);
        addToggle("Show Macros", "Show macro toggle states on HUD.", () -> config.hudShowMacros,
                v -> config.hudShowMacros = v, left, y + ROW_SPACING);
        addToggle("Show Items", "Show item counts on HUD.", () -> config.hudShowItems,
                v -> config.hudShowItems = v, left, y + ROW_SPACING * 2);
        addToggle("Items Grid", "Show items in 3x2 grid instead of row.", () -> config.hudItemsGrid,
                v -> config.hudItemsGrid = v, left, y + ROW_SPACING * 3);
        addToggle("Show Armor", "Show armor status & warning on HUD.", () -> config.hudShowArmor,
                v -> config.hudShowArmor = v, left, y + ROW_SPACING * 4);
        addToggle("Split Modules", "Split HUD into separate panels.", () -> config.hudSplitModules,
                v -> config.hudSplitModules = v, left, y + ROW_SPACING * 5);

        // Edit Layout button
        addRowText("Edit Layout", "Click to move and scale HUDs.", left, y + ROW_SPACING * 6, 174);
        this.method_37063(
                new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 78, y + ROW_SPACING * 6, 78, 16,
                        class_2561.method_43470("Open"), button -> {
                            if (this.field_22787 != null) {
                                this.field_22787.method_1507(new HudEditorScreen(this, config));
                            }
                        }));
    }

    // ==== Helpers ====

    private void addTab(Page tabPage, String label, int x, int y) {
        StyledButtonWidget tab = new StyledButtonWidget(x, y, 88, 16, class_2561.method_43470(label), widget -> {
            if (page != tabPage)
                anchorScroll = 0;
            page = tabPage;
            buildWidgets();
        });
        tab.setTab(true, page == tabPage);
        this.method_37063(tab);
    }

    private void addRowText(String title, String desc, int left, int y, int maxWidth) {
        String formattedDesc = this.field_22793.method_27523(desc, maxWidth);
        rowTexts.add(new RowText(
                class_2561.method_43470(title),
                class_2561.method_43470(formattedDesc),
                left + CONTENT_LEFT_OFFSET, y + 1));
    }

    private void addToggle(String label, String desc, BooleanSupplier getter,
            Consumer<Boolean> setter, int left, int y) {
        addRowText(label, desc, left, y, 188);

        boolean val = getter.getAsBoolean();
        StyledButtonWidget btn = new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 64, y, 64, 16,
                class_2561.method_43470(val ? "ON" : "OFF"), button -> {
                    setter.accept(!getter.getAsBoolean());
                    this.config.save();
                    buildWidgets();
                });
        btn.setToggle(val, !val);
        this.method_37063(btn);
    }

    private void addKeybind(String label, String desc, IntSupplier getter,
            Consumer<Integer> setter, int left, int y) {
        addRowText(label, desc, left, y, 172);

        boolean isThisBinding = bindingConsumer != null && bindingActionName.equals(label);
        String btnText = isThisBinding ? "> Press Key <" : KeyInput.getName(getter.getAsInt());

        StyledButtonWidget btn = new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 80, y, 80, 16,
                class_2561.method_43470(btnText), button -> {
                    this.bindingConsumer = setter;
                    this.bindingActionName = label;
                    buildWidgets();
                });
        if (isThisBinding)
            btn.setAccent(true);
        this.method_37063(btn);
    }

    private void addInt(String label, String desc, IntSupplier getter,
            IntConsumer setter, int min, int max, String suffix, int left, int y) {
        addRowText(label, desc, left, y, 178);

        int currentVal = getter.getAsInt();
        valueTexts.add(new ValueText(class_2561.method_43470(currentVal + suffix), left + CONTENT_RIGHT_OFFSET - 37,
                y + 4));

        this.method_37063(
                new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 74, y, 16, 16, class_2561.method_43470("-"), b -> {
                    setter.accept(Math.max(min, getter.getAsInt() - 1));
                    this.config.save();
                    buildWidgets();
                }));
        this.method_37063(
                new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 16, y, 16, 16, class_2561.method_43470("+"), b -> {
                    setter.accept(Math.min(max, getter.getAsInt() + 1));
                    this.config.save();
                    buildWidgets();
                }));
    }

    private void addMode(String label, String desc, int left, int y) {
        addRowText(label, desc, left, y, 148);
        this.method_37063(new StyledButtonWidget(left + CONTENT_RIGHT_OFFSET - 96, y, 96, 16,
                class_2561.method_43470(safeAnchorModeLabel(config.anchorSafeAnchorMode)), button -> {
                    config.anchorSafeAnchorMode = nextSafeAnchorMode(config.anchorSafeAnchorMode);
                    this.config.save();
                    buildWidgets();
                }));
    }

    private String safeAnchorModeLabel(MacroConfig.SafeAnchorMode mode) {
        return switch (mode == null ? MacroConfig.SafeAnchorMode.SMART : mode) {
            case CLOSEST_SIDE -> "Closest Side";
            case PLAYER_FACING -> "Player Facing";
            case RAYTRACE -> "Raytrace";
            case SMART -> "Smart";
        };
    }

    private MacroConfig.SafeAnchorMode nextSafeAnchorMode(MacroConfig.SafeAnchorMode mode) {
        return switch (mode == null ? MacroConfig.SafeAnchorMode.SMART : mode) {
            case CLOSEST_SIDE -> MacroConfig.SafeAnchorMode.PLAYER_FACING;
            case PLAYER_FACING -> MacroConfig.SafeAnchorMode.RAYTRACE;
            case RAYTRACE -> MacroConfig.SafeAnchorMode.SMART;
            case SMART -> MacroConfig.SafeAnchorMode.CLOSEST_SIDE;
        };
    }

    private enum Page {
        CRYSTAL, ANCHOR, DOUBLE_ANCHOR, HOVER_TOTEM, HUMANIZER, HUD
    }

    private record RowText(class_2561 title, class_2561 description, int x, int y) {
    }

    private record ValueText(class_2561 text, int x, int y) {
    }

    // Custom styled button widget
    private class StyledButtonWidget extends class_339 {
        private final Consumer<StyledButtonWidget> onPress;
        private boolean isAccent = false;
        private boolean isToggleOn = false;
        private boolean isToggleOff = false;
        private boolean isTab = false;
        private boolean isActiveTab = false;
        private float hoverFade = 0.0f;

        public StyledButtonWidget(int x, int y, int width, int height, class_2561 message,
                Consumer<StyledButtonWidget> onPress) {
            super(x, y, width, height, message);
            this.onPress = onPress;
        }

        public StyledButtonWidget setAccent(boolean val) {
            this.isAccent = val;
            return this;
        }

        public StyledButtonWidget setToggle(boolean on, boolean off) {
            this.isToggleOn = on;
            this.isToggleOff = off;
            return this;
        }

        public StyledButtonWidget setTab(boolean isTab, boolean active) {
            this.isTab = isTab;
            this.isActiveTab = active;
            return this;
        }

        @Override
        public void method_25348(class_11909 click, boolean doubled) {
            if (MacroConfigScreen.this.field_22787 != null) {
                this.method_25354(MacroConfigScreen.this.field_22787.method_1483());
            }
            this.onPress.accept(this);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            this.method_37021(builder);
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            boolean hovered = this.method_25367() || this.method_49606();
            // fade smoothly
            if (hovered)
                hoverFade = Math.min(1.0f, hoverFade + 0.15f);
            else
                hoverFade = Math.max(0.0f, hoverFade - 0.15f);

            // Color combinations
            int baseBg, hoverBg, baseBorder, hoverBorder, baseText, hoverText;

            if (isTab) {
                if (isActiveTab) {
                    baseBg = 0xFF2E2A45;
                    hoverBg = 0xFF2E2A45; // Active tab background
                    baseBorder = 0xFF6366F1;
                    hoverBorder = 0xFF6366F1; // Active tab accent
                    baseText = 0xFFFFFFFF;
                    hoverText = 0xFFFFFFFF;
                } else {
                    baseBg = 0x00000000; // transparent base
                    hoverBg = 0xFF15151C; // deep slate bg
                    baseBorder = 0x00000000;
                    hoverBorder = 0x00000000;
                    baseText = 0xFF8B8B96; // muted text
                    hoverText = 0xFFE5E7EB; // bright text
                }
            } else if (isToggleOn) {
                baseBg = 0xFF15463A;
                hoverBg = 0xFF1A5647;
                baseBorder = 0xFF2DD4A7;
                hoverBorder = 0xFF2DD4A7;
                baseText = 0xFFFFFFFF;
                hoverText = 0xFFFFFFFF;
            } else if (isToggleOff) {
                baseBg = 0xFF1A1A22;
                hoverBg = 0xFF24242E;
                baseBorder = 0xFF3A3A45;
                hoverBorder = 0xFF3A3A45;
                baseText = 0xFF8B8B96;
                hoverText = 0xFFD1D5DB;
            } else if (isAccent) {
                baseBg = 0xFF3730A3;
                hoverBg = 0xFF4338CA;
                baseBorder = 0xFF818CF8;
                hoverBorder = 0xFF818CF8;
                baseText = 0xFFFFFFFF;
                hoverText = 0xFFFFFFFF;
            } else {
                baseBg = 0xFF15151C;
                hoverBg = 0xFF202028;
                baseBorder = 0xFF2E2E38;
                hoverBorder = 0xFF42424F;
                baseText = 0xFFC7C7D1;
                hoverText = 0xFFFFFFFF;
            }

            int bgColor = RenderUtil.interpolateColor(baseBg, hoverBg, hoverFade);
            int borderColor = RenderUtil.interpolateColor(baseBorder, hoverBorder, hoverFade);
            int textColor = RenderUtil.interpolateColor(baseText, hoverText, hoverFade);

            // Draw 1px border with fill
            RenderUtil.drawRectWithBorder(context, this.method_46426(), this.method_46427(), this.field_22758,
                    this.field_22759, 1, borderColor == 0 ? bgColor : borderColor, bgColor);

            // Draw text
            context.method_27534(MacroConfigScreen.this.field_22793, this.method_25369(),
                    this.method_46426() + this.field_22758 / 2, this.method_46427() + (this.field_22759 - 8) / 2,
                    textColor);
        }
    }
}
