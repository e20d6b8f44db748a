// Stand-in for the game's KeyInput (intermediary class_11908): a key event.
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) {
}
