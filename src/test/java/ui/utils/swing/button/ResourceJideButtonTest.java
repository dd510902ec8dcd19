/*
 * Checks three controls in the same way: ResourceJideButton, ResourceButton2 and ToggleAllBox. For
 * each, the action listeners are counted, an Enter KEY_PRESSED goes directly to each of its key
 * listeners, and the event queue is then drained. Pressing Enter must leave the action listener
 * count as it was, so the actions that follow are still recorded.
 */
package ui.utils.swing.button;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.frmwork.resource.HResource;
import ui.utils.swing.ToggleAllBox;

/**
 * A button's clicks are recorded whichever way the user presses it.
 */
class ResourceJideButtonTest {

    @Test
    void enterPressKeepsLaterActionsRecorded() throws Exception {
        ResourceJideButton button = new ResourceJideButton("OK", null);
        int recorders = button.getActionListeners().length;
        KeyEvent enter = new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        // The key listeners are called directly rather than through event dispatch, so the button
        // needs no window, visibility or focus.
        for (KeyListener l : button.getKeyListeners()) {
            l.keyPressed(enter);
        }
        // The empty task joins the event queue behind any work the key handlers posted, so all of
        // that work has run when invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> { }); // the key press has been handled
        assertEquals(recorders, button.getActionListeners().length);
    }

    @Test
    void enterPressKeepsLaterDialogButtonActionsRecorded() throws Exception {
        ResourceButton2 button = new ResourceButton2("OK", (HResource) null);
        int recorders = button.getActionListeners().length;
        KeyEvent enter = new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener l : button.getKeyListeners()) {
            l.keyPressed(enter);
        }
        SwingUtilities.invokeAndWait(() -> { }); // the key press has been handled
        assertEquals(recorders, button.getActionListeners().length);
    }

    @Test
    void enterPressKeepsLaterCheckBoxActionsRecorded() throws Exception {
        ToggleAllBox box = new ToggleAllBox("All", null);
        // initSTRComponentListener runs before the count, so any listener it adds is part of the
        // baseline.
        box.initSTRComponentListener(() -> { });
        int recorders = box.getActionListeners().length;
        KeyEvent enter = new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener l : box.getKeyListeners()) {
            l.keyPressed(enter);
        }
        SwingUtilities.invokeAndWait(() -> { }); // the key press has been handled
        assertEquals(recorders, box.getActionListeners().length);
    }
}
