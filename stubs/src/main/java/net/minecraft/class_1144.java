// Stand-in for the game's SoundManager (intermediary class_1144); this stand-in plays no sound.
package net.minecraft;

public class class_1144 {
}
