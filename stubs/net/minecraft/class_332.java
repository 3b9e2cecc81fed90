// Stand-in for the game's DrawContext: prints each drawn text, those drawn at one height on one line.
package net.minecraft;

public class class_332 {
    private Integer lastY;

    /**
     * Only y affects output; x, colour, renderer and shadow are ignored.
     */
    private void draw(String text, int y) {
        System.out.print((lastY == null ? "" : lastY == y ? "  " : "\n") + text);
        lastY = y;
    }

    public void method_25300(class_327 renderer, String text, int x, int y, int color) {
        draw(text, y);
    }

    public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
        draw(text.getString(), y);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        draw(text.getString(), y);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        draw(text, y);
    }
}
