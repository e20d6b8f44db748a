// Stand-in for the game's MutableText (intermediary class_5250). Translated keys are looked up in
// the en_us language files that the client loads at start.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5250 implements class_2561 {
    public static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? TRANSLATIONS.getOrDefault(content, content) : content;
    }

    @Override
    public String toString() {
        return getString();
    }
}
