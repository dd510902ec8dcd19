package ui.utils.swing.button;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.frmwork.resource.HResource;

/**
 * A button's clicks are recorded whichever way the user presses it.
 */
class ResourceJideButtonTest {

    @Test
    void enterPressKeepsLaterActionsRecorded() throws Exception {
        ResourceJideButton button = new ResourceJideButton("OK", null);
        int recorders = button.getActionListeners().length;
        KeyEvent enter = new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener l : button.getKeyListeners()) {
            l.keyPressed(enter);
        }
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
}
