package dev.jalsarel.legitcrystalmacro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsarel.legitcrystalmacro.Game;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL20;

class SignatureAndShaderTest {
    @Test
    void configSignatureSignsAndVerifies() {
        String sig = ConfigSignatureUtil.computeSignature("a=1");
        assertEquals("79cbf196e84b7d0e3fc97a3e90f938b79798227816cd6e599aedbdf5e58db191", sig);
        assertTrue(ConfigSignatureUtil.verifySignature("a=1", sig));
        assertFalse(ConfigSignatureUtil.verifySignature("a=2", sig));
        assertFalse(ConfigSignatureUtil.verifySignature("a=1", sig.toUpperCase()));
        assertFalse(ConfigSignatureUtil.verifySignature("a=1", ""));
        assertFalse(ConfigSignatureUtil.verifySignature("a=1", null));
    }

    @Test
    void sdfShaderDrawsARoundedRectWithItsProgramAndTheContextsMatrix() {
        Game.CLIENT.render();
        while (GL11.glGetError() != GL11.GL_NO_ERROR) continue; // errors of earlier frames
        assertTrue(SdfShader.isAvailable());
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        class_332 context = new class_332();
        context.method_51448().translate(10, 20);
        // Spans 10.7..110.7 x 20.2..60.2 on the scaled screen, corner radius 20, border 4.
        SdfShader.drawRoundedRect(context, 0.7f, 0.2f, 100f, 40f, 20f, 0xFFFF0000, 4f, 0xFFFFFFFF);
        assertEquals(List.of(), context.drawn); // not the game's own square fill
        assertEquals(0xFFFF0000, pixel(60, 40));
        assertEquals(0xFFFFFFFF, pixel(60, 22.2));
        assertEquals(0xFF000000, pixel(12, 21)); // outside the rounded corner
        assertEquals(0xFF000000, pixel(60, 62));
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        assertEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
    }

    /** ARGB of the back buffer at a point of the scaled screen. */
    private static int pixel(double x, double y) {
        class_1041 window = Game.CLIENT.method_22683();
        int scale = window.method_4495();
        int[] argb = new int[1];
        GL11.glReadPixels((int) (x * scale), window.method_4507() - 1 - (int) (y * scale), 1, 1,
                GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, argb);
        return argb[0];
    }
}
