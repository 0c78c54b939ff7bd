/*
 * Lets the player drag the overlay with the left mouse button over a preview of the full layout,
 * updating posX and posY on the shared config as the mouse moves. method_25402 starts a drag only
 * inside a 5-pixel margin around the preview box and records the grab offset. method_25403 applies
 * that offset, method_25406 ends the drag, and method_25419 saves and returns to the parent.
 */
package net.welrerix.keystrokes.screen;

import net.welrerix.keystrokes.config.KeystrokesConfig;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class DragScreen extends class_437 {

    private final class_437 parent;
    private final KeystrokesConfig cfg;
    private boolean dragging = false;
    private int dragOffX, dragOffY;

    public DragScreen(class_437 parent) {
        super(class_2561.method_43470("Move Keystrokes"));
        this.parent = parent;
        // The instance is captured once here, so a later reload() would leave this screen editing
        // the replaced object.
        this.cfg = KeystrokesConfig.get();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0x60000000);

        // Preview der Keystrokes
        int s  = cfg.keySize;
        int g  = cfg.keyGap;
        int x  = cfg.posX;
        int y  = cfg.posY;
        int totalW = s * 3 + g * 2;

        // The preview always shows WASD, space and both mouse boxes whatever the show flags say,
        // so its size can differ from the in-game overlay.
        drawPreviewKey(ctx, "W",   x + s + g, y, s, s);
        drawPreviewKey(ctx, "A",   x, y + s + g, s, s);
        drawPreviewKey(ctx, "S",   x + s + g, y + s + g, s, s);
        drawPreviewKey(ctx, "D",   x + (s + g) * 2, y + s + g, s, s);
        drawPreviewKey(ctx, "---", x, y + (s + g) * 2, totalW, s / 2 + 4);
        // Top of the mouse row: with 22 and 2 at posY 50, this is 50 + 48 + 15 + 2 = 115.
        int my = y + (s + g) * 2 + s / 2 + 4 + g;
        int bw = (totalW - g) / 2;
        drawPreviewKey(ctx, "0",   x, my, bw, s);
        drawPreviewKey(ctx, "0",   x + bw + g, my, bw, s);

        // Border
        ctx.method_25292(x - 3, x + totalW + 2, y - 3, 0xFFFFFF00);
        // The outline sits 3 pixels outside the preview, with its bottom edge at my + s + 2.
        ctx.method_25292(x - 3, x + totalW + 2, my + s + 2, 0xFFFFFF00);
        ctx.method_25301(x - 3, y - 3, my + s + 2, 0xFFFFFF00);
        ctx.method_25301(x + totalW + 2, y - 3, my + s + 2, 0xFFFFFF00);

        ctx.method_25300(field_22793,
                "Drag to move. Press ESC to save.",
                field_22789 / 2, field_22790 - 15, 0xFFAAAA00);
    }

    private void drawPreviewKey(class_332 ctx, String label, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0x80000000);
        ctx.method_25292(x, x + w - 1, y, 0x80FFFFFF);
        ctx.method_25292(x, x + w - 1, y + h - 1, 0x80FFFFFF);
        ctx.method_25301(x, y, y + h - 1, 0x80FFFFFF);
        ctx.method_25301(x + w - 1, y, y + h - 1, 0x80FFFFFF);
        int tw = field_22793.method_1727(label);
        ctx.method_51433(field_22793, label, x + (w - tw) / 2, y + (h - field_22793.field_2000) / 2, 0xFFFFFFFF, true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Klick auf den Overlay-Bereich startet drag
            int s  = cfg.keySize;
            int g  = cfg.keyGap;
            int totalW = s * 3 + g * 2;
            // Matches the preview height: (22 + 2) * 2 + 15 + 2 + 22 = 87 with the default sizes.
            int totalH = (s + g) * 2 + (s / 2 + 4) + g + s;
            if (mouseX >= cfg.posX - 5 && mouseX <= cfg.posX + totalW + 5
                    && mouseY >= cfg.posY - 5 && mouseY <= cfg.posY + totalH + 5) {
                dragging = true;
                // Keeping the grab offset holds the clicked point under the cursor during the
                // drag, instead of snapping the corner to it.
                dragOffX = (int) mouseX - cfg.posX;
                dragOffY = (int) mouseY - cfg.posY;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging && button == 0) {
            // Positions are not clamped, so the overlay can be dragged partly or fully off screen.
            cfg.posX = (int) mouseX - dragOffX;
            cfg.posY = (int) mouseY - dragOffY;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) dragging = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Saves every time, which also persists any other in-memory edits already made on this
        // same instance.
        cfg.save();
        if (field_22787 != null) field_22787.method_1507(parent);
    }
}
