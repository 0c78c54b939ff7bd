/*
 * Counts each mouse button's clicks per second: update stores a timestamp when a button was up at
 * the previous poll and is down now, and each getter drops timestamps a second or older before
 * returning how many remain.
 */
package net.welrerix.keystrokes.hud;

import java.util.ArrayDeque;
import java.util.Deque;

public class CpsTracker {

    private static final Deque<Long> leftClicks  = new ArrayDeque<>();
    private static final Deque<Long> rightClicks = new ArrayDeque<>();
    private static boolean lastLmb, lastRmb;

    // Called every frame: a press (up, then down) counts as a click now
    public static void update(boolean lmbDown, boolean rmbDown) {
        long now = System.currentTimeMillis();
        if (lmbDown && !lastLmb) leftClicks.addLast(now);
        if (rmbDown && !lastRmb) rightClicks.addLast(now);
        lastLmb = lmbDown;
        lastRmb = rmbDown;
    }

    public static int getLeftCps() {
        return count(leftClicks);
    }

    public static int getRightCps() {
        return count(rightClicks);
    }

    // Clicks within the last second
    private static int count(Deque<Long> clicks) {
        // A click exactly 1000 ms old is dropped, as is any older one.
        long cutoff = System.currentTimeMillis() - 1000;
        while (!clicks.isEmpty() && clicks.peekFirst() <= cutoff) clicks.pollFirst();
        return clicks.size();
    }
}
