// Stand-in for the game's Block (intermediary class_2248).
package net.minecraft;

public class class_2248 {
    private final String name;
    private final boolean replaceable;
    private final class_2680 defaultState;

    public class_2248(String name, boolean replaceable) {
        this.name = name;
        this.replaceable = replaceable;
        this.defaultState = new class_2680(this, 0);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    /**
     * Gives "stone" where the game's Block gives "Block{minecraft:stone}".
     */
    @Override
    public String toString() {
        return name;
    }
}
