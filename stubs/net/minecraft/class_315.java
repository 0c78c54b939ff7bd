// Stand-in for Minecraft's game options: the HUD-hidden flag and the movement and mouse key bindings.
package net.minecraft;

public class class_315 {
    private static final class_3675.class_307 KEY = class_3675.class_307.field_1668, MOUSE = class_3675.class_307.field_1672;
    private static final String MOVEMENT = "key.categories.movement";

    public boolean field_1842;
    /**
     * These codes are fixed defaults. Minecraft reads players' rebindings of these keys from its
     * options file.
     */
    public final class_304 field_1894 = new class_304("key.forward", KEY, 87, MOVEMENT);
    public final class_304 field_1913 = new class_304("key.left", KEY, 65, MOVEMENT);
    public final class_304 field_1881 = new class_304("key.back", KEY, 83, MOVEMENT);
    public final class_304 field_1849 = new class_304("key.right", KEY, 68, MOVEMENT);
    public final class_304 field_1903 = new class_304("key.jump", KEY, 32, MOVEMENT);
    public final class_304 field_1832 = new class_304("key.sneak", KEY, 340, MOVEMENT);
    public final class_304 field_1886 = new class_304("key.attack", MOUSE, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", MOUSE, 1, "key.categories.gameplay");
}
