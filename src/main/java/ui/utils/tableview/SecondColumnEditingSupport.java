package ui.utils.tableview;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Makes the second column edited in place with one text editor shared by every row.
 */
class SecondColumnEditingSupport extends EditingSupport {

    private TextCellEditor editor;
    final TableEditorView owner;

    SecondColumnEditingSupport(TableEditorView TableEditorView,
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

    protected Object getValue(Object obj) {
        return ((RowData) obj).secondColumn;
    }

    /**
     * Stores the text, then refreshes the row so the label shows the new value at once.
     */
    protected void setValue(Object obj, Object obj1) {
        ((RowData) obj).secondColumn = obj1.toString();
        getViewer().update(obj, null);
    }
}
