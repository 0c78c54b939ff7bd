/*
 * Edits the shared config through a screen of toggle buttons, number fields and hex color fields.
 * method_25426 lays out the widgets top-down with a running y. method_25394 draws labels and
 * previews at offsets recomputed from the same constants, so the two must be changed together.
 * Toggles write to cfg immediately. Text fields reach cfg only through apply(), which Done and
 * Move call before saving. Closing returns to the parent given to the constructor.
 */
package net.welrerix.keystrokes.screen;

import net.welrerix.keystrokes.config.KeystrokesConfig;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private KeystrokesConfig cfg;

    private class_342 posXField, posYField, sizeField, gapField;
    private class_342 bgColorField, bgPressedField, textColorField, textPressedField;
    private class_342 cpsColorField, borderColorField;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Keystrokes Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Fetched again each time this method runs, so a run after reload() binds cfg to the new
        // instance instead of the replaced one.
        cfg = KeystrokesConfig.get();
        int cx = field_22789 / 2;
        int y  = 16;
        int bw = 110;
        int h  = 22;
        // Two 110-wide columns meet 4 pixels apart at the center: on a 400-wide screen, lx is 88
        // and rx is 202.
        int lx = cx - bw - 2;
        int rx = cx + 2;

        // ---- Toggles ----
        method_37063(tog("WASD", cfg.showWASD, lx, y, bw, b -> { cfg.showWASD = !cfg.showWASD; b.method_25355(tl("WASD", cfg.showWASD)); }));
        // Each toggle lambda flips its own field and relabels its button b. The change stays in
        // memory until Done or Move saves.
        method_37063(tog("Space", cfg.showSpace, rx, y, bw, b -> { cfg.showSpace = !cfg.showSpace; b.method_25355(tl("Space", cfg.showSpace)); }));
        y += h;
        method_37063(tog("Shift", cfg.showShift, lx, y, bw, b -> { cfg.showShift = !cfg.showShift; b.method_25355(tl("Shift", cfg.showShift)); }));
        method_37063(tog("CPS", cfg.showCPS, rx, y, bw, b -> { cfg.showCPS = !cfg.showCPS; b.method_25355(tl("CPS", cfg.showCPS)); }));
        y += h;
        method_37063(tog("LMB", cfg.showLMB, lx, y, bw, b -> { cfg.showLMB = !cfg.showLMB; b.method_25355(tl("LMB", cfg.showLMB)); }));
        method_37063(tog("RMB", cfg.showRMB, rx, y, bw, b -> { cfg.showRMB = !cfg.showRMB; b.method_25355(tl("RMB", cfg.showRMB)); }));
        y += h;
        method_37063(tog("Border", cfg.showBorder, lx, y, bw, b -> { cfg.showBorder = !cfg.showBorder; b.method_25355(tl("Border", cfg.showBorder)); }));
        method_37063(tog("Fade", cfg.fadeEffect, rx, y, bw, b -> { cfg.fadeEffect = !cfg.fadeEffect; b.method_25355(tl("Fade", cfg.fadeEffect)); }));
        // After four toggle rows, y is 16 + 22 * 4 + 3 = 107, the value method_25394 recomputes
        // for its first label row.
        y += h + 3;

        // ---- Position & Size ----
        int fw = 40;
        // The field offsets leave room for labels that method_25394 draws from width / 2 - 112,
        // which equals this lx.
        posXField  = field(lx + 25, y, fw, String.valueOf(cfg.posX));
        posYField  = field(lx + 90, y, fw, String.valueOf(cfg.posY));
        sizeField  = field(lx + 160, y, fw, String.valueOf(cfg.keySize));
        gapField   = field(lx + 220, y, 30, String.valueOf(cfg.keyGap));
        y += 22;

        // ---- Colors (two columns) ----
        bgColorField   = field(lx + 25, y, 65, hex(cfg.bgColor));
        bgPressedField = field(lx + 135, y, 65, hex(cfg.bgPressedColor));
        y += 22;
        textColorField    = field(lx + 25, y, 65, hex(cfg.textColor));
        textPressedField  = field(lx + 135, y, 65, hex(cfg.textPressedColor));
        y += 22;
        // Color rows start at 107 + 22 = 129, matching the preview y of 16 + 22 * 5 + 3 in
        // method_25394.
        cpsColorField    = field(lx + 25, y, 65, hex(cfg.cpsColor));
        borderColorField = field(lx + 135, y, 65, hex(cfg.borderColor));
        y += 25;

        // ---- Bottom buttons ----
        // Move button
        method_37063(class_4185.method_46430(class_2561.method_43470("Move with cursor"), b -> {
            // Applies and saves before switching, so DragScreen, which reads get(), starts from
            // the typed values.
            apply();
            cfg.save();
            // Passes this screen as the parent, so leaving DragScreen comes back here.
            if (field_22787 != null) field_22787.method_1507(new DragScreen(this));
        }).method_46434(cx - 75, y, 150, 20).method_46431());
        y += 24;
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            apply();
            cfg.save();
            method_25419();
        }).method_46434(cx - 105, y, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
            // Writes a fresh default object to disk and reloads from it, so field edits that were
            // typed but not applied are discarded.
            KeystrokesConfig def = new KeystrokesConfig();
            def.save();
            KeystrokesConfig.reload();
            method_41843();
        }).method_46434(cx + 5, y, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float d) {
        super.method_25394(ctx, mx, my, d);
        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 4, 0xFFFFFF);

        int lx = field_22789 / 2 - 112;
        int y  = 16 + 22 * 4 + 3; // skip toggles

        // Labels
        ctx.method_25303(field_22793, "X:", lx, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "Y:", lx + 65, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "Size:", lx + 130, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "Gap:", lx + 198, y + 5, 0xAAAAAA);
        y += 22;

        ctx.method_25303(field_22793, "BG:", lx, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "BG Hit:", lx + 100, y + 5, 0xAAAAAA);
        y += 22;
        ctx.method_25303(field_22793, "Text:", lx, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "Hit:", lx + 108, y + 5, 0xAAAAAA);
        y += 22;
        ctx.method_25303(field_22793, "CPS:", lx, y + 5, 0xAAAAAA);
        ctx.method_25303(field_22793, "Border:", lx + 100, y + 5, 0xAAAAAA);

        // Color previews, starting at the first color row
        y = 16 + 22 * 5 + 3;
        drawColorPreview(ctx, bgColorField,   lx + 92, y);
        drawColorPreview(ctx, bgPressedField, lx + 202, y);
        y += 22;
        drawColorPreview(ctx, textColorField,   lx + 92, y);
        drawColorPreview(ctx, textPressedField, lx + 202, y);
        y += 22;
        drawColorPreview(ctx, cpsColorField,    lx + 92, y);
        drawColorPreview(ctx, borderColorField, lx + 202, y);
    }

    private void drawColorPreview(class_332 ctx, class_342 field, int x, int y) {
        try {
            // Parsing as an unsigned long lets eight-digit values such as FF0000FF, which exceed
            // Integer.MAX_VALUE, succeed, and the cast keeps the low 32 bits. Text that doesn't
            // parse draws no swatch.
            int c = (int) Long.parseUnsignedLong(field.method_1882().trim(), 16);
            ctx.method_25294(x, y + 2, x + 12, y + 14, c);
        } catch (Exception ignored) {}
    }

    private void apply() {
        try { cfg.posX = Integer.parseInt(posXField.method_1882().trim()); } catch (Exception ignored) {}
        try { cfg.posY = Integer.parseInt(posYField.method_1882().trim()); } catch (Exception ignored) {}
        // Size is accepted only in 10..60 and gap only in 0..10. Out-of-range or unparsable input
        // keeps the old value, while posX and posY accept any int.
        try { int v = Integer.parseInt(sizeField.method_1882().trim()); if (v >= 10 && v <= 60) cfg.keySize = v; } catch (Exception ignored) {}
        try { int v = Integer.parseInt(gapField.method_1882().trim());  if (v >= 0  && v <= 10) cfg.keyGap  = v; } catch (Exception ignored) {}
        cfg.bgColor          = parseHex(bgColorField,          cfg.bgColor);
        cfg.bgPressedColor   = parseHex(bgPressedField,        cfg.bgPressedColor);
        cfg.textColor        = parseHex(textColorField,        cfg.textColor);
        cfg.textPressedColor = parseHex(textPressedField,      cfg.textPressedColor);
        cfg.cpsColor         = parseHex(cpsColorField,         cfg.cpsColor);
        cfg.borderColor      = parseHex(borderColorField,      cfg.borderColor);
    }

    /**
     * Returns the fallback for empty or non-hex text. For example, 80000000 parses to 0x80000000
     * through the same unsigned-long cast as the preview.
     */
    private static int parseHex(class_342 f, int fallback) {
        try { return (int) Long.parseUnsignedLong(f.method_1882().trim(), 16); }
        catch (Exception e) { return fallback; }
    }

    private class_342 field(int x, int y, int w, String val) {
        class_342 f = new class_342(field_22793, x, y, w, 18, class_2561.method_43470(""));
        f.method_1880(10);
        f.method_1852(val);
        method_37063(f);
        return f;
    }

    private static String hex(int c) {
        // Always prints eight uppercase digits with leading zeros, so the alpha byte stays
        // visible: 0x0000FF00 prints as 0000FF00.
        return String.format("%08X", c);
    }

    @Override
    public void method_25419() {
        // Closing this way calls neither apply() nor save(), so only Done and Move keep text field
        // edits. parent is null when the screen was opened by the tick handler.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    private static class_4185 tog(String n, boolean v, int x, int y, int w, class_4185.class_4241 a) {
        return class_4185.method_46430(tl(n, v), a).method_46434(x, y, w, 20).method_46431();
    }

    private static class_2561 tl(String n, boolean v) {
        return class_2561.method_43470(n + ": " + (v ? "ON" : "OFF"));
    }
}
