/*
 * Lets the user move and rescale the HUD boxes whose positions and scales live in MacroConfig.
 * Each frame it outlines every visible box with corner handles. A press near a corner starts a
 * resize that keeps the opposite corner fixed, a press inside a box starts a move, and scrolling
 * over a box nudges its scale. The press handler records the target and anchor in the shared drag
 * fields, the drag handler reads them to rewrite the config, and the release handler clears them
 * and saves. Every box size here comes from HudOverlay's base measurements times the stored scale.
 */
package dev.jalsarel.legitcrystalmacro.gui;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Drag and resize HUD elements. */
public final class HudEditorScreen extends class_437 {
    /**
     * Handed to field_22787.method_1507 when the editor closes, so control goes back to the screen
     * that opened it.
     */
    private final class_437 parent;
    /**
     * Shared settings object: edits are written straight into its fields. They persist only when
     * save() runs, which happens on the grid toggle, a scroll, a drag release and close.
     */
    private final MacroConfig config;

    /**
     * Which box the current press grabbed. NONE means no gesture is active, and then the drag and
     * release handlers defer to the superclass.
     */
    private DragTarget dragTarget = DragTarget.NONE;
    /**
     * Corner being dragged during a resize. A non-NONE dragTarget with NONE here means a plain
     * move.
     */
    private ResizeCorner resizeCorner = ResizeCorner.NONE;
    /**
     * Distance from the box's top-left to the press point. Moves subtract it so the cursor keeps
     * its grip spot inside the box instead of snapping the corner under the cursor.
     */
    private double dragOffsetX = 0;
    private double dragOffsetY = 0;
    /**
     * Corner diagonally opposite the grabbed one, set by startResizing. The box scales around this
     * point while the drag lasts.
     */
    private double fixedAnchorX = 0;
    private double fixedAnchorY = 0;
    /**
     * Length of the unscaled box's diagonal. The resize scale is the cursor's distance from the
     * anchor divided by this.
     */
    private double baseDiagonal = 0;
    /**
     * Unscaled box size, multiplied by the new scale on each drag step to get the resized box.
     */
    private double baseWidth = 0;
    private double baseHeight = 0;

    /**
     * ITEMS_COMBINED and ITEMS_SPLIT both write the hudItems position and scale. They differ only
     * in which HudOverlay size methods measure the box.
     */
    private enum DragTarget { NONE, MACROS, ITEMS_COMBINED, ITEMS_SPLIT, ARMOR }
    private enum ResizeCorner { NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    /**
     * Only stores references here; the buttons are built later in method_25426.
     */
    public HudEditorScreen(class_437 parent, MacroConfig config) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // Centres two 100x20 buttons with a 10-pixel gap, 40 pixels above the bottom edge.
        // Example: width 400 gives totalW 210 and startX 95, so the grid button starts at 205.
        int btnW = 100;
        int btnH = 20;
        int gap = 10;
        int totalW = btnW * 2 + gap;
        int startX = (field_22789 - totalW) / 2;
        int startY = field_22790 - 40;

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(startX, startY, btnW, btnH)
                .method_46431());

        // The label is read from the config each time the buttons are built. The click handler
        // relabels the button after flipping the flag, so the text always matches the stored
        // value.
        String gridText = config.hudItemsGrid ? "Grid: ON" : "Grid: OFF";
        method_37063(class_4185.method_46430(class_2561.method_43470(gridText), button -> {
            config.hudItemsGrid = !config.hudItemsGrid;
            // Saved at once, because this toggle is not part of a drag gesture whose release would
            // save it.
            config.save();
            button.method_25355(class_2561.method_43470(config.hudItemsGrid ? "Grid: ON" : "Grid: OFF"));
        }).method_46434(startX + btnW + gap, startY, btnW, btnH).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Dims the whole screen with translucent black before the outlines are drawn, so the boxes
        // stand out against the game view.
        context.method_25294(0, 0, field_22789, field_22790, 0x55000000);

        // The layout mirrors the hit tests. In combined mode, items and armor share one box at the
        // hudItems position and scale, and it shows if either is enabled. In split mode, each has
        // its own box and scale.
        if (config.hudEnabled) {
            if (!config.hudSplitModules) {
                if (config.hudShowItems || config.hudShowArmor) {
                    float scale = config.hudItemsScale;
                    // Scaled sizes are truncated to whole pixels, the same way as in the body hit
                    // tests.
                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(field_22787, config) * scale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                    drawOutlineWithHandles(context, config.hudItemsX, config.hudItemsY, w, h, scale);
                }
            } else {
                if (config.hudShowItems) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                    drawOutlineWithHandles(context, config.hudItemsX, config.hudItemsY, w, h, scale);
                }
                if (config.hudShowArmor) {
                    float scale = config.hudArmorScale;
                    int w = (int) (HudOverlay.getArmorWidth() * scale);
                    int h = (int) (HudOverlay.getArmorHeight() * scale);
                    drawOutlineWithHandles(context, config.hudArmorX, config.hudArmorY, w, h, scale);
                }
            }

            if (config.hudShowMacros) {
                float scale = config.hudMacrosScale;
                int w = (int) (HudOverlay.getMacrosWidth() * scale);
                int h = (int) (HudOverlay.getMacrosHeight() * scale);
                drawOutlineWithHandles(context, config.hudMacrosX, config.hudMacrosY, w, h, scale);
            }
        }

