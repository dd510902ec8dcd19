/*
 * A static helper run before an options page applies. It finds the keyboard focus owner, commits
 * any pending formatted-field edit, then stops cell editing in the focused table or in the table
 * that contains the focused component.
 */
package ui.dlg.options;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Shared preparation for applying an options page: an edit still open in the focused field or
 * table is committed, so the page reads the value the user typed.
 */
class CommandItemListener {

    private CommandItemListener() {
    }

    static void prepareApply() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Only a formatted field has an uncommitted value; for other components this step is
        // skipped.
        if (focused instanceof JFormattedTextField) {
            try {
                ((JFormattedTextField) focused).commitEdit();
            } catch (ParseException ex) {
                // An unparsable entry keeps the last valid value.
            }
        }
        // A field inside a table cell editor finds its table as an ancestor.
        JTable table = focused == null ? null
                : (JTable) SwingUtilities.getAncestorOfClass(JTable.class, focused);
        // The ancestor search starts at the parent, so a table that holds the focus itself has to
        // be taken directly.
        if (focused instanceof JTable) {
            table = (JTable) focused;
        }
        if (table != null && table.isEditing()) {
            // stopCellEditing writes the edited value into the model. If the editor rejects the
            // value, editing stays open.
            table.getCellEditor().stopCellEditing();
        }
    }
}
