// Stand-in for the game's ClientWorld (intermediary class_638): the world the client sees.
package net.minecraft;

public class class_638 extends class_1937 {
}
