package dev.jalsarel.legitcrystalmacro.mixin;

import dev.jalsarel.legitcrystalmacro.config.MacroConfig;
import dev.jalsarel.legitcrystalmacro.util.NameProtectUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class PlayerEntityMixin {
    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<Component> cir) {
        MacroConfig config = MacroConfig.get();
        if (config == null || !config.playerNameProtectEnabled) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if ((Object) this instanceof Player self && client.player != null) {
            if (self.getUUID() != null && self.getUUID().equals(client.player.getUUID())) {
                String original = self.getName().getString();
                String alias = NameProtectUtil.getAlias(original);
                cir.setReturnValue(Component.literal(alias));
            }
        }
    }
}
