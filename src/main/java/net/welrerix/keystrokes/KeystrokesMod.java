/*
 * Sets up the client side at startup: it loads the shared config, registers two key bindings in
 * one category, and hooks a handler onto the end of every client tick. For each true result of the
 * toggle binding's method_1436, that handler flips the enabled flag and saves. For the other
 * binding it opens ConfigScreen with no parent, but only while client.field_1755 is null.
 */
package net.welrerix.keystrokes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.welrerix.keystrokes.config.KeystrokesConfig;
import net.welrerix.keystrokes.screen.ConfigScreen;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class KeystrokesMod implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Loading here means a missing or unreadable file is replaced with defaults at startup,
        // not on first use.
        KeystrokesConfig.get(); // Config beim Start laden

        // Toggle: K-Taste
        class_304 toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.keystrokes.toggle",
                class_3675.class_307.field_1668,
                75,
                "category.keystrokes"
        ));

        // Config: Komma-Taste
        class_304 configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.keystrokes.config",
                class_3675.class_307.field_1668,
                44,
                "category.keystrokes"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggle K
            while (toggleKey.method_1436()) {
                KeystrokesConfig cfg = KeystrokesConfig.get();
                // Each pass toggles and writes the file straight away, so two true results in one
                // tick cancel each other out.
                cfg.enabled = !cfg.enabled;
                cfg.save();
            }

            // Config öffnen
            while (configKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });
    }
}
