/*
 * Tells a login or register prompt apart by lowercasing the chat line and looking for any alias,
 * as a substring, from the JSON list under login_alias or reg_alias.
 */
package net.valvilor.chat;

import com.google.gson.Gson;

import java.util.List;

import net.valvilor.AutoLoginMod;

public class TextCheker {
    public static boolean containsLogin(String text) {
        return containsAlias(text, "login_alias");
    }

    public static boolean containsRegister(String text) {
        return containsAlias(text, "reg_alias");
    }

    private static boolean containsAlias(String text, String key) {
        // A null value parses to null, so nothing matches.
        List<?> aliases = new Gson().fromJson(AutoLoginMod.MAIN_CONFIG.get(key), List.class);
        String lowerText = text.toLowerCase();
        return aliases != null && aliases.stream().anyMatch(alias -> lowerText.contains(alias.toString().toLowerCase()));
    }
}
