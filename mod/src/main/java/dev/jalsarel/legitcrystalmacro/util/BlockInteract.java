package dev.jalsarel.legitcrystalmacro.util;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4969;

public final class BlockInteract {
    private BlockInteract() {
    }

    public static boolean isBlockAt(class_310 client, class_2338 pos, class_2248 block) {
        return client.field_1687.method_8320(pos).method_27852(block);
    }

    /**
     * Uses the item in the given hand on the hit block, as a right click would, then swings that
     * hand when asked.
     */
    public static void interact(class_310 client, class_3965 hit, class_1268 hand, boolean swing) {
        client.field_1761.method_2896(client.field_1724, hand, hit);
        if (swing) {
            client.field_1724.method_6104(hand);
        }
    }

    public static boolean isChargedAnchor(class_310 client, class_2338 pos) {
        return anchorCharges(client, pos) > 0;
    }

    public static boolean isUnchargedAnchor(class_310 client, class_2338 pos) {
        return anchorCharges(client, pos) == 0;
    }

    /**
     * Returns the charges of the respawn anchor at pos, or -1 when there is none.
     */
    private static int anchorCharges(class_310 client, class_2338 pos) {
        class_2680 state = client.field_1687.method_8320(pos);
        return state.method_27852(class_2246.field_23152) ? state.method_11654(class_4969.field_23153) : -1;
    }
}
