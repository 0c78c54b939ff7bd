/*
 * Holds every overlay setting as public fields and keeps one shared instance, stored as
 * pretty-printed JSON in keystrokes.json under the loader's config directory. get() loads it
 * lazily on the first call, and reload() swaps in a fresh load. Callers change fields directly and
 * then call save(). If the file is missing, unreadable or parses to null, a default object is used
 * and written back at once.
 */
package net.welrerix.keystrokes.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class KeystrokesConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("keystrokes.json");

    // General
    public boolean enabled          = true;
    public boolean showWASD         = true;
    public boolean showSpace        = true;
    public boolean showShift        = false;
    public boolean showLMB          = true;
    public boolean showRMB          = true;
    public boolean showCPS          = true;

    // Position & size
    public int     posX   = 5;
    public int     posY   = 50;
    public float   scale  = 1.0f;
    public int     keySize = 22;
    public int     keyGap  = 2;

    // Colors — alpha in MSB (ARGB)
    public int bgColor           = 0x80000000;
    public int bgPressedColor    = 0xCC333333;  // 80% opaque
    public int textColor         = 0xFFFFFFFF;
    public int textPressedColor  = 0xFFFFFF00;
    public int borderColor       = 0x60FFFFFF;
    public int cpsColor          = 0xFF55FFFF;

    // Effects
    public boolean showBorder     = true;
    public boolean roundedCorners = false;
    public boolean fadeEffect     = true;

    /**
     * reload() replaces this reference outright, so any code still holding the old object keeps
     * the old values.
     */
    private static KeystrokesConfig INSTANCE;

    public static KeystrokesConfig get() {
        if (INSTANCE == null) INSTANCE = load();
        return INSTANCE;
    }

    public static void reload() {
        INSTANCE = load();
    }

    public static KeystrokesConfig load() {
        if (Files.exists(PATH)) {
            try (Reader r = Files.newBufferedReader(PATH)) {
                // Fields missing from the JSON keep their initializer defaults, because Gson
                // builds the object through the no-arg constructor.
                KeystrokesConfig c = GSON.fromJson(r, KeystrokesConfig.class);
                if (c != null) return c;
            } catch (Exception e) {
                System.err.println("[Keystrokes] Config error: " + e.getMessage());
            }
        }
        KeystrokesConfig d = new KeystrokesConfig();
        d.save();
        return d;
    }

    public void save() {
        // Rewrites the whole file. A write failure is only logged, which leaves memory and disk
        // out of step.
        try (Writer w = Files.newBufferedWriter(PATH)) {
            GSON.toJson(this, w);
        } catch (IOException e) {
            System.err.println("[Keystrokes] Save error: " + e.getMessage());
        }
    }
}
