/*
 * Tab pane for FindView whose tab-change hook refreshes the view's title and toolbar. It also
 * makes the pane opaque and, outside the Synthetica look and feel, shows close buttons on
 * mouse-over.
 */
package ui.views;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;

class FindViewTabs extends TabbedFrameBase {
    final FindView view;

    FindViewTabs(FindView findView, BaseTab baseTab, TabbedFrameListener listener, HResource resource) {
       super(baseTab, listener, resource);
       this.view = findView;
    }

    @Override
    protected void onTabsChanged() {
       // Any change to the tabs can change the current tab, and the toolbar state depends on that
       // tab.
       this.view.updateTitle();
       this.view.updateToolbar();
    }

    @Override
    protected void configureTabbedPane(JideTabbedPane jtp, int selectedIndex, boolean insert) {
       super.configureTabbedPane(jtp, selectedIndex, insert);
       jtp.setOpaque(true);
       if (!HLookAndFeel.isSyntheticaLNF()) {
          jtp.setShowCloseButtonOnMouseOver(true);
       }

    }
}
