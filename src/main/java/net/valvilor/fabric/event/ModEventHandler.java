/*
 * One handler instance is registered for two Fabric client events. Every incoming game message,
 * overlay or not, is passed to ChatHandler. At the end of every client tick the config key is
 * polled, and AutoLoginConfigScreen opens while a player is present.
 */
package net.valvilor.fabric.event;

import net.valvilor.AutoLoginMod;
import net.valvilor.chat.ChatHandler;
import net.valvilor.screen.AutoLoginConfigScreen;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ModEventHandler implements ClientReceiveMessageEvents.Game, ClientTickEvents.EndTick {
    public static void register() {
        ModEventHandler handler = new ModEventHandler();
        ClientReceiveMessageEvents.GAME.register(handler);
        ClientTickEvents.END_CLIENT_TICK.register(handler);
    }

    @Override
    public void onReceiveGameMessage(class_2561 text, boolean overlay) {
        ChatHandler.processChatMessage(text);
    }

    @Override
    public void onEndTick(class_310 minecraftClient) {
        // When field_1724 is null the key is not polled here at all. Otherwise each true result
        // from method_1434 sets a new config screen, whose parent is the screen showing in
        // field_1755 at that moment.
        if (class_310.method_1551().field_1724 != null)
            while (AutoLoginMod.CONFIG_KEY.method_1434()) {
                class_310.method_1551().method_1507(new AutoLoginConfigScreen(class_310.method_1551().field_1755));
            }
    }
}
