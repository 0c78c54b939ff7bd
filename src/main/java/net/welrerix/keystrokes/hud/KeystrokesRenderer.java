/*
 * Draws the key overlay each frame from the current config. It reads the pressed state of eight
 * key bindings, passes the two mouse states to CpsTracker, then stacks sections downward from
 * posY. A running row cursor moves down by each drawn section's height plus the gap, so hidden
 * sections take no space. drawKey and drawMouseKey share the fill and border logic. When CPS is
 * shown, drawMouseKey splits its box into a label half and a count half.
 */
package net.welrerix.keystrokes.hud;

import net.welrerix.keystrokes.config.KeystrokesConfig;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class KeystrokesRenderer {

    public static void render(class_332 ctx, class_310 client) {
        KeystrokesConfig cfg = KeystrokesConfig.get();
        // This returns before CpsTracker.update, so clicks in frames where the overlay is disabled
        // or either client check fails are never counted.
        if (!cfg.enabled || client.field_1724 == null || client.field_1690.field_1842) return;

        class_315 opt = client.field_1690;
        class_327 tr = client.field_1772;

        int s = cfg.keySize;
        int g = cfg.keyGap;
        int x = cfg.posX;
        int y = cfg.posY;
        // Three keys plus two gaps: with size 22 and gap 2 this is 70.
        int totalW = s * 3 + g * 2;

        boolean w   = opt.field_1894.method_1434();
        boolean a   = opt.field_1913.method_1434();
        boolean sKey = opt.field_1881.method_1434();
        boolean d   = opt.field_1849.method_1434();
        boolean space = opt.field_1903.method_1434();
        boolean shift = opt.field_1832.method_1434();
        boolean lmb = opt.field_1886.method_1434();
        boolean rmb = opt.field_1904.method_1434();

        // Update CPS tracking
        CpsTracker.update(lmb, rmb);

        int row = y;

        // WASD block
        if (cfg.showWASD) {
            // W row (center)
            drawKey(ctx, tr, cfg, "W", x + s + g, row, s, s, w);
            // The WASD block takes two rows of s + g, so with 22 and 2 the next section starts 48
            // below posY.
            row += s + g;
            // A S D row
            drawKey(ctx, tr, cfg, "A", x,               row, s, s, a);
            drawKey(ctx, tr, cfg, "S", x + s + g,       row, s, s, sKey);
            drawKey(ctx, tr, cfg, "D", x + (s + g) * 2, row, s, s, d);
            row += s + g;
        }

        // Space
        if (cfg.showSpace) {
            // A bar is half a key tall plus 4: 22 / 2 + 4 = 15. Integer division drops the
            // remainder for odd sizes.
            drawKey(ctx, tr, cfg, "---", x, row, totalW, s / 2 + 4, space);
            row += s / 2 + 4 + g;
        }

        // Shift
        if (cfg.showShift) {
            drawKey(ctx, tr, cfg, "Shift", x, row, totalW, s / 2 + 4, shift);
            row += s / 2 + 4 + g;
        }

        // Mouse buttons
        if (cfg.showLMB || cfg.showRMB) {
            // The extra 6 pixels make room for the count line under the label.
            int btnH = cfg.showCPS ? s + 6 : s;
            // Two buttons share the width minus one gap, giving (70 - 2) / 2 = 34 each. A single
            // button spans the full 70.
            int btnW = (cfg.showLMB && cfg.showRMB) ? (totalW - g) / 2 : totalW;

            if (cfg.showLMB) {
                drawMouseKey(ctx, tr, cfg, "LMB", CpsTracker.getLeftCps(), x, row, btnW, btnH, lmb);
            }
            if (cfg.showRMB) {
                // RMB sits to the right of LMB only when LMB is drawn; otherwise it takes LMB's
                // slot at x.
                int rmbX = cfg.showLMB ? x + btnW + g : x;
                drawMouseKey(ctx, tr, cfg, "RMB", CpsTracker.getRightCps(), rmbX, row, btnW, btnH, rmb);
            }
        }
    }

    private static void drawKey(class_332 ctx, class_327 tr, KeystrokesConfig cfg,
                                String label, int x, int y, int w, int h, boolean pressed) {
        int bg = pressed ? cfg.bgPressedColor : cfg.bgColor;
        int textCol = pressed ? cfg.textPressedColor : cfg.textColor;

        // Background
        ctx.method_25294(x, y, x + w, y + h, bg);

        // Border
        if (cfg.showBorder) {
            // The pressed border reuses the pressed text color with alpha capped at 0x80 by the
            // mask, so 0xFFFFFF00 becomes 0x80FFFF00.
            int bc = pressed ? (cfg.textPressedColor & 0x80FFFFFF) : cfg.borderColor;
            // The four line calls end at x + w - 1 and y + h - 1, one pixel short of the far edges
            // passed to the fill.
            ctx.method_25292(x, x + w - 1, y,         bc);
            ctx.method_25292(x, x + w - 1, y + h - 1, bc);
            ctx.method_25301(x,         y, y + h - 1, bc);
            ctx.method_25301(x + w - 1, y, y + h - 1, bc);
        }

        // Label
        int textW = tr.method_1727(label);
        // Centers the label: with w 22 and a text width of 6, the x offset is (22 - 6) / 2 = 8.
        // The vertical offset uses tr.field_2000 the same way.
        ctx.method_51433(tr, label, x + (w - textW) / 2, y + (h - tr.field_2000) / 2, textCol, true);
    }

    private static void drawMouseKey(class_332 ctx, class_327 tr, KeystrokesConfig cfg,
                                     String label, int cps, int x, int y, int w, int h, boolean pressed) {
        int bg = pressed ? cfg.bgPressedColor : cfg.bgColor;
        int textCol = pressed ? cfg.textPressedColor : cfg.textColor;

        ctx.method_25294(x, y, x + w, y + h, bg);
        if (cfg.showBorder) {
            int bc = pressed ? (cfg.textPressedColor & 0x80FFFFFF) : cfg.borderColor;
            ctx.method_25292(x, x + w - 1, y, bc);
            ctx.method_25292(x, x + w - 1, y + h - 1, bc);
            ctx.method_25301(x, y, y + h - 1, bc);
            ctx.method_25301(x + w - 1, y, y + h - 1, bc);
        }

        if (cfg.showCPS) {
            int labelW = tr.method_1727(label);
            // The label is centered in the top half: with h 28 and tr.field_2000 at 8, it sits (14
            // - 8) / 2 = 3 below y.
            int topY = y + (h / 2 - tr.field_2000) / 2;
            ctx.method_51433(tr, label, x + (w - labelW) / 2, topY, textCol, true);

            String cpsText = String.valueOf(cps);
            int cpsW = tr.method_1727(cpsText);
            // The count uses the same offset, measured from y + h / 2, so it sits centered in the
            // lower half.
            int botY = y + h / 2 + (h / 2 - tr.field_2000) / 2;
            ctx.method_51433(tr, cpsText, x + (w - cpsW) / 2, botY, cfg.cpsColor, true);
        } else {
            int labelW = tr.method_1727(label);
            ctx.method_51433(tr, label, x + (w - labelW) / 2, y + (h - tr.field_2000) / 2, textCol, true);
        }
    }
}
