/*
 * Menu action that sorts by the column last found under a mouse-down in the table, passing
 * owner.currentColumn to TableEditorView.sortColumn.
 */
package ui.utils.tableview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;

class SortCurrentColumnAction extends Action {

    final TableViewer viewer;
    final TableEditorView owner;

    SortCurrentColumnAction(TableEditorView TableEditorView, String text,
            TableViewer tableViewer) {
        super(text);
        owner = TableEditorView;
        viewer = tableViewer;
    }

    public void run() {
        TableEditorView.sortColumn(owner, viewer,
                owner.currentColumn);
    }
}
