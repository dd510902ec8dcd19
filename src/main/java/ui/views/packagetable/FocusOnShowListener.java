/*
 * Gives the cell editor's text field keyboard focus once it becomes displayable. On a later
 * event-queue turn, it clears the text and reopens the hints if the popup is already showing.
 */
package ui.views.packagetable;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class FocusOnShowListener implements HierarchyListener {

    final IOStdCellEditor editor;

    FocusOnShowListener(IOStdCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Reacts only to displayability changes that leave the field displayable, not to its
        // removal.
        if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) > 0 && editor.hints.getTextComponent().isDisplayable()) {
            // Make sure we request the focus only after the component
            // is added to the UI.
            editor.hints.getTextComponent().requestFocusInWindow();
            SwingUtilities.invokeLater(() -> {
                if (editor.hints.isHintsPopupVisible()) {
                    editor.hints.getTextComponent().setText(null);
                    editor.hints.showHints(true);
                }
            });
        }
    }
}
