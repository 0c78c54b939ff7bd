// Stand-in for Minecraft's game client: holds the screen, player, options and text renderer.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    /** The game area in scaled units. */
    public static final int WIDTH = 480, HEIGHT = 270;

    public class_437 field_1755;
    public Object field_1724 = new Object();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    /** Starting the client starts the mods' client entrypoints, as Fabric does. */
    public class_310() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    public void method_1507(class_437 screen) {
        // Null stays null here; Minecraft substitutes a title screen when there is no world.
        field_1755 = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }
}
