// Stand-in for the game's HandledScreen (intermediary class_465): a 176x166 screen showing its
// handler's slots; rendering draws their items and remembers the slot under the mouse.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected class_1735 field_2787;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = null;
        for (class_1735 slot : field_2797.slots) {
            int x = field_2776 + slot.x;
            int y = field_2800 + slot.y;
            context.method_51427(slot.method_7677(), x, y);
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) field_2787 = slot;
        }
    }
}
