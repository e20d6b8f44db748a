// Stand-in for the game's Items (intermediary class_1802): the items this stand-in knows.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8301 = new class_1792("end_crystal", null, 0, false);
    public static final class_1792 field_8281 = new class_1792("obsidian", class_2246.field_10540, 0, false);
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", null, 0, false);
    public static final class_1792 field_8801 = new class_1792("glowstone", class_2246.GLOWSTONE, 0, false);
    public static final class_1792 field_23141 = new class_1792("respawn_anchor", class_2246.field_23152, 0, false);
    public static final class_1792 field_8287 = new class_1792("experience_bottle", null, 0, false);
    public static final class_1792 STONE = new class_1792("stone", class_2246.STONE, 0, false);
    public static final class_1792 GOLDEN_APPLE = new class_1792("golden_apple", null, 0, true);
    public static final class_1792 SHIELD = new class_1819("shield");
    public static final class_1792 DIAMOND_HELMET = new class_1792("diamond_helmet", null, 363, false);
    public static final class_1792 DIAMOND_CHESTPLATE = new class_1792("diamond_chestplate", null, 528, false);
    public static final class_1792 DIAMOND_LEGGINGS = new class_1792("diamond_leggings", null, 495, false);
    public static final class_1792 DIAMOND_BOOTS = new class_1792("diamond_boots", null, 429, false);

    private class_1802() {
    }
}
