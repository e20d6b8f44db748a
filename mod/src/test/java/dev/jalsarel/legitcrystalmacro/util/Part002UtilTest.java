package dev.jalsarel.legitcrystalmacro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsarel.legitcrystalmacro.Game;

import java.util.List;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

class Part002UtilTest {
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
    void sdfShaderCompilesAndDrawsThroughTheContext() {
        Game.CLIENT.render();
        while (GL11.glGetError() != GL11.GL_NO_ERROR) continue; // errors of earlier frames
        assertTrue(SdfShader.isAvailable());
        class_332 context = new class_332();
        SdfShader.drawRoundedRect(context, 10.7f, 20.2f, 100f, 20f, 4f, 0x80FF0000, 1f, 0xFFFFFFFF);
        assertEquals(List.of(new class_332.Fill(10, 20, 110, 40, 0x80FF0000)), context.drawn);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        assertEquals(0, GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
    }
}
