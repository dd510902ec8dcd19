/*
 * Checks the auto-fit toggle action from both sides. A menu click runs the fit callback and writes
 * the new state under the action's preference key. A change to that key in Preferences moves the
 * toggle, while changes to other keys leave it alone. Each test first sets the key to false in the
 * shared Preferences singleton, so its starting state does not depend on earlier tests.
 */
package ui.views.selection.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

import org.junit.jupiter.api.Test;

import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;

/** The auto-fit selection toggle: fits its view, stores its state, and follows the preference. */
class AutoFitSelectionActionTest {

    /**
     * The tests use a key of their own, so their writes to the shared Preferences singleton stay
     * apart from other settings.
     */
    private static final String KEY = "AUTO_FIT_SELECTION_TEST_VIEW";

    @Test
    void clickingTheMenuToggleFitsTheViewAndStoresTheNewState() {
        Preferences.getInstance().setPreference(KEY, false);
        // A one-element array lets the lambda count fits, since a lambda can only capture
        // effectively final locals.
        int[] fits = { 0 };
        AutoFitSelectionAction action = new AutoFitSelectionAction(() -> fits[0]++, KEY);
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
        assertEquals(ActionCommand.AUTO_FIT_SELECTION.getCaption(), item.getText());
        assertFalse(item.isSelected());

        // doClick(0) clicks without holding the button down. Each click flips the state, runs the
        // fit once and stores the new value.
        item.doClick(0);
        assertEquals(1, fits[0]);
        assertTrue(Preferences.getInstance().getPreference(KEY, false));
        item.doClick(0);
        assertEquals(2, fits[0]);
        // The default passed in is the opposite of the expected value. A key that was never
        // written would return the default, so the check would fail.
        assertFalse(Preferences.getInstance().getPreference(KEY, true));
    }

    @Test
    void preferenceChangedElsewhereMovesTheToggleAndOtherKeysDoNot() {
        Preferences.getInstance().setPreference(KEY, false);
        AutoFitSelectionAction action = new AutoFitSelectionAction(() -> { }, KEY);
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);

        // The preference is written directly, not through the item, and the toggle follows it.
        Preferences.getInstance().setPreference(KEY, true);
        assertTrue(item.isSelected());
        // A change to another key must not move the toggle, so SELECTED_KEY stays TRUE.
        Preferences.getInstance().setPreference(KEY + "_OTHER", false);
        assertEquals(Boolean.TRUE, action.getValue(Action.SELECTED_KEY));
    }
}
