/*
 * Reacts to chat traffic for the current server, using the address from method_1558() as the
 * DATA_CONFIG key. Commands the player sends are read by processCommand, which stores the
 * encrypted password from the first register or login command for that server. Incoming messages
 * are read by processChatMessage, which uses that stored entry to send login, or, if there is no
 * entry, sends register with the global password.
 */
package net.valvilor.chat;

import java.util.Arrays;

import net.valvilor.AutoLoginMod;
import net.valvilor.config.ConfigData;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ChatHandler {
    public static void processChatMessage(class_2561 message) {
        String text = message.getString();
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        // When method_1558() is null the key is "", so every such session shares a single entry.
        String serverAddress = client.method_1558() != null
                ? client.method_1558().field_3761 : "";

        ConfigData configData = AutoLoginMod.DATA_CONFIG.get(serverAddress);
        // With no stored entry only auto-registration can happen, because login needs saved
        // credentials.
        if (configData == null || configData.isEmpty()) {
            if (Boolean.parseBoolean(AutoLoginMod.MAIN_CONFIG.get("auto_reg")) &&
                    TextCheker.containsRegister(text)) {
                // The same global password is sent to every server that has no stored entry.
                String password = AutoLoginMod.PASSWORD_ENCRYPTOR.decrypt(AutoLoginMod.MAIN_CONFIG.get("auto_reg_password"));
                player.field_3944.method_45730("register " + password);
            }
            return;
        }

        // A stored entry with autoLoginEnabled false never triggers a login, even when the message
        // matches.
        if (configData.autoLoginEnabled && TextCheker.containsLogin(text)) {
            player.field_3944.method_45730("login " + AutoLoginMod.PASSWORD_ENCRYPTOR.decrypt(configData.password));
        }
    }

    public static void processCommand(String command) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null) return;

        String serverAddress = client.method_1558() != null
                ? client.method_1558().field_3761 : "";

        ConfigData configData = AutoLoginMod.DATA_CONFIG.get(serverAddress);
        // Credentials are only captured while no entry exists, so later register or login commands
        // never overwrite a saved password.
        if (configData == null || configData.isEmpty()) {
            // The second space-separated token is taken as the password. For example, "reg abc123
            // abc123" stores abc123. A command with no argument is ignored.
            if (TextCheker.containsRegister(command) && command.split(" ").length > 1) {
                String password = AutoLoginMod.PASSWORD_ENCRYPTOR.encrypt(command.split(" ")[1]);
                AutoLoginMod.DATA_CONFIG.set(serverAddress, new ConfigData(
                        player.method_5477().getString(),
                        password,
                        serverAddress,
                        true
                ));
            } else if (TextCheker.containsLogin(command) && command.split(" ").length > 1) {
                AutoLoginMod.DATA_CONFIG.set(serverAddress, new ConfigData(
                        player.method_5477().getString(),
                        AutoLoginMod.PASSWORD_ENCRYPTOR.encrypt(Arrays.stream(command.split(" ")).toList().get(1)),
                        serverAddress,
                        true
                ));
            }
        }
    }
}
