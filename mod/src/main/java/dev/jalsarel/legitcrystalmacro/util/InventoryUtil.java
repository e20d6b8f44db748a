package dev.jalsarel.legitcrystalmacro.util;

import net.minecraft.class_1792;
import net.minecraft.class_310;

public final class InventoryUtil {
    private InventoryUtil() {
    }

    /**
     * Returns the first hotbar slot (0-8) holding the item, or -1.
     */
    public static int findHotbarSlot(class_310 client, class_1792 item) {
        for (int slot = 0; slot < 9; slot++) {
            if (client.field_1724.method_31548().method_5438(slot).method_31574(item))
                return slot;
        }
        return -1;
    }

    /**
     * Selects a hotbar slot; returns false for a slot outside 0-8.
     */
    public static boolean switchToSlot(class_310 client, int slot) {
        if (slot < 0 || slot > 8)
            return false;
        client.field_1724.method_31548().method_61496(slot);
        return true;
    }

    public static boolean switchToItem(class_310 client, class_1792 item) {
        return switchToSlot(client, findHotbarSlot(client, item));
    }
}
