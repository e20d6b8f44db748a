// Stand-in for the game's LivingEntity (intermediary class_1309): health, item use, held items.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0F;
    private boolean usingItem;

    public class_1309(String name, double width, double height) {
        super(name, width, height);
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_6079() {
        return class_1799.field_8037;
    }

    public class_1799 method_6118(class_1304 slot) {
        return class_1799.field_8037;
    }

    public boolean method_6115() {
        return usingItem;
    }

    public void setUsingItem(boolean usingItem) {
        this.usingItem = usingItem;
    }

    /**
     * The body is empty here, whereas the game starts the arm swing.
     */
    public void method_6104(class_1268 hand) {
    }

    public float method_6032() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }
}
