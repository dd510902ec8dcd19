/*
 * Report tab whose content is a CongestionTablePanel for the placed-maximum metric, keyed by the
 * PLACEDMAXIMUM option's name. The panel is built against tabHost, initialized, set as content and
 * registered with tabHost before it is returned.
 */
package ui.views.designanalysis;

import java.awt.Component;

import ui.views.ViewContext;

class PlacedMaximumTab extends AbstractReportView {
    final DesignAnalysisContext tabHost;
    final DesignAnalysisView analysisPanel;

    PlacedMaximumTab(DesignAnalysisView analysisPanel, ViewContext viewContext, String tabName, String title, DesignAnalysisContext analysis, DesignAnalysisContext tabHost) {
        super(viewContext, tabName, title, analysis);
        this.analysisPanel = analysisPanel;
        this.tabHost = tabHost;
        finishLoading();
    }

    @Override
    protected Component createContent() {
        CongestionTablePanel contentPanel;
        contentPanel = new CongestionTablePanel(analysisPanel.getViewContext(), tabHost, SetupOption.PLACEDMAXIMUM.getName(),
                CongestionMetric.PLACEDMAXIMUM);
        contentPanel.initComponent();

        setContentPanel(contentPanel);

        tabHost.registerPanel(contentPanel);

        return contentPanel;
    }
}
