/*
 * Enables or disables the fill-up and fill-down toolbar actions each time the table's row
 * selection changes.
 */
package ui.views.propertyeditor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionStateListener implements ListSelectionListener {

    final PropertyEditorPanel editor;

    SelectionStateListener(PropertyEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        // The fill buttons become active only if more than one row is selected
        boolean subSelection = editor.table.getSelectedRowCount() > 1;
        // Buttons are looked up by the command keys set in FillUpAction and FillDownAction;
        // selecting zero or one row disables both.
        editor.getToolbar().getButton("pe.up_fill").getAction().setEnabled(subSelection);
        editor.getToolbar().getButton("pe.down_fill").getAction().setEnabled(subSelection);
    }

}
