// Stand-in for the game's NarrationMessageBuilder (intermediary class_6382); only passed through.
package net.minecraft;

public interface class_6382 {
}
