// Stand-in for the game's TextFieldWidget: holds its text and draws it between angle brackets.
package net.minecraft;

public class class_342 implements class_364, class_4068 {
    private final class_327 renderer;
    private final int y;
    private String text = "";

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.renderer = renderer;
        this.y = y;
    }

    /**
     * Unlike the game, the text is never cut to a maximum length.
     */
    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(renderer, "<" + text + ">", 0, y, 0xFFFFFF, false);
    }
}
