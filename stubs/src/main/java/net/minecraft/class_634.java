// Stand-in for the game's ClientPlayNetworkHandler (intermediary class_634): the connection to the
// server. Each packet sent is recorded and printed.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_634 {
    public final List<class_2596<?>> sent = new CopyOnWriteArrayList<>();

    public void method_52787(class_2596<?> packet) {
        sent.add(packet);
        class_310.log("[PACKET] " + packet);
    }
}
