package dev.jalsarel.legitcrystalmacro;

import host.ExampleGame;

import java.awt.AWTException;
import java.awt.Robot;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * The game for the tests: the example game started once per JVM (its config folder cleared
 * first), and a player's keyboard and mouse through java.awt.Robot on the same X display.
 */
public final class Game {
    public static final class_310 CLIENT;
    private static final Robot ROBOT;

    static {
        deleteTree(FabricLoader.getInstance().getConfigDir());
        CLIENT = ExampleGame.start();
        try {
            ROBOT = new Robot();
        } catch (AWTException e) {
            throw new IllegalStateException(e);
        }
        ROBOT.setAutoDelay(10);
    }

    private Game() {
    }

    /** No screen, default config, a fresh example world; returns the player. */
    public static class_746 reset() {
        CLIENT.method_1507(null);
        LegitCrystalMacroClient.CONFIG.resetToDefaults();
        class_746 player = ExampleGame.join(CLIENT);
        ticks(1);
        class_310.EVENTS.clear();
        return player;
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            CLIENT.tick();
            CLIENT.render();
        }
    }

    /** Ticks until the condition holds; false if it did not within maxTicks. */
    public static boolean tickUntil(BooleanSupplier condition, int maxTicks) {
        for (int i = 0; i < maxTicks; i++) {
            if (condition.getAsBoolean()) return true;
            ticks(1);
        }
        return condition.getAsBoolean();
    }

    /** Moves the pointer to a point of the game's scaled screen. */
    public static void moveMouse(double scaledX, double scaledY) {
        int[] x = new int[1];
        int[] y = new int[1];
        GLFW.glfwGetWindowPos(CLIENT.method_22683().method_4490(), x, y);
        int scale = CLIENT.method_22683().method_4495();
        ROBOT.mouseMove(x[0] + (int) Math.round(scaledX * scale), y[0] + (int) Math.round(scaledY * scale));
        settle();
    }

    /** Presses or releases a key (a java.awt.event.KeyEvent code) with the pointer on the window. */
    public static void key(int awtKeyCode, boolean down) {
        if (down) ROBOT.keyPress(awtKeyCode);
        else ROBOT.keyRelease(awtKeyCode);
        settle();
    }

    /** Presses or releases mouse buttons (a java.awt.event.InputEvent button mask). */
    public static void mouse(int buttonMask, boolean down) {
        if (down) ROBOT.mousePress(buttonMask);
        else ROBOT.mouseRelease(buttonMask);
        settle();
    }

    /** Turns the mouse wheel; negative is up. */
    public static void wheel(int notches) {
        ROBOT.mouseWheel(notches);
        settle();
    }

    /** Waits for the X server to have the input, then lets GLFW read it. */
    private static void settle() {
        ROBOT.delay(40);
        GLFW.glfwPollEvents();
        CLIENT.render();
    }

    public static void deleteTree(Path root) {
        if (!Files.exists(root)) return;
        try (Stream<Path> paths = Files.walk(root)) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
