/*
 * Tabbed pane that routes tab closing back to the owning MetricResultsPanel, so closing one tab
 * also discards its metrics, and removing all tabs also resets the panel's stored results for the
 * floorplan.
 */
package ui.views.metrics;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseTab;

class MetricResultsTabbedPane extends TabbedPane {

    final MetricResultsPanel resultsPanel;

    MetricResultsTabbedPane(final MetricResultsPanel resultsPanel, final BaseTab m_baseTab, final boolean b, final boolean b2, final HResource tabbedPaneName) {
        super(m_baseTab, b, b2, tabbedPaneName);
        this.resultsPanel = resultsPanel;
    }

    @Override
    public void closeTab(final int tabNumber) {
        final ResolutionView comp = (ResolutionView) resultsPanel.tabs.getComponentAt(tabNumber);
        resultsPanel.closeTab(comp);
    }

    @Override
    public void removeAllTabs() {
        super.removeAllTabs();
        resultsPanel.resetTabs();
    }
}
