// Stand-in for Minecraft's in-game HUD: the game draws nothing of its own here; mods inject into render.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035;

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    /**
     * Empty here; Minecraft draws its own HUD.
     */
    public void render(class_332 context, class_9779 tickCounter) {
    }
}
