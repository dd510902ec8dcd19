/*
 * Table model listener for the editor. On an event with first row -1 and a set last row, it
 * scrolls to that last row. On every event it refreshes the remove action's enabled state and the
 * search panel's row count.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Scrolls to newly added rows and updates the remove button and the row count label.
 */
class TableModelChangeListener implements TableModelListener {

    final PropertyEditorPanel editor;

    TableModelChangeListener(PropertyEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void tableChanged(final TableModelEvent e) {
        // Auto-scroll to the new row
        if (e.getFirstRow() == -1 && e.getLastRow() != -1) {
            // invokeLater defers the scroll until after the current event is handled.
            SwingUtilities.invokeLater(() -> {
                // The event's row index is mapped from the underlying model to the outer wrapper
                // model, then to the view index, before scrolling.
                int tableRow = TableModelWrapperUtils.getRowAt(editor.table.getModel(), e.getLastRow());
                tableRow = editor.table.convertRowIndexToView(tableRow);
                editor.table.scrollRowToVisible(tableRow);
            });
        }

        // Rechecked on every event because model changes can clear or move the selection.
        boolean someRowSelected = editor.table.getSelectionHandler().getSelectedRow() != -1;
        editor.getToolbar().getButton("pe.remove").getAction().setEnabled(someRowSelected);

        editor.searchPanel.updateRowCountLabel();
    }

}
