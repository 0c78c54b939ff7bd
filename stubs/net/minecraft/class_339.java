// Stand-in for Minecraft's clickable widget: bounds and a label.
package net.minecraft;

public abstract class class_339 {
    final int x, y, width, height;
    class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    void render(class_332 ctx, class_327 tr, boolean focused) {
        // These are flat colored boxes. Minecraft's widgets draw textures.
        ctx.method_25294(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        ctx.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, this instanceof class_342 ? 0xFF000000 : 0xFF505050);
    }
}
