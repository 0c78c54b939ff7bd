// Stand-in for Minecraft's button: a labelled box that runs its action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    void render(class_332 ctx, class_327 tr, boolean focused) {
        super.render(ctx, tr, false);
        ctx.method_25300(tr, message.toString(), x + width / 2, y + (height - tr.field_2000) / 2, 0xFFFFFFFF);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * These stay 0 unless method_46434 is called, which gives a button no click can hit.
         * Minecraft's builder starts at 150 by 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
