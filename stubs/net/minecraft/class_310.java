// Stand-in for the game client: the player, the server joined and the open screen; nothing is drawn.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_642 currentServerEntry;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }

    /**
     * Unlike the game, the old screen gets no removed() call.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 400, 240);
    }
}
