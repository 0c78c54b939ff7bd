/*
 * Drives the mod end to end. One client, built once before all tests, runs the client entrypoints.
 * Each test then feeds key and mouse input, renders the HUD into an image or clicks screen
 * widgets, and checks the in-memory config, the saved file and the drawn pixels. The client, the
 * key bindings, CpsTracker and config/keystrokes.json are shared by all tests, so reset restores
 * defaults before each one.
 */
package net.welrerix.keystrokes;

import com.google.gson.GsonBuilder;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.welrerix.keystrokes.config.KeystrokesConfig;
import net.welrerix.keystrokes.hud.CpsTracker;
import net.welrerix.keystrokes.screen.ConfigScreen;
import net.welrerix.keystrokes.screen.DragScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Runs the mod as the game stand-in does: started from fabric.mod.json, its mixin woven by the agent. */
class KeystrokesTest {
    private static final class_3675.class_307 KEY = class_3675.class_307.field_1668, MOUSE = class_3675.class_307.field_1672;
    private static final Path FILE = Path.of("config", "keystrokes.json");
    /**
     * This is the expected text of a saved default config, so file comparisons hold only while the
     * mod saves with this same pretty-printed Gson output.
     */
    private static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(new KeystrokesConfig());
    private static class_310 client;
    private static String created;

    @BeforeAll
    static void startGame() throws IOException {
        // The file is deleted first, so the file read below can exist only because starting the
        // client, whose constructor runs every client entrypoint, wrote it.
        Files.deleteIfExists(FILE);
        client = new class_310();
        created = Files.readString(FILE);
    }

    @BeforeEach
    void reset() {
        // A fresh config is saved and reloaded to undo the last test's file and memory changes.
        // The lines after it close any screen, give a non-null player and clear the HUD-hidden
        // flag.
        new KeystrokesConfig().save();
        KeystrokesConfig.reload();
        client.method_1507(null);
        client.field_1724 = new Object();
        client.field_1690.field_1842 = false;
    }

