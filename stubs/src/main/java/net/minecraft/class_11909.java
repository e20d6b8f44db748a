// Stand-in for the game's Click (intermediary class_11909): a mouse click at scaled coordinates.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int buttonCode) {
    public int method_74245() {
        return buttonCode;
    }
}
