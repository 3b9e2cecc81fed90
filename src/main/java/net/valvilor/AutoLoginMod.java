/*
 * Holds the state that every other class reads: two JSON-backed ModConfig stores, one password
 * encryptor and the config key, which AutoLoginModFabric registers. MAIN_CONFIG keeps global
 * string settings, with lists stored as JSON text. DATA_CONFIG keeps one ConfigData per server
 * address. init only fills defaults, so values a user has saved are never overwritten here.
 */
package net.valvilor;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.List;

import net.valvilor.config.ConfigData;
import net.valvilor.config.ModConfig;
import net.valvilor.encrypt.PasswordEncryptor;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public final class AutoLoginMod {
    public static final String MOD_ID = "autlog";
    public static final ModConfig<String> MAIN_CONFIG = new ModConfig<>("autologin_main.json", String.class);
    public static final ModConfig<ConfigData> DATA_CONFIG = new ModConfig<>("autologin_data.json", ConfigData.class);
    public static final PasswordEncryptor PASSWORD_ENCRYPTOR = PasswordEncryptor.get();
    public static final class_304 CONFIG_KEY = new class_304(
            "key.autologin.config",
            GLFW.GLFW_KEY_U,
            "key.categories.autologin"
    );

    public static void init() {
        initConfig();
    }

    public static void initConfig() {
        // Defaults are written only when the store reports it is empty, so a store that holds some
        // keys is left exactly as it is.
        if (MAIN_CONFIG.isEmpty()) {
            MAIN_CONFIG.set("login_alias", new Gson().toJson(List.of("login")));
            MAIN_CONFIG.set("auto_reg", String.valueOf(true));
            // Unsigned shift by one clears the sign bit, so the base-36 string has no minus sign
            // and holds only digits and lowercase letters. It is stored encrypted and decrypted
            // again whenever ChatHandler auto-registers.
            MAIN_CONFIG.set("auto_reg_password", PASSWORD_ENCRYPTOR.encrypt(Long.toString(new SecureRandom().nextLong() >>> 1, 36)));
            MAIN_CONFIG.set("key_path", "config/autologin.key");
            MAIN_CONFIG.set("reg_alias", new Gson().toJson(List.of("register", "reg")));
        }
    }
}
