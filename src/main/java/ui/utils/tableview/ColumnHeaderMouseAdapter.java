/*
 * On mouse down, finds which table column lies under the pointer by summing column widths left to
 * right, and stores that index in the owner's currentColumn, which the sort actions read later.
 */
package ui.utils.tableview;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.TableColumn;

class ColumnHeaderMouseAdapter extends MouseAdapter {

    final TableViewer viewer;
    final TableEditorView owner;

    ColumnHeaderMouseAdapter(TableEditorView TableEditorView,
            TableViewer tableViewer) {
        super();
        owner = TableEditorView;
        viewer = tableViewer;
    }

    public void mouseDown(MouseEvent e) {
        int prevWidth = 0;
        int i = 0;
        // Example: widths 100 and 80 with a click at x=150: the sum is 100 after column 0 and 180
        // after column 1, so currentColumn becomes 1; a click past the last column leaves
        // currentColumn unchanged.
        for (; i < viewer.getTable().getColumnCount(); i++) {
            TableColumn column = viewer.getTable().getColumn(i);
            prevWidth += column.getWidth();
            if (e.x <= prevWidth) {
                owner.currentColumn = i;
                break;
            }
        }

    }
}
