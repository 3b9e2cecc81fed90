// Stand-in for the game's ClientPlayNetworkHandler: runs the mixins injected at the head, then prints the command it sends.
package net.minecraft;

import net.fabricmc.loader.Launcher;

public class class_634 {
    /**
     * No packet goes to any server.
     */
    public void method_45730(String command) {
        Launcher.runHeads("Lnet/minecraft/class_634;method_45730(Ljava/lang/String;)V", command);
        System.out.println("sent: " + command);
    }
}
