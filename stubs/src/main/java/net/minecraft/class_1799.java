// Stand-in for the game's ItemStack (intermediary class_1799): an item, a count and damage.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void decrement(int amount) {
        count -= amount;
    }

    public boolean method_7963() {
        return !method_7960() && item.getMaxDamage() > 0;
    }

    public int method_7936() {
        return method_7960() ? 0 : item.getMaxDamage();
    }

    public int method_7919() {
        return damage;
    }

    /**
     * The damage is stored unclamped here, whereas the game clamps it to 0 through the maximum
     * damage.
     */
    public void setDamage(int damage) {
        this.damage = damage;
    }

    /**
     * Only the food component is known here, so any other type gives false.
     */
    public boolean method_57826(class_9331<?> type) {
        return type == class_9334.field_50075 && !method_7960() && item.isFood();
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
