// Stand-in for the game's ButtonWidget and its builder: a label drawn in square brackets; a click presses it.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 implements class_364, class_4068 {
    private final Consumer<class_4185> onPress;
    private class_2561 message;
    private int y;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_4185(message, onPress);
    }

    public class_4185 method_46433(int x, int y) {
        this.y = y;
        return this;
    }

    /**
     * Size is ignored.
     */
    public class_4185 method_46437(int width, int height) {
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        onPress.accept(this);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(null, class_2561.method_30163("[" + message.getString() + "]"), 0, y, 0xFFFFFF, false);
    }
}
