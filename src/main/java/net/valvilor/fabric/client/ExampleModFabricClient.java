/*
 * Client initializer with an empty body; all setup happens in AutoLoginModFabric.
 */
package net.valvilor.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class ExampleModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
