/*
 * Lets the player move and rescale the HUD boxes stored in MacroConfig by dragging them, dragging
 * their corners, or scrolling over them. Rendering, hit-testing, dragging and scrolling each
 * rebuild every box from the config position and scale multiplied by the unscaled sizes HudOverlay
 * reports, so the config is the only shared layout state. A press picks one target and records
 * either a grab offset or a fixed opposite corner in the drag fields. Drag events then rewrite the
 * config position and scale live, and the release clears the gesture and saves. Scroll changes and
 * closing also save, and closing returns to the parent screen.
 */
package dev.jalsarel.legitcrystalmacro.gui;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.RenderUtil;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

/**
 * Which boxes exist depends on config flags. With hudSplitModules off, items and armor share one
 * box at hudItemsX/Y scaled by hudItemsScale. With it on, each gets its own box. The macros box is
 * independent in both modes.
 */
public final class HudEditorScreen extends class_437 {

    /**
     * Screen shown again when this editor closes.
     */
    private final class_437 parent;
    private final MacroConfig config;

    /**
     * Identifies which box the current gesture affects; NONE means no press is in progress.
     * ITEMS_COMBINED and ITEMS_SPLIT write the same hudItems fields and differ only in which
     * HudOverlay size methods give the box size.
     */
    private enum DragTarget { NONE, MACROS, ITEMS_COMBINED, ITEMS_SPLIT, ARMOR }
    /**
     * Corner grabbed for a resize. NONE while dragTarget is set means the gesture moves the box
     * instead.
     */
    private enum ResizeCorner { NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    private DragTarget dragTarget = DragTarget.NONE;
    private ResizeCorner resizeCorner = ResizeCorner.NONE;
    /**
     * Mouse position relative to the box's top-left at press time, so a moved box keeps its grab
     * point instead of snapping its corner to the cursor.
     */
    private double dragOffsetX = 0;
    private double dragOffsetY = 0;

    // For resizing: track original dimensions and anchor corner
    private double fixedAnchorX = 0;
    /**
     * With fixedAnchorX, the corner opposite the grabbed one in screen coordinates. The box is
     * rebuilt around this point on every resize event, unless screen clamping pushes it away.
     */
    private double fixedAnchorY = 0;
    /**
     * Diagonal of the unscaled box; the cursor's distance from the anchor divided by this gives
     * the new scale.
     */
    private double baseDiagonal = 0;
    /**
     * Unscaled width and height captured at press, so each drag event scales from them rather than
     * compounding on the previous event.
     */
    private double baseWidth = 0;
    private double baseHeight = 0;

    public HudEditorScreen(class_437 parent, MacroConfig config) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // Both buttons share one centred row 100 + 10 + 100 = 210 pixels wide, so on an 854-wide
        // screen startX is (854 - 210) / 2 = 322, and the row sits 40 pixels above the bottom
        // edge.
        int btnW = 100;
        int btnH = 20;
        int gap = 10;
        int totalW = (btnW * 2) + gap;
        int startX = (this.field_22789 - totalW) / 2;
        int startY = this.field_22790 - 40;

        // Done goes through method_25419, which saves and then shows the parent screen.
        method_37063(new HudEditorButtonWidget(startX, startY, btnW, btnH, class_2561.method_43470("Done"), b -> method_25419()));

