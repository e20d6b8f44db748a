package dev.jalsarel.legitcrystalmacro.util;

import net.minecraft.class_332;

public final class RenderUtil {
    private RenderUtil() {
    }

    /**
     * Draws a border of borderWidth in borderColor around a fill in fillColor; no pixel is drawn
     * twice.
     */
    public static void drawRectWithBorder(class_332 context, int x, int y, int width, int height, int borderWidth,
            int borderColor, int fillColor) {
        int right = x + width;
        int bottom = y + height;
        context.method_25294(x, y, right, y + borderWidth, borderColor);
        context.method_25294(x, bottom - borderWidth, right, bottom, borderColor);
        context.method_25294(x, y + borderWidth, x + borderWidth, bottom - borderWidth, borderColor);
        context.method_25294(right - borderWidth, y + borderWidth, right, bottom - borderWidth, borderColor);
        context.method_25294(x + borderWidth, y + borderWidth, right - borderWidth, bottom - borderWidth, fillColor);
    }

    /**
     * Moves each ARGB channel from "from" towards "to" by t (0 gives from, 1 gives to).
     */
    public static int interpolateColor(int from, int to, float t) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= (Math.round(a + (b - a) * t) & 0xFF) << shift;
        }
        return result;
    }
}
