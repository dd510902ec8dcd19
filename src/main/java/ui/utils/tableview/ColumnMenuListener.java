/*
 * Fills the context menu each time it is about to show: with exactly two table columns it adds the
 * two column actions, otherwise the single-column action, and in both cases it appends the common
 * action last.
 */
package ui.utils.tableview;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TableViewer;

class ColumnMenuListener implements IMenuListener {

    final TableViewer viewer;
    final Action columnAction1;
    final Action columnAction2;
    final Action singleColumnAction;
    final Action commonAction;
    final TableEditorView owner;

    ColumnMenuListener(TableEditorView TableEditorView,
            TableViewer tableViewer, Action action, Action action1,
            Action action2, Action action3) {
        super();
        owner = TableEditorView;
        viewer = tableViewer;
        // The constructor maps its arguments in order: action, action1, action2 and action3 go to
        // columnAction1, columnAction2, singleColumnAction and commonAction.
        columnAction1 = action;
        columnAction2 = action1;
        singleColumnAction = action2;
        commonAction = action3;
    }

    public void menuAboutToShow(IMenuManager menuManager) {
        // The test is for exactly two, so a table with one column or with three or more gets the
        // single-column action.
        if (viewer.getTable().getColumnCount() == 2) {
            menuManager.add(columnAction1);
            menuManager.add(columnAction2);
        } else {
            menuManager.add(singleColumnAction);
        }
        menuManager.add(commonAction);
    }
}
