/*
 * Menu action whose run passes the owning view and the viewer to TableEditorView.clearSort; its
 * label comes from the constructor text.
 */
package ui.utils.tableview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;

class ClearSortAction extends Action {

    final TableViewer viewer;
    final TableEditorView owner;

    ClearSortAction(TableEditorView TableEditorView, String text,
            TableViewer tableViewer) {
        super(text);
        owner = TableEditorView;
        viewer = tableViewer;
    }

    public void run() {
        TableEditorView.clearSort(owner, viewer);
    }
}
