package dev.jalsarel.legitcrystalmacro.util;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;

import java.util.concurrent.ThreadLocalRandom;

public final class DelayUtil {
    private DelayUtil() {
    }

    /**
     * The humanizer's rule, as in CrystalMacro and DoubleAnchorMacro: a delay above 0 gets a
     * Gaussian jitter held within the range (never below 0), or a uniform 0 to range added.
     */
    public static int withRandomness(int baseDelay, MacroConfig config) {
        if (!config.randomizeDelays || baseDelay <= 0)
            return baseDelay;
        int range = config.randomizationRange;
        if (!config.humanizerGaussian)
            return baseDelay + ThreadLocalRandom.current().nextInt(range + 1);
        int jitter = (int) Math.round(ThreadLocalRandom.current().nextGaussian() * range / 2.0);
        return Math.max(0, baseDelay + Math.max(-range, Math.min(range, jitter)));
    }
}
