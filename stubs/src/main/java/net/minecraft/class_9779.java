// Stand-in for the game's RenderTickCounter (intermediary class_9779); only passed through.
package net.minecraft;

public interface class_9779 {
}
