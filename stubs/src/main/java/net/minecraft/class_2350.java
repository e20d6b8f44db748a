// Stand-in for the game's Direction (intermediary class_2350), in the game's order.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final class_2382 vector;

    class_2350(int x, int y, int z) {
        this.vector = new class_2382(x, y, z);
    }

    @Override
    public String toString() {
        return new String[] {"down", "up", "north", "south", "west", "east"}[ordinal()];
    }

    public class_2382 method_62675() {
        return vector;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** The direction with this unit vector, or null. */
    public static class_2350 fromVector(int x, int y, int z) {
        for (class_2350 d : values()) {
            if (d.vector.equals(new class_2382(x, y, z))) return d;
        }
        return null;
    }

    /** Horizontal facing of a yaw: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(float yaw) {
        class_2350[] horizontal = {field_11035, field_11039, field_11043, field_11034};
        return horizontal[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }
}
