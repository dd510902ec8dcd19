/*
 * Search panel that holds the tree panel's scroll pane and gives the metric tree as its filter
 * target, so searches filter the tree in place.
 */
package ui.views.metrics;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class MetricTreeSearchPanel extends AbstractSearchablePanel {

    final MetricTreePanel treePanel;

    MetricTreeSearchPanel(final MetricTreePanel treePanel, final HResource accessibleName) {
        super(accessibleName);
        this.treePanel = treePanel;
        add(treePanel.m_scrollPane);
    }

    @Override
    public Filterable getFilterable() {
        return treePanel.metricTree;
    }
}
