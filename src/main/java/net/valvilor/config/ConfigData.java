/*
 * Holds one server's saved login; its public fields are what Gson reads and writes by name when
 * ModConfig stores it.
 */
package net.valvilor.config;

public class ConfigData {
    public String username = "";
    public String password = "";
    public String serverAddress = "";
    public boolean autoLoginEnabled;

    public ConfigData() {
    }

    public ConfigData(String username, String password, String serverAddress, boolean autoLoginEnabled) {
        this.username = username;
        this.password = password;
        this.serverAddress = serverAddress;
        this.autoLoginEnabled = autoLoginEnabled;
    }

    /**
     * Empty means no password, whatever the other fields hold.
     */
    public boolean isEmpty() {
        return password == null || password.isEmpty();
    }
}
