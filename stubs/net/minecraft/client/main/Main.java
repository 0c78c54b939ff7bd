// Stand-in for the game itself: a window on the game area that ticks, draws the HUD and the open screen,
// and hands keys and mouse buttons to the key bindings, or to the screen while one is open.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import javax.swing.*;
import java.awt.*;
import java.awt.event.*;

/**
 * Unlike Minecraft's own entry point, which reads its launch arguments and opens a GLFW window,
 * this one ignores args and runs the game area in a Swing window, firing end-of-tick events every
 * 50 ms, repainting every 16 ms and turning AWT keys and buttons into GLFW codes first.
 */
public final class Main {
    private static final int SCALE = 2;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(Main::start);
    }

    private static void start() {
        class_310 client = new class_310();
        class_329 hud = new class_329(client);
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        Point mouse = new Point();
        int[] heldButton = {0};

        JPanel game = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                Graphics2D g2 = (Graphics2D) g;
                g2.scale(SCALE, SCALE);
                class_332 ctx = new class_332(g2);
                hud.render(ctx, null);
                if (client.field_1755 != null) client.field_1755.method_25394(ctx, mouse.x, mouse.y, 0);
            }
        };
        game.setBackground(new Color(0x5A7A4A));
        game.setPreferredSize(new Dimension(class_310.WIDTH * SCALE, class_310.HEIGHT * SCALE));
        game.setFocusable(true);
        game.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // With no screen open, Escape here opens the first Mod Menu entrypoint's config
                // screen, where Minecraft would open its pause menu instead.
                int key = glfwKey(e.getKeyCode());
                if (client.field_1755 != null) client.field_1755.keyPressed(key);
                else if (key == 256) client.method_1507(modMenu.getModConfigScreenFactory().create(null));
                else class_304.onInput(class_3675.class_307.field_1668, key, true);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                class_304.onInput(class_3675.class_307.field_1668, glfwKey(e.getKeyCode()), false);
            }

            @Override
            public void keyTyped(KeyEvent e) {
                if (client.field_1755 != null && !Character.isISOControl(e.getKeyChar())) client.field_1755.charTyped(e.getKeyChar());
            }
        });
        MouseAdapter mouseInput = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                heldButton[0] = glfwButton(e);
                move(e);
                if (client.field_1755 != null) client.field_1755.method_25402(mouse.x, mouse.y, heldButton[0]);
                else class_304.onInput(class_3675.class_307.field_1672, heldButton[0], true);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                move(e);
                if (client.field_1755 != null) client.field_1755.method_25406(mouse.x, mouse.y, glfwButton(e));
                class_304.onInput(class_3675.class_307.field_1672, glfwButton(e), false);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                int dx = e.getX() / SCALE - mouse.x, dy = e.getY() / SCALE - mouse.y;
                move(e);
                if (client.field_1755 != null) client.field_1755.method_25403(mouse.x, mouse.y, heldButton[0], dx, dy);
            }

            private void move(MouseEvent e) {
                mouse.setLocation(e.getX() / SCALE, e.getY() / SCALE);
            }
        };
        game.addMouseListener(mouseInput);
        game.addMouseMotionListener(mouseInput);

        JFrame frame = new JFrame("Keystrokes (game stand-in)");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(game);
        frame.pack();
        frame.setVisible(true);
        game.requestFocusInWindow();
        new Timer(50, e -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client)).start();
        new Timer(16, e -> game.repaint()).start();
    }

    /** GLFW's key codes: letters, digits, comma and space are the same as AWT's. */
    private static int glfwKey(int awtKey) {
        return switch (awtKey) {
            case KeyEvent.VK_SHIFT -> 340;
            case KeyEvent.VK_ESCAPE -> 256;
            case KeyEvent.VK_BACK_SPACE -> 259;
            default -> awtKey;
        };
    }

    /** GLFW's mouse buttons: 0 left, 1 right, 2 middle. */
    private static int glfwButton(MouseEvent e) {
        return switch (e.getButton()) {
            case MouseEvent.BUTTON3 -> 1;
            case MouseEvent.BUTTON2 -> 2;
            default -> 0;
        };
    }
}
