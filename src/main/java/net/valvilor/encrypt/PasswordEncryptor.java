/*
 * Encrypts strings with AES under a raw key kept in a file and returns the result as Base64 text;
 * decrypt reverses both steps. The key file is read again on every call from the main config's
 * key_path (config/autologin.key when unset), so changing that setting takes effect at once.
 * Crypto and file errors come out as IllegalStateException.
 */
package net.valvilor.encrypt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import net.valvilor.AutoLoginMod;

public final class PasswordEncryptor {
    private static final PasswordEncryptor INSTANCE = new PasswordEncryptor();

    public static PasswordEncryptor get() {
        return INSTANCE;
    }

    public String encrypt(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) {
        // Invalid Base64 fails in the decoder with IllegalArgumentException; valid Base64 of bytes
        // the cipher rejects fails in doFinal instead.
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, new SecretKeySpec(readKey(), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // The key file named by the main config's key_path, made with a new random key when it is missing
    private byte[] readKey() throws GeneralSecurityException, IOException {
        String keyPath = AutoLoginMod.MAIN_CONFIG.get("key_path");
        // toAbsolutePath makes sure getParent is not null for a bare file name, which
        // createDirectories below needs.
        Path path = Path.of(keyPath == null ? "config/autologin.key" : keyPath).toAbsolutePath();
        if (Files.notExists(path)) {
            Files.createDirectories(path.getParent());
            Files.write(path, KeyGenerator.getInstance("AES").generateKey().getEncoded());
        }
        return Files.readAllBytes(path);
    }
}
