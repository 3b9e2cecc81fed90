/*
 * Screen for the global settings in MAIN_CONFIG: the two alias lists, the auto-register flag, the
 * auto-register password and the key path. When it is built, JSON lists become comma-separated
 * text and the password is decrypted; save reverses both conversions. Nothing is stored until Save
 * or Servers is pressed. Cancel returns to the parent without writing. Servers saves first, then
 * opens ConfigListScreen with this screen as the parent.
 */
package net.valvilor.screen;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.valvilor.AutoLoginMod;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AutoLoginConfigScreen extends class_437 {
    private class_437 parent;
    private class_342 loginAliasField;
    private class_342 regAliasField;
    private class_342 passwordField;
    private class_342 keyPathField;
    /**
     * Working copy of auto_reg, written back only by save.
     */
    private boolean autoReg;

    public AutoLoginConfigScreen(class_437 parent) {
        super(class_2561.method_30163("AutoLogin Config"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Re-read from the store every time method_25426 runs, so a toggle that was not saved is
        // lost when the widgets are rebuilt.
        autoReg = Boolean.parseBoolean(AutoLoginMod.MAIN_CONFIG.get("auto_reg"));

        int centerX = this.field_22789 / 2;
        // Rows step down by 30 from y = 40: fields at 40, 70, 100 and 130, the toggle at 160 and
        // the button row at 190. method_25394 repeats this arithmetic for its labels, so the two
        // must change together.
        int y = 40;

        loginAliasField = new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_30163("Login Aliases"));
        loginAliasField.method_1852(loadList("login_alias"));
        this.method_37063(loginAliasField);

        y += 30;
        regAliasField = new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_30163("Register Aliases"));
        regAliasField.method_1852(loadList("reg_alias"));
        this.method_37063(regAliasField);

        y += 30;
        passwordField = new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_30163("Auto Reg Password"));
        // The decrypt wrapper returns "" on any exception, so a stored value that cannot be
        // decrypted shows as an empty field instead of breaking the screen.
        passwordField.method_1852(decrypt(AutoLoginMod.MAIN_CONFIG.get("auto_reg_password")));
        this.method_37063(passwordField);

        y += 30;
        keyPathField = new class_342(this.field_22793, centerX - 100, y, 200, 20, class_2561.method_30163("Key Path"));
        keyPathField.method_1852(AutoLoginMod.MAIN_CONFIG.get("key_path"));
        this.method_37063(keyPathField);

        y += 30;
        // The label is built from autoReg once here and rebuilt after each click, because the text
        // is not linked to the field.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Toggle AutoReg: " + getAutoRegLabel()), btn -> {
            autoReg = !autoReg;
            btn.method_25355(class_2561.method_30163("Toggle AutoReg: " + getAutoRegLabel()));
        }).method_46433(centerX - 100, y).method_46437(200, 20).method_46431());

        y += 30;
        // Bottom row, all 95 wide: Save at centerX - 100, Cancel at centerX + 5 and Servers at
        // centerX + 110.
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Save"), btn -> {
            save();
            this.field_22787.method_1507(parent);
        }).method_46433(centerX - 100, y).method_46437(95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Servers"), btn -> {
            save();
            this.field_22787.method_1507(new ConfigListScreen(this));
        }).method_46433(centerX + 110, y).method_46437(95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Cancel"), btn ->
                this.field_22787.method_1507(parent)
        ).method_46433(centerX + 5, y).method_46437(95, 20).method_46431());
    }

    private void save() {
        AutoLoginMod.MAIN_CONFIG.set("login_alias", toJsonList(loginAliasField.method_1882()));
        AutoLoginMod.MAIN_CONFIG.set("reg_alias", toJsonList(regAliasField.method_1882()));
        AutoLoginMod.MAIN_CONFIG.set("auto_reg", String.valueOf(autoReg));
        AutoLoginMod.MAIN_CONFIG.set("key_path", keyPathField.method_1882());
        // An empty field is still encrypted and stored. If encryption throws, the stored password
        // becomes the empty string.
        AutoLoginMod.MAIN_CONFIG.set("auto_reg_password", encrypt(passwordField.method_1882()));
    }

    private String toJsonList(String text) {
        // Splits on commas, trims each part and drops empty ones. For example, " login, l ,, "
        // becomes ["login","l"] in JSON.
        List<String> list = Arrays.stream(text.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toList());
        return new Gson().toJson(list);
    }

    private String loadList(String key) {
        try {
            // A missing value makes fromJson return null; the stream call then throws
            // NullPointerException, which the catch also turns into "". Malformed or non-array
            // JSON ends the same way.
            List<?> list = new Gson().fromJson(AutoLoginMod.MAIN_CONFIG.get(key), List.class);
            return list.stream().map(Object::toString).collect(Collectors.joining(", "));
        } catch (Exception e) {
            return "";
        }
    }

    private String getAutoRegLabel() {
        return autoReg ? "Enabled" : "Disabled";
    }

    private String decrypt(String text) {
        try {
            return AutoLoginMod.PASSWORD_ENCRYPTOR.decrypt(text);
        } catch (Exception e) {
            return "";
        }
    }

    private String encrypt(String text) {
        try {
            return AutoLoginMod.PASSWORD_ENCRYPTOR.encrypt(text);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_25300(this.field_22793, "AutoLogin Config", this.field_22789 / 2, 15, 0xFFFFFF);

        int centerX = this.field_22789 / 2;
        int y = 40;

        // Each label is drawn 9 pixels above the y of its field, using the same 30-step rows as
        // method_25426.
        context.method_51439(this.field_22793, class_2561.method_30163("Login Aliases"), centerX - 100, y - 9, 0xFFFFFF, false);
        y += 30;
        context.method_51439(this.field_22793, class_2561.method_30163("Register Aliases"), centerX - 100, y - 9, 0xFFFFFF, false);
        y += 30;
        context.method_51439(this.field_22793, class_2561.method_30163("Auto Reg Password"), centerX - 100, y - 9, 0xFFFFFF, false);
        y += 30;
        context.method_51439(this.field_22793, class_2561.method_30163("Key Path"), centerX - 100, y - 9, 0xFFFFFF, false);

        // Called last, so the widgets draw over the background, title and labels.
        super.method_25394(context, mouseX, mouseY, delta);
    }

}