        // The superclass render runs last, so the buttons draw over the outlines.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    /**
     * Draws four 1-pixel cyan edges just inside the box's bounds. It then draws a 7x7 square on
     * each corner: s / 2 is 3 in integer division, so each square spans from 3 before to 4 past
     * the corner. Last comes an orange scale label, centred horizontally 6 pixels below the box.
     */
    private void drawOutlineWithHandles(class_332 context, double x, double y, double w, double h, float scale) {
        int cyan = 0xFF00FFFF;
        context.method_25294((int) x, (int) y, (int) (x + w), (int) (y + 1), cyan);
        context.method_25294((int) x, (int) (y + h - 1), (int) (x + w), (int) (y + h), cyan);
        context.method_25294((int) x, (int) y, (int) (x + 1), (int) (y + h), cyan);
        context.method_25294((int) (x + w - 1), (int) y, (int) (x + w), (int) (y + h), cyan);

        int s = 6;
        context.method_25294((int) (x - s / 2), (int) (y - s / 2), (int) (x + s / 2 + 1), (int) (y + s / 2 + 1), cyan);
        context.method_25294((int) (x + w - s / 2), (int) (y - s / 2), (int) (x + w + s / 2 + 1), (int) (y + s / 2 + 1), cyan);
        context.method_25294((int) (x - s / 2), (int) (y + h - s / 2), (int) (x + s / 2 + 1), (int) (y + h + s / 2 + 1), cyan);
        context.method_25294((int) (x + w - s / 2), (int) (y + h - s / 2), (int) (x + w + s / 2 + 1), (int) (y + h + s / 2 + 1), cyan);

        // Two decimals, so a scale of 1.25 reads "Scale: 1.25x".
        String helper = String.format("Scale: %.2fx", scale);
        int helperW = field_22793.method_1727(helper);
        context.method_27535(field_22793, class_2561.method_43470(helper), (int) (x + (w - helperW) / 2), (int) (y + h + 6), 0xFFFFAA00);
    }

    /**
     * Tests the corners in the order top-left, top-right, bottom-left, bottom-right, taking the
     * first one within 8 pixels of straight-line distance. A hit starts a resize anchored at the
     * diagonally opposite corner and returns true. If a box is under about 16 pixels on a side,
     * two corners can both be in range, and the earlier one in that order wins.
     */
    private boolean checkCornerClick(double mx, double my, double x, double y, double w, double h,
                                     DragTarget target, double baseW, double baseH) {
        double tolerance = 8.0;
        if (distance(mx, my, x, y) <= tolerance) {
            startResizing(target, ResizeCorner.TOP_LEFT, x + w, y + h, baseW, baseH);
            return true;
        }
        if (distance(mx, my, x + w, y) <= tolerance) {
            startResizing(target, ResizeCorner.TOP_RIGHT, x, y + h, baseW, baseH);
            return true;
        }
        if (distance(mx, my, x, y + h) <= tolerance) {
            startResizing(target, ResizeCorner.BOTTOM_LEFT, x + w, y, baseW, baseH);
            return true;
        }
        if (distance(mx, my, x + w, y + h) <= tolerance) {
            startResizing(target, ResizeCorner.BOTTOM_RIGHT, x, y, baseW, baseH);
            return true;
        }
        return false;
    }

