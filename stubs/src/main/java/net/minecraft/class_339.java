// Stand-in for the game's ClickableWidget (intermediary class_339): a rectangle with a message,
// hovered while the mouse is over it, clicked with the left button.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    public int field_22758;
    public int field_22759;
    private class_2561 message;
    private boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_25367() {
        return hovered;
    }

    public boolean method_49606() {
        return false;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Tracks hover and draws even when hidden; the game's widget does neither while it is not
        // visible.
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public boolean method_25402(class_11909 click, boolean doubled) {
        // Skips the game's active and visible checks and its click sound, so any left click inside
        // the bounds reaches method_25348.
        if (click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25348(click, doubled);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubled) {
    }

    public void method_25354(class_1144 soundManager) {
    }

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }
}
