// Stand-in for the game's PlayerInventory (intermediary class_1661): slots 0-8 hotbar, 9-35 main,
// 36-39 armor (feet to head), 40 off hand, and the selected hotbar slot. A change of the selected
// slot is what the server is told, so it is printed.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] stacks = new class_1799[41];
    private int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Not a hotbar slot: " + slot);
        if (slot != selectedSlot) {
            selectedSlot = slot;
            class_310.log("[SLOT] selected hotbar slot " + slot + " (" + stacks[slot] + ")");
        }
    }
}
