/*
 * A searchable panel that wraps the assign-routing panel's assigned table and hands filtering to
 * that table's Filterable. assignedTable must exist before construction, because the constructor
 * adds it.
 */
package ui.views.neighborroute;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class RoutingSearchPanel extends AbstractSearchablePanel {
  final AssignRoutingPanel panel;

  RoutingSearchPanel(AssignRoutingPanel assignRoutingPanel, HResource resource) {
    super(resource);
    this.panel = assignRoutingPanel;
    add(this.panel.assignedTable);
  }

  public Filterable getFilterable() {
    return this.panel.assignedTable.getFilterable();
  }
}
