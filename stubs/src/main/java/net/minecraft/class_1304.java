// Stand-in for the game's EquipmentSlot (intermediary class_1304): the armor slots, each with its
// player inventory index.
package net.minecraft;

public enum class_1304 {
    field_6166(36),
    field_6172(37),
    field_6174(38),
    field_6169(39);

    public final int inventoryIndex;

    class_1304(int inventoryIndex) {
        this.inventoryIndex = inventoryIndex;
    }
}
