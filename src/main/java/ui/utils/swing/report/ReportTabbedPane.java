package ui.utils.swing.report;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

/**
 * Tabbed pane holding the reports of a MultiReportTab
 */
class ReportTabbedPane extends TabbedFrameBase {

    final MultiReportTab owner;

    /**
     * Constructor for ReportTabbedPane
     * @param owner2
     * @param host
     * @param listener
     * @param resource
     */
    ReportTabbedPane(MultiReportTab owner2, BaseTab host, TabbedFrameListener listener, HResource resource) {
        super(host, listener, resource);
        this.owner = owner2;
    }

    /**
     * Update the owner's title when the tabs are activated.
     */
    @Override
    protected void onGroupActivated() {
        // Keeps the owner's title in step whenever a tab group becomes active.
        owner.updateTitle();
    }

    @Override
    protected void configureTabbedPane(JideTabbedPane pane, int type, boolean tabsOnBottom) {
        super.configureTabbedPane(pane, type, tabsOnBottom);
        // Set after the base configuration so it is not overwritten by it.
        pane.setOpaque(true);

        // Under Synthetica, the base close button behaviour is kept.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            pane.setShowCloseButtonOnMouseOver(true);
        }
    }
}
