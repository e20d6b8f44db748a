// Stand-in for the game's Item (intermediary class_1792): its name, the block it places, its
// durability and whether it is food.
package net.minecraft;

public class class_1792 {
    private final String name;
    private final class_2248 block;
    private final int maxDamage;
    private final boolean food;

    public class_1792(String name, class_2248 block, int maxDamage, boolean food) {
        this.name = name;
        this.block = block;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    public class_2248 getBlock() {
        return block;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isFood() {
        return food;
    }

    @Override
    public String toString() {
        return name;
    }
}
