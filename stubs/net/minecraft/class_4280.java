// Stand-in for the game's AlwaysSelectedEntryListWidget: rows of entries, a click selects one and is passed on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> implements class_364, class_4068 {
    private final List<E> entries = new ArrayList<>();
    public final int top;
    public final int itemHeight;
    private E selected;

    /**
     * Width and height are ignored.
     */
    public class_4280(class_310 client, int width, int height, int top, int itemHeight) {
        this.top = top;
        this.itemHeight = itemHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected boolean method_25330(E entry) {
        if (entry == selected) selected = null;
        return entries.remove(entry);
    }

    public E method_25334() {
        return selected;
    }

    public class_364 method_25336() {
        return selected;
    }

    public class_364 method_25399() {
        return method_25336();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            context.method_51433(null, "row " + (i + 1) + (entries.get(i) == selected ? " (selected)" : ""), 0, top + i * itemHeight, 0xFFFFFF, false);
            entries.get(i).method_25343(context, i, top + i * itemHeight, 0, 220, itemHeight, mouseX, mouseY, false, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Rows are found from top and itemHeight alone; this stub never scrolls, while the game's
        // list offsets rows by its scroll amount.
        int index = (int) (mouseY - top) / itemHeight;
        if (mouseY < top || index >= entries.size()) return false;
        selected = entries.get(index);
        return selected.method_25402(mouseX, mouseY, button);
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);

        public abstract class_2561 method_37006();
    }
}
