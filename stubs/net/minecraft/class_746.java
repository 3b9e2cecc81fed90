// Stand-in for the game's ClientPlayerEntity: a name and a network handler.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
    private final String name;

    public class_746(String name) {
        this.name = name;
    }

    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }
}
