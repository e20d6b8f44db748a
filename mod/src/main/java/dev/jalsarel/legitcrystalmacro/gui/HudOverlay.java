package dev.jalsarel.legitcrystalmacro.gui;

import dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient;
import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.KeyInput;
import dev.jalsarel.legitcrystalmacro.util.RenderUtil;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Draws up to three HUD panels each frame from the shared config: a macro status panel, counts of
 * a fixed set of inventory items, and a percentage per armor slot. onHudRender stops before
 * drawing anything when field_1724 or field_1687 is null or field_1690.field_1842 is set. It then
 * uses hudSplitModules to choose between one combined items-and-armor panel, placed at the items
 * position and scale, and two separately placed panels. Each panel pushes the matrix, translates
 * to its configured origin and scales, so all inner offsets are in unscaled units. The public size
 * getters give panel extents at scale 1, and the two combined getters follow the same layout rules
 * as the combined panel.
 */
public final class HudOverlay implements HudRenderCallback {
    
    /**
     * Icon stacks shared by every instance; each stays null until its getter first runs and is
     * then reused on every frame instead of being rebuilt.
     */
    private static class_1799 totemStack;
    private static class_1799 crystalStack;
    private static class_1799 anchorStack;
    private static class_1799 glowstoneStack;
    private static class_1799 obsidianStack;
    private static class_1799 xpStack;

    /**
     * Creates the icon on the first call only; every getter below follows the same pattern.
     */
    private static class_1799 getTotemStack() {
        if (totemStack == null) totemStack = new class_1799(class_1802.field_8288); return totemStack;
    }
    private static class_1799 getCrystalStack() {
        if (crystalStack == null) crystalStack = new class_1799(class_1802.field_8301); return crystalStack;
    }
    private static class_1799 getAnchorStack() {
        if (anchorStack == null) anchorStack = new class_1799(class_1802.field_23141); return anchorStack;
    }
    private static class_1799 getGlowstoneStack() {
        if (glowstoneStack == null) glowstoneStack = new class_1799(class_1802.field_8801); return glowstoneStack;
    }
    private static class_1799 getObsidianStack() {
        if (obsidianStack == null) obsidianStack = new class_1799(class_1802.field_8281); return obsidianStack;
    }
    private static class_1799 getXpStack() {
        if (xpStack == null) xpStack = new class_1799(class_1802.field_8287); return xpStack;
    }

    /**
     * Unscaled panel sizes; the macro panel text rows run from 22 to 67, so 76 leaves room for the
     * last row.
     */
    public static int getMacrosWidth() { return 130; }
    public static int getMacrosHeight() { return 76; }
    /**
     * The row layout places four columns at 0, 38, 76 and 114, and 114 plus 40 gives 154; the grid
     * uses two columns 38 apart and three rows 18 apart, giving 74 by 54.
     */
    public static int getItemsWidth(MacroConfig config) { return config.hudItemsGrid ? 74 : 154; }
    public static int getItemsHeight(MacroConfig config) { return config.hudItemsGrid ? 54 : 24; }
    public static int getArmorWidth() { return 48; }
    public static int getArmorHeight() { return 58; }

    /**
     * The 6-unit gap is added only when both parts are shown, matching the offset the combined
     * panel applies before the armor column. Examples: row items plus armor give 154+6+48=208,
     * grid plus armor give 74+6+48=128, armor alone gives 48, and neither gives 0.
     */
    public static int getCombinedItemsArmorWidth(class_310 client, MacroConfig config) {
        int width = 0;
        if (config.hudShowItems) width += getItemsWidth(config);
        if (config.hudShowArmor) {
            width += getArmorWidth();
            if (config.hudShowItems) width += 6;
        }
        return width;
    }

    /**
     * The two parts sit side by side, so the height is the taller of the two; row items (24)
     * beside armor (58) give 58.
     */
    public static int getCombinedItemsArmorHeight(MacroConfig config) {
        int itemsH = config.hudShowItems ? getItemsHeight(config) : 0;
        int armorH = config.hudShowArmor ? getArmorHeight() : 0;
        return Math.max(itemsH, armorH);
    }

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        final class_310 client = class_310.method_1551();
        // Skips the whole overlay, including the macro panel, when any of these checks fails.
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;

