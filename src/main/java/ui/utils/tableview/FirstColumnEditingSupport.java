package ui.utils.tableview;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Makes the first column edited in place with one text editor shared by every row.
 */
class FirstColumnEditingSupport extends EditingSupport {

    private TextCellEditor editor;
    final TableEditorView owner;

    FirstColumnEditingSupport(TableEditorView TableEditorView,
            TableViewer tableviewer) {
        super(tableviewer);
        owner = TableEditorView;
        editor = new TextCellEditor(tableviewer.getTable());
    }

    protected boolean canEdit(Object obj) {
        return true;
    }

    protected CellEditor getCellEditor(Object obj) {
        return editor;
    }

    /**
     * Throws ClassCastException if the table holds anything but RowData.
     */
    protected Object getValue(Object obj) {
        return ((RowData) obj).firstColumn;
    }

    /**
     * Stores the text, then refreshes the row so the label shows the new value at once.
     */
    protected void setValue(Object obj, Object obj1) {
        ((RowData) obj).firstColumn = obj1.toString();
        getViewer().update(obj, null);
    }
}
