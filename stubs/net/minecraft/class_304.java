// Stand-in for the game's KeyBinding: counts presses of its key not yet taken.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int timesPressed;

    /**
     * Translation key and category are not kept.
     */
    public class_304(String translationKey, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1434() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
