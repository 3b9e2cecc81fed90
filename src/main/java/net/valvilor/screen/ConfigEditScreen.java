/*
 * Edit form for one server's ConfigData: username, server address and the auto-login flag. On save
 * it builds a new ConfigData from the inputs and passes it to the caller's onSave; the object it
 * was given is never changed here. Save, Cancel and method_25419 all open a new ConfigListScreen,
 * which reloads its rows from DATA_CONFIG. Its parent is a new AutoLoginConfigScreen with a null
 * parent, not the screen the user came from.
 */
package net.valvilor.screen;

import java.util.function.Consumer;

import net.valvilor.config.ConfigData;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigEditScreen extends class_437 {
    private final ConfigData original;
    private final Consumer<ConfigData> onSave;

    private class_342 usernameField;
    private class_342 serverField;
    private class_4185 toggleButton;
    /**
     * Working copy of the flag, read only when Save builds the new ConfigData.
     */
    private boolean autoLogin;

    public ConfigEditScreen(
            ConfigData config,
            Consumer<ConfigData> onSave) {
        super(class_2561.method_30163("Edit Config"));
        this.original = config;
        this.onSave = onSave;
        // Copied in the constructor rather than in method_25426, so a toggle survives a rebuild of
        // the widgets.
        this.autoLogin = config.autoLoginEnabled;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int buttonWidth = 200;

        usernameField = new class_342(
                this.field_22793,
                centerX - buttonWidth / 2,
                50,
                buttonWidth,
                20,
                class_2561.method_30163("Username")
        );
        usernameField.method_1852(original.username);
        this.method_37063(usernameField);

        serverField = new class_342(
                this.field_22793,
                centerX - buttonWidth / 2,
                80,
                buttonWidth,
                20,
                class_2561.method_30163("Server Address")
        );
        serverField.method_1852(original.serverAddress);
        this.method_37063(serverField);

        toggleButton = class_4185.method_46430(
                class_2561.method_30163(autoLogin ? "AutoLogin: ON" : "AutoLogin: OFF"),
                btn -> {
                    autoLogin = !autoLogin;
                    btn.method_25355(class_2561.method_30163(autoLogin ? "AutoLogin: ON" : "AutoLogin: OFF"));
                }
        ).method_46433(centerX - buttonWidth / 2, 110).method_46437(buttonWidth, 20).method_46431();
        this.method_37063(toggleButton);

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Save"), btn -> {
            // Only username, serverAddress and autoLoginEnabled are set; the password is not set
            // here. The callback in ConfigListScreen copies just these three fields, so the saved
            // password stays on the stored entry.
            ConfigData updated = new ConfigData();
            updated.username = usernameField.method_1882();
            updated.serverAddress = serverField.method_1882();
            updated.autoLoginEnabled = autoLogin;

            onSave.accept(updated);
            // The list screen is created after onSave runs, so its constructor already sees the
            // updated DATA_CONFIG.
            this.field_22787.method_1507(new ConfigListScreen(new AutoLoginConfigScreen(null)));
        }).method_46433(centerX - 100, this.field_22790 - 40).method_46437(95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Cancel"), btn ->
                this.field_22787.method_1507(new ConfigListScreen(new AutoLoginConfigScreen(null)))
        ).method_46433(centerX + 5, this.field_22790 - 40).method_46437(95, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_25300(this.field_22793, "Edit Configuration",
                this.field_22789 / 2, 20, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        super.method_25419();
        // Replaces the screen that closing would otherwise leave, returning to a fresh list like
        // the buttons do.
        class_310.method_1551().method_1507(new ConfigListScreen(new AutoLoginConfigScreen(null)));
    }
}
