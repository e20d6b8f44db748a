// Stand-in for the game's SlimeEntity (intermediary class_1621).
package net.minecraft;

public class class_1621 extends class_1309 {
    public class_1621() {
        super("slime", 1.04, 1.04);
    }
}
