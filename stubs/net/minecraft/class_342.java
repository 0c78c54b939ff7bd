// Stand-in for Minecraft's text field: one line of text, typed into while focused.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 tr, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    void keyPressed(int key) {
        // Only Backspace (259) edits text here. Minecraft's field also handles Delete, the arrow
        // keys, selection and shortcuts.
        if (key == 259 && !text.isEmpty()) text = text.substring(0, text.length() - 1);
    }

    void charTyped(char c) {
        method_1852(text + c);
    }

    @Override
    void render(class_332 ctx, class_327 tr, boolean focused) {
        super.render(ctx, tr, focused);
        ctx.method_25303(tr, text + (focused ? "_" : ""), x + 4, y + (height - tr.field_2000) / 2, 0xFFE0E0E0);
    }
}
