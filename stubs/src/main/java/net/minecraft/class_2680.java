// Stand-in for the game's BlockState (intermediary class_2680): a block and, for the respawn
// anchor, its charges (the only block property this stand-in has).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final int charges;

    class_2680(class_2248 block, int charges) {
        this.block = block;
        this.charges = charges;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_45474() {
        return block.isReplaceable();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (property != class_4969.field_23153 || !(block instanceof class_4969)) {
            throw new IllegalArgumentException("No property " + property + " on " + block);
        }
        return (T) Integer.valueOf(charges);
    }

    public <T extends Comparable<T>> class_2680 with(class_2769<T> property, T value) {
        method_11654(property);
        // Clamps the value into 0 to 4 and returns a new object on each call; the game throws on a
        // value the property does not allow and returns a shared state instance.
        return new class_2680(block, Math.max(0, Math.min(4, (Integer) value)));
    }

    @Override
    public String toString() {
        return block instanceof class_4969 ? block + "[charges=" + charges + "]" : block.toString();
    }
}
