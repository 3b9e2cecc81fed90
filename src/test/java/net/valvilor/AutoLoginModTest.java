/*
 * Checks the config store, the encryptor and the alias matching directly, without the launcher.
 * The tests share AutoLoginMod.MAIN_CONFIG and the file it writes, so the test that changes
 * key_path puts it back in finally.
 */
package net.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.valvilor.chat.TextCheker;
import net.valvilor.config.ConfigData;
import net.valvilor.config.ModConfig;
import net.valvilor.encrypt.PasswordEncryptor;
import org.junit.jupiter.api.Test;

// Runs in target/, so config/ here is target/config
class AutoLoginModTest {
    @Test
    void configFilesKeepWhatWasSet() throws Exception {
        // Deleting the main file first means the value read below can only come from this run's
        // set.
        Files.deleteIfExists(Path.of("config/test_main.json"));
        new ModConfig<>("test_main.json", String.class).set("auto_reg", "false");
        ModConfig<ConfigData> data = new ModConfig<>("test_data.json", ConfigData.class);
        data.set("a.example", new ConfigData("Alex", "secret", "a.example", true));
        data.set("b.example", new ConfigData("Steve", "other", "b.example", false));
        data.remove("a.example");

        // New instances reread the files from disk, so these asserts test what save wrote,
        // including the removal.
        assertEquals("false", new ModConfig<>("test_main.json", String.class).get("auto_reg"));
        ModConfig<ConfigData> read = new ModConfig<>("test_data.json", ConfigData.class);
        assertNull(read.get("a.example"));
        assertEquals(1, read.getAll().size());
        assertEquals("Steve", read.get("b.example").username);
        assertFalse(read.get("b.example").autoLoginEnabled);
    }

    @Test
    void passwordSurvivesEncryptionUnderItsKeyFile() throws Exception {
        PasswordEncryptor encryptor = PasswordEncryptor.get();
        String encrypted = encryptor.encrypt("secret");
        assertNotEquals("secret", encrypted);
        assertEquals("secret", encryptor.decrypt(encrypted));
        // abcd is well-formed Base64 of three bytes, so the failure comes from the cipher rather
        // than the decoder.
        assertThrows(RuntimeException.class, () -> encryptor.decrypt("abcd"));

        Files.deleteIfExists(Path.of("config/other.key"));
        // No key file exists at the new path, so the next encrypt makes a new random key and its
        // result differs.
        AutoLoginMod.MAIN_CONFIG.set("key_path", "config/other.key");
        try {
            assertNotEquals(encrypted, encryptor.encrypt("secret"));
            assertTrue(Files.exists(Path.of("config/other.key")));
        } finally {
            AutoLoginMod.MAIN_CONFIG.set("key_path", "config/autologin.key");
        }
    }

    @Test
    void aliasesDecideWhatIsAPrompt() {
        // Aliases are JSON array text; matching ignores case, so SignIn catches /signin while
        // login is no longer an alias.
        AutoLoginMod.MAIN_CONFIG.set("login_alias", "[\"SignIn\"]");
        AutoLoginMod.MAIN_CONFIG.set("reg_alias", "[\"join us\", \"reg\"]");
        assertTrue(TextCheker.containsLogin("Please /signin <password>"));
        assertFalse(TextCheker.containsLogin("Please /login <password>"));
        assertTrue(TextCheker.containsRegister("JOIN US with /j <password>"));
        assertFalse(TextCheker.containsRegister("Please /login <password>"));
    }
}
