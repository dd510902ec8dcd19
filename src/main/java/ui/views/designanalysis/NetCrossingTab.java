/*
 * Report tab whose content is a DesignAnalysisTablePanel for the SLR net crossing option. The
 * panel is built against tabHost, initialized, set as content and registered with tabHost. The
 * tab's second toolbar is the one that panel creates.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

class NetCrossingTab extends AbstractReportView {
    final DesignAnalysisContext tabHost;
    final DesignAnalysisView analysisPanel;

    NetCrossingTab(DesignAnalysisView analysisPanel, ViewContext viewContext, String viewKey, String title, DesignAnalysisContext analysis, DesignAnalysisContext tabHost) {
        super(viewContext, viewKey, title, analysis);
        this.analysisPanel = analysisPanel;
        this.tabHost = tabHost;
        finishLoading();
    }

    @Override
    protected Component createContent() {
        DesignAnalysisTablePanel contentPanel;

        contentPanel = new DesignAnalysisTablePanel(analysisPanel.getViewContext(), tabHost, SetupOption.SLRNETCROSSING.getName());

        contentPanel.initComponent();
        setContentPanel(contentPanel);

        tabHost.registerPanel(contentPanel);

        return contentPanel;
    }

    @Override
    protected ToolBar createToolBar2() {
        HPanel contentPanel = getContentPanel();
        // A content panel that is null or of another type fails the instanceof test, so no toolbar
        // is returned.
        if (contentPanel instanceof DesignAnalysisTablePanel) {
            return ((DesignAnalysisTablePanel)contentPanel).createToolBar();
        } else {
            return null;
        }
    }
}
