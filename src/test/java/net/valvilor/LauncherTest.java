/*
 * Runs the launcher in a child JVM inside a fresh temporary game directory, feeds it one action
 * per line and checks what it prints and the JSON left under config/. Each play call is a new
 * process, so only those files carry state from one call to the next.
 */
package net.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in launcher as the player does, in a game directory of its own
class LauncherTest {
    @TempDir
    Path gameDir;

    private String play(String... actions) throws Exception {
        // Uses the test's own java and classpath, so the child JVM finds the launcher, the mod and
        // its resources.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName())
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        // Closing stdin ends the launcher's read loop, so the child exits after the last action.
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", actions) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    private JsonObject config(String fileName) throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config").resolve(fileName))).getAsJsonObject();
    }

    @Test
    void typedPasswordIsSavedForTheServer() throws Exception {
        // On b.example a bare /login is sent unchanged and secret is saved from /login secret; on
        // c.example mine is saved from /register mine mine, and the next session sends it back to
        // a login prompt.
        assertEquals("sent: login\nsent: login secret\nsent: register mine mine\n",
                play("join b.example Steve", "/login", "/login secret", "join c.example Alex", "/register mine mine"));
        assertEquals("sent: login mine\n", play("join c.example Alex", "chat Please /login <password>"));

        // The login alias list is kept as JSON text inside the main config, written with its
        // default on first start.
        assertEquals("[\"login\"]", config("autologin_main.json").get("login_alias").getAsString());
        JsonObject entry = config("autologin_data.json").getAsJsonObject("b.example");
        assertEquals("Steve", entry.get("username").getAsString());
        assertNotEquals("secret", entry.get("password").getAsString());
        assertTrue(entry.get("autoLoginEnabled").getAsBoolean());
    }

    @Test
    void promptsAreAnsweredWithTheSavedCommand() throws Exception {
        // An unknown server answers a register prompt with a generated password, and the
        // backreference \1 makes the regex demand the same word in the later login.
        Matcher sent = Pattern.compile("sent: register (\\w+)\nsent: login \\1\n")
                .matcher(play("join a.example Alex", "chat Please /register <password>", "chat Please /login <password>"));
        assertTrue(sent.matches());
        assertNotEquals("12345678", sent.group(1));

        JsonObject data = config("autologin_data.json");
        // Switching autoLoginEnabled off in the file makes the next session answer nothing.
        data.getAsJsonObject("a.example").addProperty("autoLoginEnabled", false);
        Files.writeString(gameDir.resolve("config/autologin_data.json"), data.toString());
        assertEquals("", play("join a.example Alex", "chat Please /login <password>"));
    }

    @Test
    void configScreenSaveWritesAndCancelDoesNot() throws Exception {
        // Fields are typed by 1-based position; after Cancel, reopening must show the saved
        // signin, log rather than other, with AutoReg toggled off.
        String out = play("join s.example Steve", "key 85", "type 1 signin, log", "type 3 newpass",
                "click Toggle", "click Save", "key 85", "type 1 other", "click Cancel", "key 85");

        assertTrue(out.endsWith("<signin, log>\n<register, reg>\n<newpass>\n<config/autologin.key>\n"
                + "[Toggle AutoReg: Disabled]\n[Save]  [Servers]  [Cancel]\n"), out);
        JsonObject main = config("autologin_main.json");
        assertEquals("[\"signin\",\"log\"]", main.get("login_alias").getAsString());
        assertEquals("false", main.get("auto_reg").getAsString());
        // The field shows newpass, but the file must not contain it as typed.
        assertFalse(main.get("auto_reg_password").getAsString().contains("newpass"));
    }

    @Test
    void serverListSavesEditsAndDeletes() throws Exception {
        // double clicks a row twice to edit it, row clicks it once to select it. The asserts
        // require row 1 at the delete to be c.example, since only Steve on d.example remains.
        String out = play("join b.example Steve", "/login secret", "key 85", "click Servers",
                "click Add New", "double 2", "type 1 Neo", "type 2 c.example", "click Save",
                "double 1", "type 2 d.example", "click Save", "row 1", "click Delete Selected");

        assertTrue(out.contains("row 2\nUser: Neo  Server: c.example  AutoLogin: OFF\n"), out);
        assertTrue(out.endsWith("row 1\nUser: Steve  Server: d.example  AutoLogin: ON\n"
                + "AutoLogin Configurations\n[Add New]  [Delete Selected]  [Back]\n"), out);
        assertEquals("[d.example]", config("autologin_data.json").keySet().toString());
        assertEquals("sent: login secret\n", play("join d.example Steve", "chat Please /login <password>"));
    }
}
