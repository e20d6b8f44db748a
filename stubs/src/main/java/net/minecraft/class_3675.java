// Stand-in for the game's InputUtil (intermediary class_3675): the kinds of input codes.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        field_1668,
        field_1671,
        field_1672
    }
}
