/*
 * Tabbed pane for the clock networks reports that updates the view's title whenever its tab group
 * is activated. It makes each tab opaque and shows close buttons only on mouse over, except under
 * the Synthetica look and feel.
 */
package ui.views.clocknet;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

class ReportTabbedPane extends TabbedFrameBase {
    final ClockNetworksView view;
    
    ReportTabbedPane(ClockNetworksView view, BaseTab baseTab, 
            TabbedFrameListener tabbedFrameListeners, HResource resource)
    {
        super(baseTab, tabbedFrameListeners, resource);
        this.view = view;
    }

    @Override
    protected void onGroupActivated() {
        this.view.updateTitle();
    }
    
    @Override
    protected void configureTabbedPane(JideTabbedPane pane, int tabIndex, boolean isClosable) {
        super.configureTabbedPane(pane, tabIndex, isClosable);
        
        pane.setOpaque(true);
        // Under Synthetica, the close-button behavior from the base configuration is left
        // unchanged.
        if(!HLookAndFeel.isSyntheticaLNF()) {
            pane.setShowCloseButtonOnMouseOver(true);
        }
    }
}
