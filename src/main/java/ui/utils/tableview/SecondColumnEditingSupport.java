/*
 * Makes the second column editable through a text cell editor on the viewer's table. getValue
 * reads RowData.secondColumn, and setValue writes the entered text back and refreshes that row.
 */
package ui.utils.tableview;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

class SecondColumnEditingSupport extends EditingSupport {

    private TextCellEditor editor;
    final TableEditorView owner;

    SecondColumnEditingSupport(TableEditorView TableEditorView,
            TableViewer viewer) {
        super(viewer);
        owner = TableEditorView;
        // A single editor is created here and returned for every element.
        editor = new TextCellEditor(viewer.getTable());
    }

    protected boolean canEdit(Object element) {
        return true;
    }

    protected CellEditor getCellEditor(Object element) {
        return editor;
    }

    protected Object getValue(Object element) {
        return ((RowData) element).secondColumn;
    }

    protected void setValue(Object element, Object value) {
        ((RowData) element).secondColumn = value.toString();
        // Runs after the field has been written; null properties ask the viewer to refresh the
        // whole row. A null value would already have failed at toString.
        getViewer().update(element, null);
    }
}
