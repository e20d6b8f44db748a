// Stand-in for the game's DrawContext (intermediary class_332), in place of the renderer: it
// records what is drawn (fills, texts with colour, items), at screen positions after the matrix
// stack (the real JOML Matrix3x2fStack), so that a run or a test can read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public record Item(class_1799 stack, int x, int y) {
    }

    public final List<Record> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private Vector2f at(float x, float y) {
        return matrices.transformPosition(x, y, new Vector2f());
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector2f a = at(x1, y1);
        Vector2f b = at(x2, y2);
        drawn.add(new Fill(Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        Vector2f a = at(x, y);
        drawn.add(new Text(text.getString(), Math.round(a.x), Math.round(a.y), color));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_1727(text.getString()) / 2, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        Vector2f a = at(x, y);
        drawn.add(new Item(stack, Math.round(a.x), Math.round(a.y)));
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Record r : drawn) {
            if (r instanceof Text t) texts.add(t.text());
        }
        return texts;
    }
}
