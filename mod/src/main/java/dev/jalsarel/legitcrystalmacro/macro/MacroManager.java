package dev.jalsarel.legitcrystalmacro.macro;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;

import net.minecraft.class_310;

public final class MacroManager {
    private final MacroConfig config;
    private final CrystalMacro crystalMacro = new CrystalMacro();
    private final AnchorMacro anchorMacro = new AnchorMacro();
    private final DoubleAnchorMacro doubleAnchorMacro = new DoubleAnchorMacro();
    private final HoverTotem hoverTotem = new HoverTotem();

    public MacroManager(MacroConfig config) {
        this.config = config;
    }

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            crystalMacro.reset();
            anchorMacro.reset();
            doubleAnchorMacro.reset();
            hoverTotem.reset();
            return;
        }

        crystalMacro.tick(client, config);
        anchorMacro.tick(client, config);
        doubleAnchorMacro.tick(client, config);
        hoverTotem.tick(client, config);
    }
}