        String gridText = config.hudItemsGrid ? "Grid: ON" : "Grid: OFF";
        // The toggle flips hudItemsGrid, saves at once and relabels itself from the new value, so
        // the label stays correct without rebuilding the screen.
        method_37063(new HudEditorButtonWidget(startX + btnW + gap, startY, btnW, btnH, class_2561.method_43470(gridText), b -> {
            config.hudItemsGrid = !config.hudItemsGrid;
            config.save();
            b.method_25355(class_2561.method_43470(config.hudItemsGrid ? "Grid: ON" : "Grid: OFF"));
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Translucent black wash (alpha 0x55) over the whole screen before the outlines, so the
        // boxes stand out.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x55000000);

        // While the HUD is disabled no outlines are drawn, and only what the superclass call
        // renders remains.
        if (config.hudEnabled) {
            if (!config.hudSplitModules) {
                // In combined mode one box stands for both items and armor, so it is outlined when
                // either is visible and uses the items position and scale.
                if (config.hudShowItems || config.hudShowArmor) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(this.field_22787, config) * scale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                    drawOutlineWithHandles(context, config.hudItemsX, config.hudItemsY, w, h, scale);
                }
            } else {
                // Draw Split Items bounds if enabled
                if (config.hudShowItems) {
                    float scale = config.hudItemsScale;
                    int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                    drawOutlineWithHandles(context, config.hudItemsX, config.hudItemsY, w, h, scale);
                }
                
                if (config.hudShowArmor) {
                    float scale = config.hudArmorScale;
                    // Armor size is read without passing config, and its scale comes from
                    // hudArmorScale alone.
                    int w = (int) (HudOverlay.getArmorWidth() * scale);
                    int h = (int) (HudOverlay.getArmorHeight() * scale);
                    drawOutlineWithHandles(context, config.hudArmorX, config.hudArmorY, w, h, scale);
                }
            }

            // Draw Macros bounds if enabled
            if (config.hudShowMacros) {
                float scale = config.hudMacrosScale;
                int w = (int) (HudOverlay.getMacrosWidth() * scale);
                int h = (int) (HudOverlay.getMacrosHeight() * scale);
                drawOutlineWithHandles(context, config.hudMacrosX, config.hudMacrosY, w, h, scale);
            }
        }

        // The superclass render comes last, so whatever it draws lands on top of the wash and
        // outlines.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws a 1-pixel cyan frame, a handle on each corner and a centred scale label. w and h
     * arrive already scaled, and all coordinates are truncated to ints for the fill calls.
     */
    private void drawOutlineWithHandles(class_332 context, double x, double y, double w, double h, float scale) {
        int cyan = 0xFF00FFFF;
        
        // Outline
        context.method_25294((int) x, (int) y, (int) (x + w), (int) (y + 1), cyan);
        context.method_25294((int) x, (int) (y + h - 1), (int) (x + w), (int) (y + h), cyan);
        context.method_25294((int) x, (int) y, (int) (x + 1), (int) (y + h), cyan);
        context.method_25294((int) (x + w - 1), (int) y, (int) (x + w), (int) (y + h), cyan);

        // Corner Handles (squares)
        int size = 6;
        // size / 2 is the integer 3, so each handle spans from corner - 3 up to corner + 4
        // exclusive: a 7-pixel square centred on the corner. These are the spots checkCornerClick
        // accepts within 8 pixels.
        context.method_25294((int) (x - size / 2), (int) (y - size / 2), (int) (x + size / 2 + 1), (int) (y + size / 2 + 1), cyan); // TL
        context.method_25294((int) (x + w - size / 2), (int) (y - size / 2), (int) (x + w + size / 2 + 1), (int) (y + size / 2 + 1), cyan); // TR
        context.method_25294((int) (x - size / 2), (int) (y + h - size / 2), (int) (x + size / 2 + 1), (int) (y + h + size / 2 + 1), cyan); // BL
        context.method_25294((int) (x + w - size / 2), (int) (y + h - size / 2), (int) (x + w + size / 2 + 1), (int) (y + h + size / 2 + 1), cyan); // BR

        // Scale label below the element
        String helper = String.format("Scale: %.2fx", scale);
        // The label is centred by offsetting half the width difference. A 60-pixel box with a
        // 70-pixel label starts the label 5 pixels left of x. Drawing it 6 pixels below the bottom
        // edge clears the bottom handles, which end at y + h + 4. Scale 1.25 reads "Scale: 1.25x".
        int helperW = this.field_22793.method_1727(helper);
        context.method_27535(this.field_22793, class_2561.method_43470(helper), (int) (x + (w - helperW) / 2.0), (int) (y + h + 6), 0xFFFFAA00);
    }

    /**
     * Tests the corners in the order top-left, top-right, bottom-left, bottom-right, each within
     * an 8-pixel radius. The first hit starts a resize anchored at the opposite corner. On a box
     * narrower or shorter than 16 pixels two radii overlap, and the earlier corner wins. baseW and
     * baseH are the unscaled sizes passed on for the scale math.
     */
    private boolean checkCornerClick(double mx, double my, double x, double y, double w, double h, DragTarget target, double baseW, double baseH) {
        double tolerance = 8.0;
        
        if (distance(mx, my, x, y) <= tolerance) { // TL
            startResizing(target, ResizeCorner.TOP_LEFT, x + w, y + h, baseW, baseH);
            return true;
        } else if (distance(mx, my, x + w, y) <= tolerance) { // TR
            startResizing(target, ResizeCorner.TOP_RIGHT, x, y + h, baseW, baseH);
            return true;
        } else if (distance(mx, my, x, y + h) <= tolerance) { // BL
            startResizing(target, ResizeCorner.BOTTOM_LEFT, x + w, y, baseW, baseH);
            return true;
        } else if (distance(mx, my, x + w, y + h) <= tolerance) { // BR
            startResizing(target, ResizeCorner.BOTTOM_RIGHT, x, y, baseW, baseH);
            return true;
        }
        return false;
    }

    /**
     * Euclidean distance, used both for handle hit-testing and for measuring a resize drag against
     * the anchor.
     */
    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Records everything a resize needs, so later drag events work only from these fields. With a
     * 100 × 60 base the diagonal is about 116.62, so a cursor 175 pixels from the anchor later
     * gives scale 1.50.
     */
    private void startResizing(DragTarget target, ResizeCorner corner, double oppX, double oppY, double baseW, double baseH) {
        this.dragTarget = target;
        this.resizeCorner = corner;
        this.fixedAnchorX = oppX;
        this.fixedAnchorY = oppY;
        this.baseWidth = baseW;
        this.baseHeight = baseH;
        this.baseDiagonal = Math.sqrt(baseW * baseW + baseH * baseH);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Right click anywhere, even over a box, leaves the editor.
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            method_25419();
            return true;
        }

        double mx = click.comp_4798();
        double my = click.comp_4799();

        // With the HUD disabled, presses go straight to the superclass.
        if (!config.hudEnabled) return super.method_25402(click, doubled);

        // Check Macros bounds for resizing corner handles
        if (config.hudShowMacros) {
            float scale = config.hudMacrosScale;
            double baseW = HudOverlay.getMacrosWidth();
            double baseH = HudOverlay.getMacrosHeight();
            // Corner tests use exact double sizes, while the interior tests below truncate to
            // ints, so the two boundaries can differ by under a pixel.
            double w = baseW * scale;
            double h = baseH * scale;
            if (checkCornerClick(mx, my, config.hudMacrosX, config.hudMacrosY, w, h, DragTarget.MACROS, baseW, baseH)) return true;
        }
        
        if (!config.hudSplitModules) {
            if (config.hudShowItems || config.hudShowArmor) {
                float scale = config.hudItemsScale;
                double baseW = HudOverlay.getCombinedItemsArmorWidth(this.field_22787, config);
                double baseH = HudOverlay.getCombinedItemsArmorHeight(config);
                double w = baseW * scale;
                double h = baseH * scale;
                if (checkCornerClick(mx, my, config.hudItemsX, config.hudItemsY, w, h, DragTarget.ITEMS_COMBINED, baseW, baseH)) return true;
            }
        } else {
            // Check Split Items bounds
            if (config.hudShowItems) {
                float scale = config.hudItemsScale;
                double baseW = HudOverlay.getItemsWidth(config);
                double baseH = HudOverlay.getItemsHeight(config);
                double w = baseW * scale;
                double h = baseH * scale;
                if (checkCornerClick(mx, my, config.hudItemsX, config.hudItemsY, w, h, DragTarget.ITEMS_SPLIT, baseW, baseH)) return true;
            }
            
            // Check Armor bounds
            if (config.hudShowArmor) {
                float scale = config.hudArmorScale;
                double baseW = HudOverlay.getArmorWidth();
                double baseH = HudOverlay.getArmorHeight();
                double w = baseW * scale;
                double h = baseH * scale;
                if (checkCornerClick(mx, my, config.hudArmorX, config.hudArmorY, w, h, DragTarget.ARMOR, baseW, baseH)) return true;
            }
        }

        // Inside click / drag (moving the element)
        if (config.hudShowMacros) {
            float scale = config.hudMacrosScale;
            int w = (int) (HudOverlay.getMacrosWidth() * scale);
            int h = (int) (HudOverlay.getMacrosHeight() * scale);
            // Both edges are inclusive. A hit starts a move by storing the grab offset and
            // clearing any leftover corner.
            if (mx >= config.hudMacrosX && mx <= config.hudMacrosX + w && my >= config.hudMacrosY && my <= config.hudMacrosY + h) {
                this.dragTarget = DragTarget.MACROS;
                this.resizeCorner = ResizeCorner.NONE;
                this.dragOffsetX = mx - config.hudMacrosX;
                this.dragOffsetY = my - config.hudMacrosY;
                return true;
            }
        }

        // The combined box is tested against hudItemsX/Y and hudItemsScale, the same rectangle the
        // render pass outlines.
        if (!config.hudSplitModules) {
            if (config.hudShowItems || config.hudShowArmor) {
                float scale = config.hudItemsScale;
                int w = (int) (HudOverlay.getCombinedItemsArmorWidth(this.field_22787, config) * scale);
                int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                if (mx >= config.hudItemsX && mx <= config.hudItemsX + w && my >= config.hudItemsY && my <= config.hudItemsY + h) {
                    this.dragTarget = DragTarget.ITEMS_COMBINED;
                    this.resizeCorner = ResizeCorner.NONE;
                    this.dragOffsetX = mx - config.hudItemsX;
                    this.dragOffsetY = my - config.hudItemsY;
                    return true;
                }
            }
        } else {
            if (config.hudShowItems) {
                float scale = config.hudItemsScale;
                int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                if (mx >= config.hudItemsX && mx <= config.hudItemsX + w && my >= config.hudItemsY && my <= config.hudItemsY + h) {
                    this.dragTarget = DragTarget.ITEMS_SPLIT;
                    this.resizeCorner = ResizeCorner.NONE;
                    this.dragOffsetX = mx - config.hudItemsX;
                    this.dragOffsetY = my - config.hudItemsY;
                    return true;
                }
            }

            if (config.hudShowArmor) {
                float scale = config.hudArmorScale;
                int w = (int) (HudOverlay.getArmorWidth() * scale);
                int h = (int) (HudOverlay.getArmorHeight() * scale);
                if (mx >= config.hudArmorX && mx <= config.hudArmorX + w && my >= config.hudArmorY && my <= config.hudArmorY + h) {
                    this.dragTarget = DragTarget.ARMOR;
                    this.resizeCorner = ResizeCorner.NONE;
                    this.dragOffsetX = mx - config.hudArmorX;
                    this.dragOffsetY = my - config.hudArmorY;
                    return true;
                }
            }
        }

        // Boxes are tested before this call, so a press on a box covering a button is consumed by
        // the box.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (this.dragTarget != DragTarget.NONE) {
            double mx = click.comp_4798();
            double my = click.comp_4799();

            if (this.resizeCorner != ResizeCorner.NONE) {
                // Resizing mode: anchor corner is fixed, calculate new scale based on distance
                double dist = distance(mx, my, fixedAnchorX, fixedAnchorY);
                // Scale is the cursor's distance from the anchor over the base diagonal, so only
                // how far the drag reaches matters, not its direction. With base 100 × 60
                // (diagonal ≈ 116.62), a cursor 175 pixels away gives 1.50, then it is clamped to
                // the same 0.5–2.0 range scrolling uses.
                float newScale = (float) (dist / baseDiagonal);
                // Clamp scale between 0.5 and 2.0
                newScale = Math.max(0.5f, Math.min(2.0f, newScale));

                // Sizes come from the base captured at press, so each event sets an absolute scale
                // rather than adding to the last one.
                double wNew = baseWidth * newScale;
                double hNew = baseHeight * newScale;

                // Recalculate top-left (x, y) based on fixed anchor and corner type
                double xNew = 0, yNew = 0;
                // The anchor is the corner opposite the grabbed one, so the top-left is found by
                // stepping back by the new size on the sides that move. With anchor (300, 200) and
                // a 150 × 90 result, TOP_LEFT gives (150, 110), while BOTTOM_RIGHT keeps (300,
                // 200).
                switch (resizeCorner) {
                    case TOP_LEFT: xNew = fixedAnchorX - wNew; yNew = fixedAnchorY - hNew; break;
                    case TOP_RIGHT: xNew = fixedAnchorX; yNew = fixedAnchorY - hNew; break;
                    case BOTTOM_LEFT: xNew = fixedAnchorX - wNew; yNew = fixedAnchorY; break;
                    case BOTTOM_RIGHT: xNew = fixedAnchorX; yNew = fixedAnchorY; break;
                }

                // Constrainment to screen bounds
                xNew = Math.max(0, Math.min(this.field_22789 - wNew, xNew));
                // Clamping keeps the whole scaled box on screen by shifting it. Near an edge this
                // moves the box off its anchor rather than reducing the scale.
                yNew = Math.max(0, Math.min(this.field_22790 - hNew, yNew));

                // Positions are truncated to ints when stored, and both items targets write the
                // same items fields.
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
                // Moving mode
                if (dragTarget == DragTarget.MACROS) {
                    // Moving keeps the grab offset, then clamps so the box at its current scale
                    // stays fully on screen. For example, a 120-wide box on an 854-wide screen can
                    // go no further right than x = 734.
                    config.hudMacrosX = (int) (mx - dragOffsetX);
                    config.hudMacrosY = (int) (my - dragOffsetY);

                    int w = (int) (HudOverlay.getMacrosWidth() * config.hudMacrosScale);
                    int h = (int) (HudOverlay.getMacrosHeight() * config.hudMacrosScale);
                    config.hudMacrosX = Math.max(0, Math.min(this.field_22789 - w, config.hudMacrosX));
                    config.hudMacrosY = Math.max(0, Math.min(this.field_22790 - h, config.hudMacrosY));
                } else if (dragTarget == DragTarget.ITEMS_COMBINED) {
                    config.hudItemsX = (int) (mx - dragOffsetX);
                    config.hudItemsY = (int) (my - dragOffsetY);

                    int w = (int) (HudOverlay.getCombinedItemsArmorWidth(this.field_22787, config) * config.hudItemsScale);
                    int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * config.hudItemsScale);
                    config.hudItemsX = Math.max(0, Math.min(this.field_22789 - w, config.hudItemsX));
                    config.hudItemsY = Math.max(0, Math.min(this.field_22790 - h, config.hudItemsY));
                } else if (dragTarget == DragTarget.ITEMS_SPLIT) {
                    config.hudItemsX = (int) (mx - dragOffsetX);
                    config.hudItemsY = (int) (my - dragOffsetY);

                    int w = (int) (HudOverlay.getItemsWidth(config) * config.hudItemsScale);
                    int h = (int) (HudOverlay.getItemsHeight(config) * config.hudItemsScale);
                    config.hudItemsX = Math.max(0, Math.min(this.field_22789 - w, config.hudItemsX));
                    config.hudItemsY = Math.max(0, Math.min(this.field_22790 - h, config.hudItemsY));
                } else if (dragTarget == DragTarget.ARMOR) {
                    config.hudArmorX = (int) (mx - dragOffsetX);
                    config.hudArmorY = (int) (my - dragOffsetY);

                    int w = (int) (HudOverlay.getArmorWidth() * config.hudArmorScale);
                    int h = (int) (HudOverlay.getArmorHeight() * config.hudArmorScale);
                    config.hudArmorX = Math.max(0, Math.min(this.field_22789 - w, config.hudArmorX));
                    config.hudArmorY = Math.max(0, Math.min(this.field_22790 - h, config.hudArmorY));
                }
            }
            // Returning true while a gesture is active keeps drag events from reaching the
            // superclass.
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Release ends any gesture and saves once, so a drag is written a single time rather than
        // on every movement. Releases with no gesture go to the superclass.
        if (this.dragTarget != DragTarget.NONE) {
            this.dragTarget = DragTarget.NONE;
            this.resizeCorner = ResizeCorner.NONE;
            config.save();
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling over a box changes its scale by 0.05 per unit of vertical amount, then clamps
        // to 0.5–2.0 and saves at once. An amount of 1 turns 1.00 into 1.05, and -1 turns it into
        // 0.95. Only the first box hit changes, macros first. Its top-left stays put, so it grows
        // right and down and is not clamped to the screen here. The horizontal amount is ignored.
        if (!config.hudEnabled) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        if (config.hudShowMacros) {
            float scale = config.hudMacrosScale;
            int w = (int) (HudOverlay.getMacrosWidth() * scale);
            int h = (int) (HudOverlay.getMacrosHeight() * scale);
            if (mouseX >= config.hudMacrosX && mouseX <= config.hudMacrosX + w && mouseY >= config.hudMacrosY && mouseY <= config.hudMacrosY + h) {
                config.hudMacrosScale = Math.max(0.5f, Math.min(2.0f, config.hudMacrosScale + (float) verticalAmount * 0.05f));
                config.save();
                return true;
            }
        }

        if (!config.hudSplitModules) {
            if (config.hudShowItems || config.hudShowArmor) {
                float scale = config.hudItemsScale;
                int w = (int) (HudOverlay.getCombinedItemsArmorWidth(this.field_22787, config) * scale);
                int h = (int) (HudOverlay.getCombinedItemsArmorHeight(config) * scale);
                if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                    config.hudItemsScale = Math.max(0.5f, Math.min(2.0f, config.hudItemsScale + (float) verticalAmount * 0.05f));
                    config.save();
                    return true;
                }
            }
        } else {
            if (config.hudShowItems) {
                float scale = config.hudItemsScale;
                int w = (int) (HudOverlay.getItemsWidth(config) * scale);
                int h = (int) (HudOverlay.getItemsHeight(config) * scale);
                if (mouseX >= config.hudItemsX && mouseX <= config.hudItemsX + w && mouseY >= config.hudItemsY && mouseY <= config.hudItemsY + h) {
                    config.hudItemsScale = Math.max(0.5f, Math.min(2.0f, config.hudItemsScale + (float) verticalAmount * 0.05f));
                    config.save();
                    return true;
                }
            }

            if (config.hudShowArmor) {
                float scale = config.hudArmorScale;
                int w = (int) (HudOverlay.getArmorWidth() * scale);
                int h = (int) (HudOverlay.getArmorHeight() * scale);
                if (mouseX >= config.hudArmorX && mouseX <= config.hudArmorX + w && mouseY >= config.hudArmorY && mouseY <= config.hudArmorY + h) {
                    config.hudArmorScale = Math.max(0.5f, Math.min(2.0f, config.hudArmorScale + (float) verticalAmount * 0.05f));
                    config.save();
                    return true;
                }
            }
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25419() {
        // Saves before leaving, so the layout persists whether the editor is closed by Done or by
        // right click. The parent screen is shown only when field_22787 is set.
        config.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Button that draws itself with custom colours and passes itself to its callback, which is how
     * the Grid button relabels itself.
     */
    private final class HudEditorButtonWidget extends class_339 {
        private final Consumer<HudEditorButtonWidget> onPress;

        private HudEditorButtonWidget(int x, int y, int width, int height, class_2561 message, Consumer<HudEditorButtonWidget> onPress) {
            super(x, y, width, height, message);
            this.onPress = onPress;
        }

        @Override
        public void method_25348(class_11909 click, boolean doubled) {
            // The feedback call needs field_22787 and is skipped when it is null, but onPress
            // still runs either way.
            if (HudEditorScreen.this.field_22787 != null) {
                method_25354(HudEditorScreen.this.field_22787.method_1483());
            }
            onPress.accept(this);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            method_37021(builder);
        }

        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            // The button is highlighted when either of the inherited states method_25367 or
            // method_49606 is true, and all three colours switch together.
            boolean hovered = method_25367() || method_49606();

            int bgColor = hovered ? 0xFF202028 : 0xFF15151C;
            int borderColor = hovered ? 0xFF42424F : 0xFF2E2E38;
            int textColor = hovered ? 0xFFFFFFFF : 0xFFC7C7D1;

            RenderUtil.drawRectWithBorder(context, method_46426(), method_46427(), this.field_22758, this.field_22759, 1, borderColor, bgColor);

            // Text is drawn at the horizontal centre, and (height - 8) / 2 places it 6 pixels down
            // on the 20-pixel buttons used here.
            context.method_27534(
                    HudEditorScreen.this.field_22793,
                    method_25369(),
                    method_46426() + (this.field_22758 / 2),
                    method_46427() + (this.field_22759 - 8) / 2,
                    textColor
            );
        }
    }
}