        MacroConfig config = LegitCrystalMacroClient.CONFIG;
        if (!config.hudEnabled) return;

        class_327 renderer = client.field_1772;

        // The macro panel is drawn independently of the split setting.
        if (config.hudShowMacros) renderMacrosHUD(drawContext, renderer, config);

        // When not split, a single call draws items and armor together; when split, each part is
        // drawn with its own position and scale.
        if (!config.hudSplitModules) {
            if (config.hudShowItems || config.hudShowArmor) renderCombinedItemsArmorHUD(drawContext, renderer, client, config);
        } else {
            if (config.hudShowItems) renderItemsHUD(drawContext, renderer, client, config);
            if (config.hudShowArmor) renderArmorHUD(drawContext, renderer, client, config);
        }
    }

    private static void renderMacrosHUD(class_332 drawContext, class_327 renderer, MacroConfig config) {
        int width = getMacrosWidth();
        int height = getMacrosHeight();
        
        float scale = config.hudMacrosScale;
        int x = config.hudMacrosX;
        int y = config.hudMacrosY;
        
        // The border is drawn before the matrix is pushed, so its size is scaled by hand and
        // rounded, with scale 1.5 giving 195 by 114; its origin is the same unscaled hudMacrosX/Y
        // that the translated text uses.
        RenderUtil.drawRectWithBorder(drawContext, x, y, Math.round(width * scale), Math.round(height * scale),
                1, 0xFF8B5CF6, 0xFF090D16);

        // From here to popMatrix, coordinates are relative to the panel origin and multiplied by
        // scale; the matching popMatrix keeps later HUD drawing from inheriting this transform.
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);
        
        drawContext.method_27535(renderer, class_2561.method_43470("CPvP Macros"), 8, 6, 0xFFD946EF);
        // A thin translucent divider under the title, spanning from 8 to width minus 8.
        drawContext.method_25294(8, 16, width - 8, 17, 0x33FFFFFF);

        // Each line shows ON or OFF plus the key name from KeyInput.getName; the hover line has no
        // key.
        String crystalText = "Crystal: " + (config.crystalEnabled ? "ON" : "OFF") + " (" + KeyInput.getName(config.crystalActivateKey) + ")";
        String anchorText = "Anchor: " + (config.anchorEnabled ? "ON" : "OFF") + " (" + KeyInput.getName(config.anchorActivateKey) + ")";
        String doubleAnchorText = "Double: " + (config.doubleAnchorEnabled ? "ON" : "OFF") + " (" + KeyInput.getName(config.doubleAnchorActivateKey) + ")";
        String hoverTotemText = "Hover: " + (config.hoverTotemEnabled ? "ON" : "OFF");
        
        // Green when enabled, grey when disabled, so each row's state is visible by color as well
        // as text.
        int crystalColor = config.crystalEnabled ? 0xFF34D399 : 0xFF9CA3AF;
        int anchorColor = config.anchorEnabled ? 0xFF34D399 : 0xFF9CA3AF;
        int doubleAnchorColor = config.doubleAnchorEnabled ? 0xFF34D399 : 0xFF9CA3AF;
        int hoverTotemColor = config.hoverTotemEnabled ? 0xFF34D399 : 0xFF9CA3AF;

        // Rows are 15 units apart, starting below the divider at 22.
        drawContext.method_27535(renderer, class_2561.method_43470(crystalText), 8, 22, crystalColor);
        drawContext.method_27535(renderer, class_2561.method_43470(anchorText), 8, 37, anchorColor);
        drawContext.method_27535(renderer, class_2561.method_43470(doubleAnchorText), 8, 52, doubleAnchorColor);
        drawContext.method_27535(renderer, class_2561.method_43470(hoverTotemText), 8, 67, hoverTotemColor);
        drawContext.method_51448().popMatrix();
    }

    private static void renderCombinedItemsArmorHUD(class_332 drawContext, class_327 renderer, class_310 client, MacroConfig config) {
        // The combined panel uses the items position and scale for both parts; hudArmorX,
        // hudArmorY and hudArmorScale are not read here.
        float scale = config.hudItemsScale;
        int x = config.hudItemsX;
        int y = config.hudItemsY;
        
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);

        // currX is the left edge of the next part; after the items it moves past their width plus
        // a 6-unit gap, so the armor column starts where getCombinedItemsArmorWidth expects.
        int currX = 0;

        if (config.hudShowItems) {
            int crystalCount = getItemCount(client, class_1802.field_8301);
            int totemCount = getItemCount(client, class_1802.field_8288);
            int obsidianCount = getItemCount(client, class_1802.field_8281);
            int xpCount = getItemCount(client, class_1802.field_8287);

            // The row layout draws four icons at y 4; the grid layout adds two more counts and
            // places six icons in two columns and three rows.
            if (!config.hudItemsGrid) {
                drawItemGrid(drawContext, renderer, getTotemStack(), totemCount, currX, 4);
                drawItemGrid(drawContext, renderer, getCrystalStack(), crystalCount, currX + 38, 4);
                drawItemGrid(drawContext, renderer, getObsidianStack(), obsidianCount, currX + 76, 4);
                drawItemGrid(drawContext, renderer, getXpStack(), xpCount, currX + 114, 4);
                currX += getItemsWidth(config) + 6;
            } else {
                int anchorCount = getItemCount(client, class_1802.field_23141);
                int glowstoneCount = getItemCount(client, class_1802.field_8801);
                drawItemGrid(drawContext, renderer, getTotemStack(), totemCount, currX, 0);
                drawItemGrid(drawContext, renderer, getCrystalStack(), crystalCount, currX + 38, 0);
                drawItemGrid(drawContext, renderer, getAnchorStack(), anchorCount, currX, 18);
                drawItemGrid(drawContext, renderer, getGlowstoneStack(), glowstoneCount, currX + 38, 18);
                drawItemGrid(drawContext, renderer, getObsidianStack(), obsidianCount, currX, 36);
                drawItemGrid(drawContext, renderer, getXpStack(), xpCount, currX + 38, 36);
                currX += getItemsWidth(config) + 6;
            }
        }

        if (config.hudShowArmor) {
            class_1304[] slots = {
                    class_1304.field_6169,
                    class_1304.field_6174,
                    class_1304.field_6172,
                    class_1304.field_6166
            };

            // The armor column is moved down 2 when it stands alone or beside the grid, but starts
            // at 0 beside the shorter row layout.
            int startY = (!config.hudShowItems || config.hudItemsGrid) ? 2 : 0;
            for (int i = 0; i < slots.length; i++) {
                class_1799 armorStack = client.field_1724.method_6118(slots[i]);
                // Rows are 14 apart, giving offsets 0, 14, 28 and 42 added to startY.
                int rowY = startY + (i * 14);

                if (armorStack.method_7960()) {
                    drawContext.method_27535(renderer, class_2561.method_43470("-"), currX + 22, rowY + 4, 0xFF4B5563);
                } else {
                    drawContext.method_51427(armorStack, currX, rowY);
                    float pct = 100.0f;
                    // The remaining percentage is computed only when method_7963 is true and
                    // otherwise stays 100; with method_7936 at 400 and method_7919 at 300, the
                    // result is 100 over 400, or 25.
                    if (armorStack.method_7963()) pct = ((float)(armorStack.method_7936() - armorStack.method_7919()) / armorStack.method_7936()) * 100.0f;

                    int pctColor;
                    // At or below 20 the color alternates every 250 ms by the parity of time
                    // divided by 250; from just above 20 up to 50 it is amber, and above 50 it is
                    // green, so the 25 example shows amber.
                    if (pct <= 20) pctColor = (System.currentTimeMillis() / 250) % 2 == 0 ? 0xFFEF4444 : 0xFF7F1D1D;
                    else if (pct <= 50) pctColor = 0xFFF59E0B;
                    else pctColor = 0xFF34D399;

                    // The int cast truncates, so 19.9 is shown as 19%.
                    String pctText = String.format("%d%%", (int) pct);
                    drawContext.method_27535(renderer, class_2561.method_43470(pctText), currX + 18, rowY + 4, pctColor);
                }
            }
        }

        drawContext.method_51448().popMatrix();
    }

    /**
     * Same item layout as the combined panel, without the currX offset because the armor is drawn
     * separately.
     */
    private static void renderItemsHUD(class_332 drawContext, class_327 renderer, class_310 client, MacroConfig config) {
        float scale = config.hudItemsScale;
        int x = config.hudItemsX;
        int y = config.hudItemsY;
        
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);

        int crystalCount = getItemCount(client, class_1802.field_8301);
        int totemCount = getItemCount(client, class_1802.field_8288);
        int obsidianCount = getItemCount(client, class_1802.field_8281);
        int xpCount = getItemCount(client, class_1802.field_8287);

        if (!config.hudItemsGrid) {
            drawItemGrid(drawContext, renderer, getTotemStack(), totemCount, 0, 4);
            drawItemGrid(drawContext, renderer, getCrystalStack(), crystalCount, 38, 4);
            drawItemGrid(drawContext, renderer, getObsidianStack(), obsidianCount, 76, 4);
            drawItemGrid(drawContext, renderer, getXpStack(), xpCount, 114, 4);
        } else {
            int anchorCount = getItemCount(client, class_1802.field_23141);
            int glowstoneCount = getItemCount(client, class_1802.field_8801);
            drawItemGrid(drawContext, renderer, getTotemStack(), totemCount, 0, 0);
            drawItemGrid(drawContext, renderer, getCrystalStack(), crystalCount, 38, 0);
            drawItemGrid(drawContext, renderer, getAnchorStack(), anchorCount, 0, 18);
            drawItemGrid(drawContext, renderer, getGlowstoneStack(), glowstoneCount, 38, 18);
            drawItemGrid(drawContext, renderer, getObsidianStack(), obsidianCount, 0, 36);
            drawItemGrid(drawContext, renderer, getXpStack(), xpCount, 38, 36);
        }
        drawContext.method_51448().popMatrix();
    }

    private static void renderArmorHUD(class_332 drawContext, class_327 renderer, class_310 client, MacroConfig config) {
        // The separate armor panel always starts at row 0 and uses its own position and scale; its
        // rows and coloring match the armor part of the combined panel.
        int startY = 0;
        float scale = config.hudArmorScale;
        int x = config.hudArmorX;
        int y = config.hudArmorY;
        
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);

        class_1304[] slots = {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        };

        for (int i = 0; i < slots.length; i++) {
            class_1799 armorStack = client.field_1724.method_6118(slots[i]);
            int rowY = startY + (i * 14);

            if (armorStack.method_7960()) {
                drawContext.method_27535(renderer, class_2561.method_43470("-"), 22, rowY + 4, 0xFF4B5563);
            } else {
                drawContext.method_51427(armorStack, 0, rowY);
                float pct = 100.0f;
                if (armorStack.method_7963()) pct = ((float)(armorStack.method_7936() - armorStack.method_7919()) / armorStack.method_7936()) * 100.0f;

                int pctColor;
                if (pct <= 20) pctColor = (System.currentTimeMillis() / 250) % 2 == 0 ? 0xFFEF4444 : 0xFF7F1D1D;
                else if (pct <= 50) pctColor = 0xFFF59E0B;
                else pctColor = 0xFF34D399;

                String pctText = String.format("%d%%", (int) pct);
                drawContext.method_27535(renderer, class_2561.method_43470(pctText), 18, rowY + 4, pctColor);
            }
        }
        drawContext.method_51448().popMatrix();
    }

    /**
     * Draws the icon at x,y and the count 18 units right and 4 down in blue; a zero count still
     * prints "0", so the icon always appears.
     */
    private static void drawItemGrid(class_332 context, class_327 renderer, class_1799 stack, int count, int x, int y) {
        context.method_51427(stack, x, y);
        String countStr = String.valueOf(count);
        context.method_27535(renderer, class_2561.method_43470(countStr), x + 18, y + 4, 0xFF60A5FA);
    }

    /**
     * Sums method_7947 over every slot whose stack matches the item through method_31574, walking
     * all method_5439 indices; returns 0 when field_1724 is null or when no slot matches.
     */
    private static int getItemCount(class_310 client, class_1792 item) {
        if (client.field_1724 == null) return 0;
        int count = 0;
        for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
            if (client.field_1724.method_31548().method_5438(i).method_31574(item)) {
                count += client.field_1724.method_31548().method_5438(i).method_7947();
            }
        }
        return count;
    }
}
