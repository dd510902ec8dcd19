/*
 * Forwards title-editing events from a document tabbed pane to the workspace view's owner. Each
 * callback maps the tab index to its document by casting the pane to TdiGroup and the document to
 * BaseView, then passes the old and new titles along. Only the stop callback also passes the pane
 * and the index.
 */
package ui.views.project;

import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.TabEditingEvent;
import com.jidesoft.swing.TabEditingListener;

import ui.views.BaseView;

class TabEditingAdapter implements TabEditingListener {

    /**
     * Must also be a TdiGroup whose documents are BaseViews, or each callback fails with a
     * ClassCastException.
     */
    final JideTabbedPane tabbedPane;
    final WorkspaceView owner;

    TabEditingAdapter(WorkspaceView outer, JideTabbedPane tabbedPane) {
        this.owner = outer;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void editingStarted(TabEditingEvent e) {
        owner.owner.onTabEditingStarted((BaseView) ((TdiGroup) tabbedPane).getDocumentAt(e.getTabIndex()),
                                               e.getOldTitle(), e.getNewTitle());

    }

    @Override
    public void editingStopped(TabEditingEvent e) {
        owner.owner.onTabEditingStopped(tabbedPane ,e.getTabIndex(), (BaseView) ((TdiGroup) tabbedPane).getDocumentAt(e.getTabIndex()),
                                               e.getOldTitle(), e.getNewTitle());

    }

    @Override
    public void editingCanceled(TabEditingEvent e) {
        owner.owner.onTabEditingCanceled((BaseView) ((TdiGroup) tabbedPane).getDocumentAt(e.getTabIndex()),
                                               e.getOldTitle(), e.getNewTitle());
    }

}