    private static void press(int key) {
        // The down event raises the binding's press count, and that count outlives the release, so
        // the single end-of-tick event after it still sees one press.
        class_304.onInput(KEY, key, true);
        class_304.onInput(KEY, key, false);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static BufferedImage hud() {
        // A new ARGB image starts fully transparent, so a pixel nothing drew reads 0.
        // class_329.render draws nothing itself, so what appears comes from the mod's code
        // injected into it.
        BufferedImage image = new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        new class_329(client).render(new class_332(image.createGraphics()), null);
        return image;
    }

    private static void click(int x, int y) {
        client.field_1755.method_25402(x, y, 0);
    }

    private static class_342 field(int child) {
        // Indexes 8 to 13 are the six text fields, which follow the eight toggle buttons at 0 to 7
        // among the settings screen's children.
        return (class_342) client.field_1755.children().get(child);
    }

    @Test
    void startWritesDefaultsAndKTogglesAndSaves() {
        assertEquals(DEFAULTS, created);
        press(75);
        assertFalse(KeystrokesConfig.get().enabled);
        assertFalse(KeystrokesConfig.load().enabled);
        press(75);
        assertTrue(KeystrokesConfig.load().enabled);
    }

    @Test
    void hudLightsHeldKeysAndSkipsHiddenParts() {
        class_304.onInput(KEY, 87, true);
        BufferedImage image = hud();
        class_304.onInput(KEY, 87, false);
        assertEquals(0xCC333333, image.getRGB(31, 52)); // W, held
        assertEquals(0x80000000, image.getRGB(7, 76));  // A
        assertEquals(0x80000000, image.getRGB(7, 140)); // LMB
        KeystrokesConfig.get().showLMB = KeystrokesConfig.get().showRMB = false;
        assertEquals(0, hud().getRGB(7, 140));
    }

    @Test
    void hudDrawsNothingOverScreenWhenHiddenWithoutPlayerOrDisabled() {
        Runnable[] cases = {
                () -> client.method_1507(new DragScreen(null)),
                () -> client.field_1690.field_1842 = true,
                () -> client.field_1724 = null,
                () -> KeystrokesConfig.get().enabled = false};
        for (Runnable c : cases) {
            reset();
            c.run();
            assertEquals(0, hud().getRGB(7, 76));
        }
    }

    @Test
    void cpsCountsEachButtonOverTheLastSecond() throws InterruptedException {
        for (int button : new int[] {0, 0, 0, 1}) {
            // The HUD renders after the down and again after the up, so the tracker sees each
            // click as an up-to-down edge: three left clicks and one right click.
            class_304.onInput(MOUSE, button, true);
            hud();
            class_304.onInput(MOUSE, button, false);
            hud();
        }
        assertEquals(3, CpsTracker.getLeftCps());
        assertEquals(1, CpsTracker.getRightCps());
        // After 1001 ms every stored time is at or before the cutoff of now minus 1000, so both
        // counts fall to 0.
        Thread.sleep(1001);
        assertEquals(0, CpsTracker.getLeftCps() + CpsTracker.getRightCps());
    }

    @Test
    void commaOpensSettingsOnlyWhenNoScreenIsOpen() {
        // Key 44 is the comma, and the second press, made over another screen, must leave that
        // screen open.
        press(44);
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        class_437 other = new DragScreen(null);
        client.method_1507(other);
        press(44);
        assertSame(other, client.field_1755);
    }

    @Test
    void modMenuOpensSettingsOverParentAndEscapeReturns() {
        class_437 parent = new DragScreen(null);
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        // Escape is 256. The base screen's close sets the screen to null, so landing on parent
        // shows the settings screen returns to its parent instead.
        client.field_1755.keyPressed(256);
        assertSame(parent, client.field_1755);
    }

    @Test
    void togglesFlipTheirSettingAndRelabel() throws ReflectiveOperationException {
        String[] settings = {"showWASD", "showSpace", "showShift", "showCPS", "showLMB", "showRMB", "showBorder", "fadeEffect"};
        KeystrokesConfig cfg = KeystrokesConfig.get();
        client.method_1507(new ConfigScreen(null));
        for (int i = 0; i < settings.length; i++) {
            boolean before = KeystrokesConfig.class.getField(settings[i]).getBoolean(cfg);
            // Buttons sit in two columns, at x 130 and 245, in rows 22 apart starting at y 20.
            // Setting 5, showRMB, is clicked at x 245, y 20 + 2 * 22 = 64.
            click(i % 2 == 0 ? 130 : 245, 20 + i / 2 * 22);
            assertEquals(!before, KeystrokesConfig.class.getField(settings[i]).getBoolean(cfg), settings[i]);
            String label = client.field_1755.children().get(i).method_25369().toString();
            assertTrue(label.endsWith(before ? ": OFF" : ": ON"), label);
        }
    }

    @Test
    void doneAppliesValidFieldsKeepsTheRestAndSaves() {
        class_437 parent = new DragScreen(null);
        client.method_1507(new ConfigScreen(parent));
        String[] typed = {"100", "abc", "70", "5", "FF112233", "zz"};
        // Field by field: posX 100 is valid, posY abc is not a number, keySize 70 is refused,
        // keyGap 5 is valid, bgColor is read as hex and bgPressedColor zz is invalid. The refused
        // ones keep 50, 22 and 0xCC333333.
        for (int i = 0; i < typed.length; i++) field(8 + i).method_1852(typed[i]);
        click(140, 225);
        KeystrokesConfig saved = KeystrokesConfig.load();
        assertArrayEquals(new int[] {100, 50, 22, 5, 0xFF112233, 0xCC333333},
                new int[] {saved.posX, saved.posY, saved.keySize, saved.keyGap, saved.bgColor, saved.bgPressedColor});
        assertSame(parent, client.field_1755);

        client.method_1507(new ConfigScreen(parent));
        // In the second round keySize 10 is accepted, while keyGap 11 is refused and keeps the 5
        // saved above.
        field(10).method_1852("10");
        field(11).method_1852("11");
        click(140, 225);
        assertEquals(10, KeystrokesConfig.load().keySize);
        assertEquals(5, KeystrokesConfig.load().keyGap);
    }

    @Test
    void resetSavesAndShowsDefaults() throws IOException {
        KeystrokesConfig.get().posX = 99;
        client.method_1507(new ConfigScreen(null));
        assertEquals("99", field(8).method_1882());
        click(250, 225);
        assertEquals(DEFAULTS, Files.readString(FILE));
        assertEquals("5", field(8).method_1882());
    }

    @Test
    void moveWithCursorDragsTheHudAndEscapeSavesIt() {
        class_437 settings = new ConfigScreen(null);
        client.method_1507(settings);
        field(8).method_1852("40");
        // The button at (170, 200) first saves the typed 40, then opens the drag screen.
        click(170, 200);
        assertEquals(40, KeystrokesConfig.load().posX);
        class_437 drag = client.field_1755;
        assertInstanceOf(DragScreen.class, drag);

        drag.method_25402(400, 250, 0);
        drag.method_25403(300, 200, 0, -100, -50);
        assertEquals(40, KeystrokesConfig.get().posX);
        // The drag starts at (45, 55), inside the HUD at 40, 50, and moves it by 100, 50 to 140,
        // 100.
        drag.method_25402(45, 55, 0);
        drag.method_25403(145, 105, 0, 100, 50);
        drag.method_25406(145, 105, 0);
        drag.keyPressed(256);

        assertEquals(140, KeystrokesConfig.load().posX);
        assertEquals(100, KeystrokesConfig.load().posY);
        assertSame(settings, client.field_1755);
        assertEquals("140", field(8).method_1882());
        assertEquals("100", field(9).method_1882());
    }

    @Test
    void loadReadsSavedFileAndFallsBackOnBrokenOne() throws IOException {
        Files.writeString(FILE, "{\"posX\": 77}");
        KeystrokesConfig.reload();
        assertEquals(77, KeystrokesConfig.get().posX);
        assertTrue(KeystrokesConfig.get().showWASD);

        Files.writeString(FILE, "{broken");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err));
        try {
            KeystrokesConfig.reload();
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("[Keystrokes] Config error"), err.toString());
        // The broken file is replaced by the defaults, and posX falls back to 5.
        assertEquals(DEFAULTS, Files.readString(FILE));
        assertEquals(5, KeystrokesConfig.get().posX);
    }
}
