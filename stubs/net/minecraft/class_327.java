// Stand-in for Minecraft's text renderer: an AWT font whose lines are 9 pixels high.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    public final int field_2000 = 9;
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int method_1727(String text) {
        // Widths come from AWT, not from Minecraft's own glyph widths.
        return metrics.stringWidth(text);
    }
}
