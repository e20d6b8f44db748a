// Stand-in for the game's ScreenHandler (intermediary class_1703): a sync id and slots, each
// slot's id being its place in the list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final int field_7763;
    public final List<class_1735> slots = new ArrayList<>();

    public class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    protected void addSlot(class_1735 slot) {
        slot.field_7874 = slots.size();
        slots.add(slot);
    }
}
