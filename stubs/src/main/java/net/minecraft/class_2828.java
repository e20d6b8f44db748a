// Stand-in for the game's PlayerMoveC2SPacket (intermediary class_2828) and its LookAndOnGround.
package net.minecraft;

public abstract class class_2828 implements class_2596<Object> {
    public final float yaw;
    public final float pitch;
    public final boolean onGround;
    public final boolean horizontalCollision;

    protected class_2828(float yaw, float pitch, boolean onGround, boolean horizontalCollision) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.horizontalCollision = horizontalCollision;
    }

    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround, boolean horizontalCollision) {
            super(yaw, pitch, onGround, horizontalCollision);
        }

        /**
         * The game's packet has no such toString and prints as a plain Object.
         */
        @Override
        public String toString() {
            return String.format("LookAndOnGround yaw=%.1f pitch=%.1f onGround=%s", yaw, pitch, onGround);
        }
    }
}
