// Stand-in for the game's SlotActionType (intermediary class_1713): only SWAP is used.
package net.minecraft;

public enum class_1713 {
    field_7791;

    @Override
    public String toString() {
        return "SWAP";
    }
}
