// Stand-in for Minecraft's screen: holds its widgets, draws them and hands them the mouse and keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();
    private class_342 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Opened by the client, at the scaled window size. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        focused = null;
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> children() {
        return children;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_339 w : children) w.render(ctx, field_22793, w == focused);
    }

    /**
     * The button argument is ignored, so any mouse button presses a button here. Minecraft's
     * buttons react only to the left button.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        focused = null;
        for (class_339 w : children) {
            if (mouseX < w.x || mouseY < w.y || mouseX >= w.x + w.width || mouseY >= w.y + w.height) continue;
            if (w instanceof class_342 field) focused = field;
            else ((class_4185) w).onPress.onPress((class_4185) w);
            return true;
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** A key went down: Escape closes the screen, others go to the focused text field. */
    public void keyPressed(int key) {
        // Escape always closes the screen here. Minecraft first asks the screen whether it should
        // close on Escape.
        if (key == 256) method_25419();
        else if (focused != null) focused.keyPressed(key);
    }

    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
