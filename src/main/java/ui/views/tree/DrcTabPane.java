/*
 * Tab container for a ResultsView. Activating a tab group refreshes the view's title. Each tabbed
 * pane is made opaque after the base setup.
 */
package ui.views.tree;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseTab;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;

class DrcTabPane extends TabbedFrameBase {
    final ResultsView view;
    DrcTabPane(ResultsView view, BaseTab baseTab, TabbedFrameListener listener, HResource resource) {
        super(baseTab, listener, resource);
        this.view = view;
    }

    @Override
    protected void onGroupActivated() {
        view.updateTitle();
    }

    @Override
    protected void configureTabbedPane(JideTabbedPane tabbedPane,
            int type, boolean isAutoHide) {
        super.configureTabbedPane(tabbedPane, type, isAutoHide);
        tabbedPane.setOpaque(true);
        // Close buttons are shown on mouse-over only outside the Synthetica look and feel.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            tabbedPane.setShowCloseButtonOnMouseOver(true);
        }
    }
}
