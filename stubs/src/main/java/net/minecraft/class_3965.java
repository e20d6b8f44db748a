// Stand-in for the game's BlockHitResult (intermediary class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    /**
     * Never read here, while the game's BlockHitResult returns it from isInsideBlock().
     */
    private final boolean insideBlock;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(pos, side, blockPos, insideBlock, false);
    }

    private class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock, boolean missed) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
        this.missed = missed;
    }

    public static class_3965 createMissed(class_243 pos, class_2350 side, class_2338 blockPos) {
        return new class_3965(pos, side, blockPos, false, true);
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.field_1333 : class_240.field_1332;
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    public class_2350 method_17780() {
        return side;
    }
}
