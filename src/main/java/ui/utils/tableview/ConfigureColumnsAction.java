/*
 * Menu action that opens JFace's column configuration dialog for the viewer's table, using the
 * shell of the viewer's control as the dialog's parent.
 */
package ui.utils.tableview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.util.ConfigureColumns;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.SameShellProvider;

class ConfigureColumnsAction extends Action {

    final TableViewer viewer;
    final TableEditorView owner;

    ConfigureColumnsAction(TableEditorView TableEditorView, String text,
            TableViewer tableViewer) {
        super(text);
        owner = TableEditorView;
        viewer = tableViewer;
    }

    public void run() {
        ConfigureColumns.forTable(viewer.getTable(), new SameShellProvider(
                viewer.getControl()));
    }
}
