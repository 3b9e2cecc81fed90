/*
 * Lists every ConfigData in DATA_CONFIG as one row and lets the user add, delete and edit entries.
 * The configs list is loaded once in the constructor. Rows wrap the same ConfigData objects, so
 * edits made through a row change the list and the stored object together. Double-clicking a row
 * opens ConfigEditScreen, whose save callback moves the entry to a new key when the server address
 * changes.
 */
package net.valvilor.screen;

import java.util.List;

import net.valvilor.AutoLoginMod;
import net.valvilor.config.ConfigData;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

public class ConfigListScreen extends class_437 {
    private final class_437 parent;
    private ConfigListWidget configList;
    private final List<ConfigData> configs;

    public ConfigListScreen(class_437 parent) {
        super(class_2561.method_30163("AutoLogin Configurations"));
        this.parent = parent;
        // Loaded once per screen instance, so rows added with Add New stay in this list even if
        // method_25426 rebuilds the widget.
        this.configs = AutoLoginMod.DATA_CONFIG.getAll();
    }

    @Override
    protected void method_25426() {
        // A new widget starts at top 40 and is refilled from configs each time, so rows always
        // match the in-memory list.
        this.configList = new ConfigListWidget(this.field_22787, this.field_22789, this.field_22790, 40);
        for (ConfigData config : configs) {
            this.configList.addEntryPublic(new ConfigEntry(config));
        }
        this.method_25429(this.configList);

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Add New"), btn -> {
            ConfigData newConfig = new ConfigData();
            // Only appended in memory; nothing reaches DATA_CONFIG until the new entry is edited
            // and saved.
            configs.add(newConfig);
            this.configList.addEntryPublic(new ConfigEntry(newConfig));
        }).method_46433(this.field_22789 / 2 - 100, this.field_22790 - 30).method_46437(95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Delete Selected"), btn -> {
            ConfigEntry selected = this.configList.method_25334();
            if (selected != null) {
                // Removed from the list, then the widget, then the store. The store key is the
                // entry's current serverAddress, so a new entry that was never saved removes
                // whatever key that blank address maps to.
                configs.remove(selected.config);
                this.configList.method_25330(selected);
                AutoLoginMod.DATA_CONFIG.remove(selected.config.serverAddress);
            }
        }).method_46433(this.field_22789 / 2 + 5, this.field_22790 - 30).method_46437(95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Back"), btn ->
                this.field_22787.method_1507(parent)
        ).method_46433(10, this.field_22790 - 30).method_46437(70, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        // The list widget is drawn explicitly, between the background and the title.
        this.configList.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.method_25440(), this.field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    public static class ConfigListWidget extends class_4280<ConfigEntry> {

        public ConfigListWidget(class_310 client, int width, int height, int top) {
            // Passes a fixed row height of 20 together with the top offset.
            super(client, width, height, top, 20);
        }

        /**
         * Public wrapper around super.method_25321, so the enclosing screen can add rows.
         */
        public void addEntryPublic(ConfigEntry entry) {
            super.method_25321(entry);
        }

        @Override
        public boolean method_25330(ConfigEntry entry) {
            return super.method_25330(entry);
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    public static class ConfigEntry extends class_4280.class_4281<ConfigEntry> {
        private final ConfigData config;

        public ConfigEntry(ConfigData config) {
            this.config = config;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x,
                                 int entryWidth, int entryHeight, int mouseX, int mouseY,
                                 boolean hovered, float tickDelta) {
            class_310 client = class_310.method_1551();

            // Text runs along one line. The server text starts 2 pixels after the user text, and
            // the flag starts 4 pixels past both widths. For example, with widths 45 and 50 the
            // server is drawn at x + 47 and the flag at x + 99.
            context.method_51433(client.field_1772, "User: " + config.username,
                    x, y + 2, 0xFFFFFF, false);

            context.method_51433(client.field_1772, "Server: " + config.serverAddress,
                    x + getTextWidth("User: " + config.username) + 2, y + 2, 0xAAAAAA, false);

            String autoLoginText = config.autoLoginEnabled ? "AutoLogin: ON" : "AutoLogin: OFF";
            int color = config.autoLoginEnabled ? 0x55FF55 : 0xFF5555;
            context.method_51433(client.field_1772, autoLoginText,
                    x + getTextWidth("User: " + config.username) +
                            getTextWidth("Server: " + config.serverAddress) + 4,
                    y + 2, color, false);
        }

        private int getTextWidth(String text) {
            return class_310.method_1551().field_1772.method_1727(text);
        }

        @Override
        public class_2561 method_37006() {
            return class_2561.method_43473();
        }

        /**
         * Per-entry click time, starting at 0. Because the current time is far above 300, the
         * first click never counts as a double-click.
         */
        private long lastClickTime = 0;

        // A second click within 300 ms opens the editor for this entry
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 300) {
                class_310.method_1551().method_1507(new ConfigEditScreen(
                        config,
                        (updatedConfig) -> {
                            // The old key is removed before the fields are copied, because
                            // serverAddress may change. The same object is then stored under the
                            // new address. If the new address matches another entry, both now use
                            // that key.
                            AutoLoginMod.DATA_CONFIG.remove(config.serverAddress);
                            config.username = updatedConfig.username;
                            config.serverAddress = updatedConfig.serverAddress;
                            config.autoLoginEnabled = updatedConfig.autoLoginEnabled;
                            AutoLoginMod.DATA_CONFIG.set(config.serverAddress, config);
                        }
                ));
            }
            // Updated on every click, so each click is timed against the one just before it.
            lastClickTime = currentTime;
            // Passed on to the superclass after the timing check, so the superclass click handling
            // still runs on both clicks.
            return super.method_25402(mouseX, mouseY, button);
        }
    }
}