    /**
     * Straight-line distance, used both for the corner hit radius and for the resize scale.
     */
    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Fills every resize field in one place, so the drag handler never sees a half-set gesture.
     * Example: a 100x60 base gives a baseDiagonal of sqrt(13600), about 116.6.
     */
    private void startResizing(DragTarget target, ResizeCorner corner, double oppX, double oppY,
                               double baseW, double baseH) {
        this.dragTarget = target;
        this.resizeCorner = corner;
        this.fixedAnchorX = oppX;
        this.fixedAnchorY = oppY;
        this.baseWidth = baseW;
        this.baseHeight = baseH;
        this.baseDiagonal = Math.sqrt(baseW * baseW + baseH * baseH);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Button 1, the secondary mouse button in GLFW numbering, closes the editor through
        // method_25419, which saves.
        if (button == 1) {
            method_25419();
            return true;
        }

        // All corner tests run before any body test. A handle therefore wins even when it lies
        // inside another overlapping box. Within each pass, the macros box is tested first.
        if (config.hudEnabled) {
            if (config.hudShowMacros) {
                float scale = config.hudMacrosScale;
                double baseW = HudOverlay.getMacrosWidth();
                double baseH = HudOverlay.getMacrosHeight();
                // Sizes stay as doubles here, so corner positions are not truncated the way the
                // drawn outline is.
                double w = baseW * scale;
                double h = baseH * scale;
                if (checkCornerClick(mouseX, mouseY, config.hudMacrosX, config.hudMacrosY, w, h, DragTarget.MACROS, baseW, baseH)) return true;
            }

            if (!config.hudSplitModules) {
                if (config.hudShowItems || config.hudShowArmor) {
                    float scale = config.hudItemsScale;
                    double baseW = HudOverlay.getCombinedItemsArmorWidth(field_22787, config);
                    double baseH = HudOverlay.getCombinedItemsArmorHeight(config);
                    double w = baseW * scale;
                    double h = baseH * scale;
                    if (checkCornerClick(mouseX, mouseY, config.hudItemsX, config.hudItemsY, w, h, DragTarget.ITEMS_COMBINED, baseW, baseH)) return true;
                }
            } else {
                if (config.hudShowItems) {
                    float scale = config.hudItemsScale;
                    double baseW = HudOverlay.getItemsWidth(config);
                    double baseH = HudOverlay.getItemsHeight(config);
                    double w = baseW * scale;
                    double h = baseH * scale;
                    if (checkCornerClick(mouseX, mouseY, config.hudItemsX, config.hudItemsY, w, h, DragTarget.ITEMS_SPLIT, baseW, baseH)) return true;
                }
                if (config.hudShowArmor) {
                    float scale = config.hudArmorScale;
                    double baseW = HudOverlay.getArmorWidth();
                    double baseH = HudOverlay.getArmorHeight();
                    double w = baseW * scale;
                    double h = baseH * scale;
                    if (checkCornerClick(mouseX, mouseY, config.hudArmorX, config.hudArmorY, w, h, DragTarget.ARMOR, baseW, baseH)) return true;
                }
            }

            // Body tests use inclusive bounds, so a press on the right or bottom edge still
            // counts. The first box found in the order macros, items (or combined), armor takes
            // the press.
            if (config.hudShowMacros) {
                float scale = config.hudMacrosScale;
                int w = (int) (HudOverlay.getMacrosWidth() * scale);
                int h = (int) (HudOverlay.getMacrosHeight() * scale);
                if (mouseX >= config.hudMacrosX && mouseX <= config.hudMacrosX + w
                    && mouseY >= config.hudMacrosY && mouseY <= config.hudMacrosY + h) {
                    dragTarget = DragTarget.MACROS;
                    resizeCorner = ResizeCorner.NONE;
                    // Stores the grip offset and leaves the position unchanged until the first
                    // drag event.
                    dragOffsetX = mouseX - config.hudMacrosX;
                    dragOffsetY = mouseY - config.hudMacrosY;
                    return true;
                }
            }

            if (!config.hudSplitModules) {
                if (config.hudShowItems || config.hudShowArmor) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(field_22787, config) * scale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                    if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w
                        && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                        dragTarget = DragTarget.ITEMS_COMBINED;
                        resizeCorner = ResizeCorner.NONE;
                        dragOffsetX = mouseX - config.hudItemsX;
                        dragOffsetY = mouseY - config.hudItemsY;
                        return true;
                    }
                }
            } else {
                if (config.hudShowItems) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                    if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w
                        && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                        dragTarget = DragTarget.ITEMS_SPLIT;
                        resizeCorner = ResizeCorner.NONE;
                        dragOffsetX = mouseX - config.hudItemsX;
                        dragOffsetY = mouseY - config.hudItemsY;
                        return true;
                    }
                }
                if (config.hudShowArmor) {
                    float scale = config.hudArmorScale;
                    int w = (int) (HudOverlay.getArmorWidth() * scale);
                    int h = (int) (HudOverlay.getArmorHeight() * scale);
                    if (mouseX >= config.hudArmorX && mouseX <= config.hudArmorX + w
                        && mouseY >= config.hudArmorY && mouseY <= config.hudArmorY + h) {
                        dragTarget = DragTarget.ARMOR;
                        resizeCorner = ResizeCorner.NONE;
                        dragOffsetX = mouseX - config.hudArmorX;
                        dragOffsetY = mouseY - config.hudArmorY;
                        return true;
                    }
                }
            }
        }

        // Presses that hit no box fall through to the superclass, so the buttons from method_25426
        // can still be clicked.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragTarget != DragTarget.NONE) {
            if (resizeCorner != ResizeCorner.NONE) {
                // The scale is the cursor's distance from the fixed corner relative to the
                // unscaled diagonal, clamped to 0.5–2.0. Example: base 100x60 (diagonal about
                // 116.6) with the cursor 175 pixels from the anchor gives about 1.50, so the box
                // becomes 150x90.
                double dist = distance(mouseX, mouseY, fixedAnchorX, fixedAnchorY);
                float newScale = (float) (dist / baseDiagonal);
                newScale = Math.max(0.50f, Math.min(2.00f, newScale));

                double wNew = baseWidth * newScale;
                double hNew = baseHeight * newScale;

                double xNew = 0.0;
                double yNew = 0.0;
                // Works out the top-left that leaves the anchored corner in place. For TOP_LEFT
                // the box extends up and left from the anchor; for BOTTOM_RIGHT the anchor is the
                // top-left itself. Example: anchor (300,200), new size 150x90, TOP_LEFT gives
                // (150,110).
                switch (resizeCorner) {
                    case TOP_LEFT:
                        xNew = fixedAnchorX - wNew;
                        yNew = fixedAnchorY - hNew;
                        break;
                    case TOP_RIGHT:
                        xNew = fixedAnchorX;
                        yNew = fixedAnchorY - hNew;
                        break;
                    case BOTTOM_LEFT:
                        xNew = fixedAnchorX - wNew;
                        yNew = fixedAnchorY;
                        break;
                    case BOTTOM_RIGHT:
                        xNew = fixedAnchorX;
                        yNew = fixedAnchorY;
                        break;
                    default:
                        break;
                }

                // Keeps the whole box on screen. The lower bound is applied last, so a box larger
                // than the screen is pinned at 0. Near an edge this clamp shifts the box, so the
                // anchored corner can drift from fixedAnchor.
                xNew = Math.max(0.0, Math.min(field_22789 - wNew, xNew));
                yNew = Math.max(0.0, Math.min(field_22790 - hNew, yNew));

                // Position is truncated to int when stored, while the scale keeps its float value.
                if (dragTarget == DragTarget.MACROS) {
                    config.hudMacrosScale = newScale;
                    config.hudMacrosX = (int) xNew;
                    config.hudMacrosY = (int) yNew;
                } else if (dragTarget == DragTarget.ITEMS_COMBINED) {
                    config.hudItemsScale = newScale;
                    config.hudItemsX = (int) xNew;
                    config.hudItemsY = (int) yNew;
                } else if (dragTarget == DragTarget.ITEMS_SPLIT) {
                    config.hudItemsScale = newScale;
                    config.hudItemsX = (int) xNew;
                    config.hudItemsY = (int) yNew;
                } else if (dragTarget == DragTarget.ARMOR) {
                    config.hudArmorScale = newScale;
                    config.hudArmorX = (int) xNew;
                    config.hudArmorY = (int) yNew;
                }
            } else {
                // Moves the box to the cursor minus the grip offset. It then clamps with the
                // current scaled size, so the full box stays within the screen bounds field_22789
                // and field_22790.
                if (dragTarget == DragTarget.MACROS) {
                    config.hudMacrosX = (int) (mouseX - dragOffsetX);
                    config.hudMacrosY = (int) (mouseY - dragOffsetY);
                    int w = (int) (HudOverlay.getMacrosWidth() * config.hudMacrosScale);
                    int h = (int) (HudOverlay.getMacrosHeight() * config.hudMacrosScale);
                    config.hudMacrosX = Math.max(0, Math.min(field_22789 - w, config.hudMacrosX));
                    config.hudMacrosY = Math.max(0, Math.min(field_22790 - h, config.hudMacrosY));
                } else if (dragTarget == DragTarget.ITEMS_COMBINED) {
                    config.hudItemsX = (int) (mouseX - dragOffsetX);
                    config.hudItemsY = (int) (mouseY - dragOffsetY);
                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(field_22787, config) * config.hudItemsScale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * config.hudItemsScale);
                    config.hudItemsX = Math.max(0, Math.min(field_22789 - w, config.hudItemsX));
                    config.hudItemsY = Math.max(0, Math.min(field_22790 - h, config.hudItemsY));
                } else if (dragTarget == DragTarget.ITEMS_SPLIT) {
                    config.hudItemsX = (int) (mouseX - dragOffsetX);
                    config.hudItemsY = (int) (mouseY - dragOffsetY);
                    int w = (int) (HudOverlay.getItemsWidth(config) * config.hudItemsScale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * config.hudItemsScale);
                    config.hudItemsX = Math.max(0, Math.min(field_22789 - w, config.hudItemsX));
                    config.hudItemsY = Math.max(0, Math.min(field_22790 - h, config.hudItemsY));
                } else if (dragTarget == DragTarget.ARMOR) {
                    config.hudArmorX = (int) (mouseX - dragOffsetX);
                    config.hudArmorY = (int) (mouseY - dragOffsetY);
                    int w = (int) (HudOverlay.getArmorWidth() * config.hudArmorScale);
                    int h = (int) (HudOverlay.getArmorHeight() * config.hudArmorScale);
                    config.hudArmorX = Math.max(0, Math.min(field_22789 - w, config.hudArmorX));
                    config.hudArmorY = Math.max(0, Math.min(field_22790 - h, config.hudArmorY));
                }
            }
            // Every drag while a target is held is consumed here, so the superclass never receives
            // it.
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Ends a move or resize and saves once per gesture, not on every drag step.
        if (dragTarget != DragTarget.NONE) {
            dragTarget = DragTarget.NONE;
            resizeCorner = ResizeCorner.NONE;
            config.save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling has no corner test; it changes the scale of the first box under the cursor, in
        // the same order as the press handler.
        if (config.hudEnabled) {
            if (config.hudShowMacros) {
                float scale = config.hudMacrosScale;
                int w = (int) (HudOverlay.getMacrosWidth() * scale);
                int h = (int) (HudOverlay.getMacrosHeight() * scale);
                if (mouseX >= config.hudMacrosX && mouseX <= config.hudMacrosX + w
                    && mouseY >= config.hudMacrosY && mouseY <= config.hudMacrosY + h) {
                    // Each scroll unit adds 0.05, clamped to 0.5–2.0, and the position stays put,
                    // so the box grows from its top-left. Example: 1.00 with verticalAmount 1
                    // becomes 1.05, and 1.98 with 1 stops at 2.00.
                    config.hudMacrosScale = Math.max(0.50f, Math.min(2.00f, config.hudMacrosScale + (float) verticalAmount * 0.05f));
                    config.save();
                    return true;
                }
            }

            if (!config.hudSplitModules) {
                if (config.hudShowItems || config.hudShowArmor) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(field_22787, config) * scale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                    if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w
                        && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                        config.hudItemsScale = Math.max(0.50f, Math.min(2.00f, config.hudItemsScale + (float) verticalAmount * 0.05f));
                        config.save();
                        return true;
                    }
                }
            } else {
                if (config.hudShowItems) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                    if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w
                        && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                        config.hudItemsScale = Math.max(0.50f, Math.min(2.00f, config.hudItemsScale + (float) verticalAmount * 0.05f));
                        config.save();
                        return true;
                    }
                }
                if (config.hudShowArmor) {
                    float scale = config.hudArmorScale;
                    int w = (int) (HudOverlay.getArmorWidth() * scale);
                    int h = (int) (HudOverlay.getArmorHeight() * scale);
                    if (mouseX >= config.hudArmorX && mouseX <= config.hudArmorX + w
                        && mouseY >= config.hudArmorY && mouseY <= config.hudArmorY + h) {
                        config.hudArmorScale = Math.max(0.50f, Math.min(2.00f, config.hudArmorScale + (float) verticalAmount * 0.05f));
                        config.save();
                        return true;
                    }
                }
            }
        }
        // Scrolling outside every box goes to the superclass unchanged.
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Reached from the Done button and from a secondary-button press. It saves first, so the
     * config is written even when field_22787 is null and the switch back to parent is skipped.
     */
    @Override
    public void method_25419() {
        config.save();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
