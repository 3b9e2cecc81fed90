/*
 * Injects at the start of class_634's sendChatCommand, so ChatHandler.processCommand sees each
 * command before the original method body runs. The callback is never cancelled, so the command is
 * still sent unchanged.
 */
package net.valvilor.mixin;

import net.valvilor.chat.ChatHandler;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    @Inject(method = "sendChatCommand", at = @At("HEAD"))
    public void onSendChatCommand(String command, CallbackInfo ci) {
        ChatHandler.processCommand(command);
    }
}
