// Stand-in for Minecraft's key binding: held state and presses not yet taken, driven by the game's input.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private final class_3675.class_307 type;
    private final int code;
    private boolean down;
    private int presses;

    /**
     * The id and category are dropped here; Minecraft keeps both.
     */
    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.type = type;
        this.code = code;
        BINDINGS.add(this);
    }

    public boolean method_1434() {
        return down;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** The game's input: a key or mouse button with this code went down or up. */
    public static void onInput(class_3675.class_307 type, int code, boolean pressed) {
        for (class_304 k : BINDINGS) {
            if (k.type != type || k.code != code) continue;
            if (pressed && !k.down) k.presses++;
            k.down = pressed;
        }
    }
}
