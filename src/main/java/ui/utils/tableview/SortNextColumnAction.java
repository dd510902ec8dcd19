/*
 * Menu action that asks TableEditorView.sortColumn to sort by the column to the right of
 * owner.currentColumn.
 */
package ui.utils.tableview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;

class SortNextColumnAction extends Action {

    final TableViewer viewer;
    final TableEditorView owner;

    SortNextColumnAction(TableEditorView TableEditorView, String text,
            TableViewer tableViewer) {
        super(text);
        owner = TableEditorView;
        viewer = tableViewer;
    }

    public void run() {
        // Example: currentColumn 0 sorts column 1; when currentColumn is the last column, the
        // index passed equals the column count.
        TableEditorView.sortColumn(owner, viewer, owner.currentColumn + 1);
    }
}
