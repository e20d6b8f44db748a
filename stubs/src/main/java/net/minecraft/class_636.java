// Stand-in for the game's ClientPlayerInteractionManager (intermediary class_636). It also does
// the server's part, plainly: placing blocks and end crystals, charging and exploding respawn
// anchors, destroying attacked end crystals and swapping slots. Each call is printed.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_638 world = client.field_1687;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = hand == class_1268.field_5808 ? player.method_6047() : player.method_6079();
        String result = null;
        if (state.method_27852(class_2246.field_23152)) {
            int charges = state.method_11654(class_4969.field_23153);
            if (stack.method_31574(class_1802.field_8801) && charges < 4) {
                world.method_8501(pos, state.with(class_4969.field_23153, charges + 1));
                stack.decrement(1);
                result = "charged respawn anchor to " + (charges + 1);
            } else if (charges > 0) {
                world.method_8501(pos, class_2246.field_10124.method_9564());
                result = "respawn anchor exploded";
            }
        }
        if (result == null && stack.method_31574(class_1802.field_8301)) {
            class_2338 above = pos.method_10084();
            boolean base = state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987);
            class_238 space = new class_238(above.method_10263(), above.method_10264(), above.method_10260(),
                    above.method_10263() + 1, above.method_10264() + 2, above.method_10260() + 1);
            if (base && world.method_22347(above) && world.method_8335(null, space).isEmpty()) {
                class_1511 crystal = new class_1511();
                crystal.setPosition(above.method_10263() + 0.5, above.method_10264(), above.method_10260() + 0.5);
                world.addEntity(crystal);
                stack.decrement(1);
                result = "end crystal spawned at " + above;
            }
        } else if (result == null && !stack.method_7960() && stack.method_7909().getBlock() != null) {
            class_2338 target = state.method_45474() ? pos : pos.method_10093(hit.method_17780());
            class_238 space = new class_238(target.method_10263(), target.method_10264(), target.method_10260(),
                    target.method_10263() + 1, target.method_10264() + 1, target.method_10260() + 1);
            if (world.method_8320(target).method_45474() && world.method_8335(null, space).isEmpty()) {
                world.method_8501(target, stack.method_7909().getBlock().method_9564());
                stack.decrement(1);
                result = "placed " + stack.method_7909() + " at " + target;
            }
        }
        class_310.log("[INTERACT] " + hand + " with " + stack.method_7909() + " on " + state + " at " + pos + " ("
                + hit.method_17780() + ") -> " + (result == null ? "nothing" : result));
        return result == null ? class_1269.PASS : class_1269.SUCCESS;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        class_310.log("[ATTACK] " + target);
        // The game's attack call sends an attack packet and leaves the entity in the client world
        // until the server removes it; this stub sends no packet and removes an attacked end
        // crystal at once.
        if (target instanceof class_1511) client.field_1687.removeEntity(target);
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        class_310.log("[CLICK SLOT] sync " + syncId + " slot " + slotId + " button " + button + " " + action);
        class_1703 handler = player.currentScreenHandler;
        // Only the swap action with a matching sync id is carried out here, and no packet is sent,
        // unlike the game, whose handler processes every click action and sends a click-slot
        // packet.
        if (handler.field_7763 != syncId || action != class_1713.field_7791) return;
        class_1735 slot = handler.slots.get(slotId);
        class_1661 inventory = player.method_31548();
        int target = button == 40 ? 40 : button;
        class_1799 moving = slot.method_7677();
        slot.setStack(inventory.method_5438(target));
        inventory.method_5447(target, moving);
    }
}
