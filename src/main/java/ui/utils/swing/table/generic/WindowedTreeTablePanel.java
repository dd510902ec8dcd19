/*
 * A generic tree table panel that takes its top-level window from an owning view, not from its own
 * component hierarchy.
 */
package ui.utils.swing.table.generic;

import java.awt.Window;

import ui.MainDockableBarHolder;
import ui.frmwork.resource.HResource;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;

/**
 * A TreeTablePanel that uses the window of its owning view as its top level
 * window.
 */
@SuppressWarnings("serial")
class WindowedTreeTablePanel extends HGenericTreeTablePanel {

    final HGenericTreeTableView treeTableView;

    WindowedTreeTablePanel(HGenericTreeTableView treeTableView, HGenericTreeTableView view,
            MainDockableBarHolder navui, RouteTableModel tableData, boolean titleIsCountable, HResource helpResource) {
        // The second view argument is passed to the superclass, while the first is kept only to
        // supply the window.
        super(view, navui, tableData, titleIsCountable, helpResource);
        this.treeTableView = treeTableView;
    }

    @Override
    protected Window getTopLevelWindow() {
        // Dialogs and popups opened from this panel are owned by the view's parent window.
        return this.treeTableView.parentWindow;
    }
}
