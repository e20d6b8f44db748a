package dev.jalsarel.legitcrystalmacro.macro;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.InventoryUtil;

import java.lang.reflect.Field;

import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_465;

public final class HoverTotem {
    private int remainingDelay;
    private boolean wasScreenOpen = false;

    public void tick(class_310 client, MacroConfig config) {
        if (!config.hoverTotemEnabled) {
            reset();
            return;
        }

        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            reset();
            return;
        }

        boolean isScreenOpen = client.field_1755 instanceof class_465<?>;

        // Handle auto-switch when a screen opens
        if (isScreenOpen && !wasScreenOpen) {
            if (config.hoverTotemAutoSwitch) {
                InventoryUtil.switchToSlot(client, config.hoverTotemHotbarSlot - 1);
            }
        }
        wasScreenOpen = isScreenOpen;

        if (!isScreenOpen) {
            resetDelay(config);
            return;
        }

        class_465<?> handledScreen = (class_465<?>) client.field_1755;

        class_1735 focusedSlot = getFocusedSlotSafe(handledScreen);
        if (focusedSlot == null)
            return;

        // Slots of the player inventory must map to indices 0-35
        if (focusedSlot.field_7871 instanceof class_1661) {
            int invIndex = focusedSlot.method_34266();
            if (invIndex < 0 || invIndex > 35) {
                return;
            }
        }

        // Validation
        if (!focusedSlot.method_7677().method_31574(class_1802.field_8288))
            return;

        if (remainingDelay > 0) {
            remainingDelay--;
            return;
        }

        // Client-side "already present" checks for offhand and configured hotbar
        int slotId = focusedSlot.field_7874;
        int syncId = handledScreen.method_17577().field_7763;

        if (!client.field_1724.method_6079().method_31574(class_1802.field_8288)) {
            // Swap to Offhand (Button 40)
            client.field_1761.method_2906(syncId, slotId, 40, class_1713.field_7791, client.field_1724);
            resetDelay(config);
            return;
        }

        if (config.hoverTotemHotbar) {
            int hotbarIndex = config.hoverTotemHotbarSlot - 1;
            if (!client.field_1724.method_31548().method_5438(hotbarIndex).method_31574(class_1802.field_8288)) {
                // Swap to Hotbar Index
                client.field_1761.method_2906(syncId, slotId, hotbarIndex, class_1713.field_7791, client.field_1724);
                resetDelay(config);
            }
        }
    }

    public void reset() {
        remainingDelay = 0;
        wasScreenOpen = false;
    }

    private void resetDelay(MacroConfig config) {
        remainingDelay = config.hoverTotemTickDelay;
    }

    private static Field focusedSlotField = null;

    private class_1735 getFocusedSlotSafe(class_465<?> screen) {
        if (focusedSlotField == null) {
            // Try the known names of the hovered slot field
            String[] fieldNames = {"focusedSlot", "field_2787", "hoveredSlot"};
            for (String name : fieldNames) {
                try {
                    focusedSlotField = class_465.class.getDeclaredField(name);
                    focusedSlotField.setAccessible(true);
                    break;
                } catch (NoSuchFieldException ignored) {}
            }
        }

        if (focusedSlotField != null) {
            try {
                return (class_1735) focusedSlotField.get(screen);
            } catch (Exception ignored) {}
        }

        return null;
    }
}
