// Stand-in for the game's DataComponentTypes (intermediary class_9334): only FOOD is used.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<Object> field_50075 = new class_9331<>("food");

    private class_9334() {
    }
}
