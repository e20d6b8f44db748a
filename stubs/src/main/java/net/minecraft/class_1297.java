// Stand-in for the game's Entity (intermediary class_1297): position, rotation and bounding box.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final double width;
    private final double height;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean onGround = true;
    public boolean field_5976;

    public class_1297(String name, double width, double height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public boolean method_24828() {
        return onGround;
    }

    public double getEyeHeight() {
        return height * 0.85;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_2350 method_5735() {
        return class_2350.fromYaw(yaw);
    }

    /**
     * The tickDelta argument is ignored here, whereas the game interpolates between the previous
     * and current tick positions.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + getEyeHeight(), z);
    }

    /** The unit vector the entity looks along. */
    public class_243 getRotationVector() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** Turns the entity's eyes towards a point. */
    public void lookAt(class_243 target) {
        class_243 d = target.method_1020(method_5836(1.0F));
        // Yaw is left unwrapped here, so it lies in (-270, 90]: an atan2 result of -174.3 gives
        // -264.3, which the game wraps to 95.7.
        yaw = (float) Math.toDegrees(Math.atan2(d.field_1350, d.field_1352)) - 90.0F;
        pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350)));
    }

    @Override
    public String toString() {
        return name + " at " + new class_243(x, y, z);
    }
}
