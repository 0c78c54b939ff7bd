/*
 * Gives Mod Menu a factory that builds ConfigScreen with the parent screen Mod Menu supplies, so
 * closing the screen returns there.
 */
package net.welrerix.keystrokes;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.welrerix.keystrokes.screen.ConfigScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
