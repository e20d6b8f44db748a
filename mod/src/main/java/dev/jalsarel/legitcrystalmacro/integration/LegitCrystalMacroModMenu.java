/*
 * Gives Mod Menu a factory that, given the parent screen, opens MacroConfigScreen bound to the
 * static LegitCrystalMacroClient.CONFIG.
 */
package dev.jalsarel.legitcrystalmacro.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.jalsarel.legitcrystalmacro.LegitCrystalMacroClient;
import dev.jalsarel.legitcrystalmacro.gui.MacroConfigScreen;

public final class LegitCrystalMacroModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> new MacroConfigScreen(parent, LegitCrystalMacroClient.CONFIG);
	}
}
