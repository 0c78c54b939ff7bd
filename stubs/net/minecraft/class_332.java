// Stand-in for Minecraft's draw context: fills, lines and text drawn for real with Java 2D.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;

public class class_332 {
    private final Graphics2D g;

    public class_332(Graphics2D g) {
        this.g = g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        // Reversed corners give a negative size, so nothing is drawn here. Minecraft's fill swaps
        // them first.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_25292(int x1, int x2, int y, int color) {
        method_25294(x1, y, x2 + 1, y + 1, color);
    }

    public void method_25301(int x, int y1, int y2, int color) {
        method_25294(x, y1, x + 1, y2 + 1, color);
    }

    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFF000000) == 0) color |= 0xFF000000;
        g.setFont(tr.font);
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(text, x + 1, y + tr.field_2000);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + tr.field_2000 - 1);
    }

    public void method_25303(class_327 tr, String text, int x, int y, int color) {
        method_51433(tr, text, x, y, color, true);
    }

    public void method_25300(class_327 tr, String text, int centerX, int y, int color) {
        method_25303(tr, text, centerX - tr.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) {
        method_25300(tr, text.toString(), centerX, y, color);
    }
}
