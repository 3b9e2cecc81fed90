/*
 * Fabric entry point. It writes the defaults, then registers the chat and tick handlers, then
 * registers the config key. The handlers read MAIN_CONFIG, so the defaults must already exist by
 * then.
 */
package net.valvilor.fabric;

import net.valvilor.AutoLoginMod;
import net.valvilor.fabric.event.ModEventHandler;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public final class AutoLoginModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        AutoLoginMod.init();
        ModEventHandler.register();
        KeyBindingHelper.registerKeyBinding(AutoLoginMod.CONFIG_KEY);
    }
}
