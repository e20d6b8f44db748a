// Stand-in for the game's ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    FAIL,
    PASS
}
