// Stand-in for the game's ClientPlayerEntity (intermediary class_746): the client's own player.
// Chat lines and hand swings are what the player sees or the server gets, so they are printed.
package net.minecraft;

public class class_746 extends class_1657 {
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.log((overlay ? "[ACTION BAR] " : "[CHAT] ") + message.getString().replaceAll("§.", ""));
    }

    @Override
    public void method_6104(class_1268 hand) {
        class_310.log("[SWING] " + hand);
    }
}
