// Stand-in for the game's Blocks (intermediary class_2246): the blocks this stand-in knows.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", true);
    public static final class_2248 STONE = new class_2248("stone", false);
    public static final class_2248 field_10540 = new class_2248("obsidian", false);
    public static final class_2248 field_9987 = new class_2248("bedrock", false);
    public static final class_2248 GLOWSTONE = new class_2248("glowstone", false);
    public static final class_2248 field_23152 = new class_4969("respawn_anchor");

    private class_2246() {
    }
}
