/*
 * Checks that the reassign key listener enables the OK button once typing completes a valid pin
 * reassignment. The dialog is built without running a constructor, and only the OK button and the
 * reassigned-pins field that the listener reads are filled in. On the event thread, the field gets
 * the text "I0:A", and the typed '1' follows it. A full press, typed and release sequence goes to
 * the field, and the button must then be enabled.
 */
package ui.dlg.routing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.resource.RdiResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Reassign LUT Input Cell Pins: typing the key that completes a valid reassignment enables OK.
 */
class ReassignLutPinsDialogTest {

    @Test
    void typingTheLastKeyOfValidTextEnablesOk() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance creates the dialog without running any constructor, so every field
        // stays null or false except the two set below.
        ReassignLutPinsDialog dialog = (ReassignLutPinsDialog) ((Unsafe) unsafe.get(null))
                .allocateInstance(ReassignLutPinsDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            dialog.m_okButton = new ResourceButton2("OK", RdiResource.BaseDialog_OK);
            // The button starts disabled, so the assertion can pass only if the listener enables
            // it.
            dialog.m_okButton.setEnabled(false);
            ResourceTextField field = new ResourceTextField(ResourceStrings2.ReassignLUTInputPinsDialog_REASSIGNED_PINS);
            dialog.reassignedPinsField = field;
            field.setText("I0:A");
            field.addKeyListener(new ReassignKeyListener(dialog));
            // the user types "1" into the focused field
            KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            long now = System.currentTimeMillis();
            keys.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_1, '1'));
            // A KEY_TYPED event must carry VK_UNDEFINED and the character, or the KeyEvent
            // constructor throws; press and release carry VK_1 instead.
            keys.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, '1'));
            // redispatchEvent delivers each event straight to the field without focus-manager
            // retargeting, so the field never has to own focus.
            keys.redispatchEvent(field, new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_1, '1'));
        });
        assertTrue(dialog.getOkButton().isEnabled());
    }
}
