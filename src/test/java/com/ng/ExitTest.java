/*
 * Drives the main menu's exit dialog with keys and taps. Back opens it and hides the menu label,
 * Escape or NO closes it, and YES ends the application thread.
 */
package com.ng;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ExitTest extends GameHarness {

    @Test
    public void backOpensAndClosesTheExitDialogNoClosesItYesEndsTheGame() throws Exception {
        key(Input.Keys.BACK);
        assertNotNull(onGame(() -> label("EXIT")));
        assertNull(onGame(() -> label("Quest")));
        // The dialog's dim layer leaves the shared black opaque.
        assertEquals(1, Color.BLACK.a, 0);
        key(Input.Keys.ESCAPE);
        assertNull(onGame(() -> label("EXIT")));
        assertNotNull(onGame(() -> label("Quest")));

        key(Input.Keys.ESCAPE);
        tap(() -> label("NO"));
        // NO closes the dialog on a later frame, so the test polls for that instead of asserting
        // at once.
        waitFor(() -> label("EXIT") == null && label("Quest") != null);

        key(Input.Keys.ESCAPE);
        tap(() -> label("YES"));
        // Exiting stops the application loop, so the thread that ran it ends; the join waits up to
        // 20 seconds for that.
        appThread.join(20000);
        assertFalse(appThread.isAlive());
    }
}
