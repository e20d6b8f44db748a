package dev.jalsarel.legitcrystalmacro.util;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Key codes are GLFW mouse buttons (0-7) or GLFW keys; a negative code (-2) is unbound.
 */
public final class KeyInput {
    private KeyInput() {
    }

    public static boolean isPressed(class_310 client, int code) {
        if (code < 0)
            return false;
        long window = client.method_22683().method_4490();
        if (code <= GLFW.GLFW_MOUSE_BUTTON_LAST)
            return GLFW.glfwGetMouseButton(window, code) == GLFW.GLFW_PRESS;
        return GLFW.glfwGetKey(window, code) == GLFW.GLFW_PRESS;
    }

    public static String getName(int code) {
        if (code < 0)
            return "None";
        if (code <= GLFW.GLFW_MOUSE_BUTTON_LAST)
            return switch (code) {
                case GLFW.GLFW_MOUSE_BUTTON_LEFT -> "LMB";
                case GLFW.GLFW_MOUSE_BUTTON_RIGHT -> "RMB";
                case GLFW.GLFW_MOUSE_BUTTON_MIDDLE -> "MMB";
                default -> "Mouse " + (code + 1);
            };
        if (code > GLFW.GLFW_KEY_SPACE && code <= GLFW.GLFW_KEY_GRAVE_ACCENT)
            return String.valueOf((char) code);
        if (code >= GLFW.GLFW_KEY_F1 && code <= GLFW.GLFW_KEY_F25)
            return "F" + (code - GLFW.GLFW_KEY_F1 + 1);
        if (code >= GLFW.GLFW_KEY_KP_0 && code <= GLFW.GLFW_KEY_KP_9)
            return "Num " + (code - GLFW.GLFW_KEY_KP_0);
        return switch (code) {
            case GLFW.GLFW_KEY_SPACE -> "Space";
            case GLFW.GLFW_KEY_ESCAPE -> "Esc";
            case GLFW.GLFW_KEY_ENTER -> "Enter";
            case GLFW.GLFW_KEY_TAB -> "Tab";
            case GLFW.GLFW_KEY_KP_ADD -> "Num +";
            case GLFW.GLFW_KEY_LEFT_SHIFT -> "LShift";
            case GLFW.GLFW_KEY_LEFT_CONTROL -> "LCtrl";
            case GLFW.GLFW_KEY_LEFT_ALT -> "LAlt";
            case GLFW.GLFW_KEY_RIGHT_SHIFT -> "RShift";
            case GLFW.GLFW_KEY_RIGHT_CONTROL -> "RCtrl";
            case GLFW.GLFW_KEY_RIGHT_ALT -> "RAlt";
            default -> "Key " + code;
        };
    }
}
