package dev.jalsarel.legitcrystalmacro.mixin;

import com.mojang.authlib.GameProfile;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.NameProtectUtil;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerInfo.class)
public abstract class PlayerListEntryMixin {
    @Shadow
    public abstract GameProfile getProfile();

    @Inject(method = "getTabListDisplayName", at = @At("RETURN"), cancellable = true)
    private void onGetTabListDisplayName(CallbackInfoReturnable<Component> cir) {
        MacroConfig config = MacroConfig.get();
        if (config == null || !config.playerNameProtectEnabled) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (getProfile() != null) {
            // Support both property access (profile.name()) and getter method
            // (profile.getName())
            // used across different Minecraft/authlib versions.
            String profName = getProfileName(getProfile());
            UUID profileId = getProfileId(getProfile());

            boolean isSelf = (client.player != null && profileId != null && profileId.equals(client.player.getUUID())) ||
                    (client.getUser() != null && profName != null
                            && profName.equalsIgnoreCase(client.getUser().getName()));

            if (isSelf) {
                String alias = NameProtectUtil.getAlias(profName);
                cir.setReturnValue(Component.literal(alias));
            }
        }
    }

    private static UUID getProfileId(GameProfile profile) {
        if (profile == null)
            return null;
        try {
            java.lang.reflect.Method m = profile.getClass().getMethod("id");
            return (UUID) m.invoke(profile);
        } catch (Throwable t) {
            // fallback to getter style
            try {
                java.lang.reflect.Method m = profile.getClass().getMethod("getId");
                return (UUID) m.invoke(profile);
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    private static String getProfileName(GameProfile profile) {
        if (profile == null)
            return null;
        try {
            java.lang.reflect.Method m = profile.getClass().getMethod("name");
            return (String) m.invoke(profile);
        } catch (Throwable t) {
            try {
                java.lang.reflect.Method m = profile.getClass().getMethod("getName");
                return (String) m.invoke(profile);
            } catch (Throwable ignored) {
                return null;
            }
        }
    }
}
