// Stand-in for the game's PlayerEntity (intermediary class_1657): a player with an inventory.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 playerScreenHandler = new class_1723(inventory);
    public class_1703 currentScreenHandler = playerScreenHandler;

    public class_1657() {
        super("player", 0.6, 1.8);
    }

    @Override
    public double getEyeHeight() {
        return 1.62;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.method_67532());
    }

    @Override
    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot.inventoryIndex);
    }

    /**
     * The body is empty here, whereas the game shows the message in chat, or above the hotbar when
     * overlay is true.
     */
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
