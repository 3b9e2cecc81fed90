// Stand-in for the game's Text: plain text only.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_30163(String text) {
        return () -> text;
    }

    static class_2561 method_43473() {
        return () -> "";
    }
}
