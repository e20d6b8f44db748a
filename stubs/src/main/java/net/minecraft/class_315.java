// Stand-in for the game's GameOptions (intermediary class_315): the use key, F1's HUD hiding and
// the GUI scale (0 is auto, the game's default).
package net.minecraft;

public class class_315 {
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1,
            class_304.class_11900.field_62556);
    public boolean field_1842;
    private final class_7172<Integer> guiScale = new class_7172<>(0);

    public class_315() {
        class_304.ALL.add(field_1904);
    }

    public class_7172<Integer> method_42474() {
        return guiScale;
    }
}
