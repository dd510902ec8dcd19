/*
 * A searchable panel that wraps the assign-routing panel's neighbor table and hands filtering to
 * that table's Filterable. neighborTable must exist before construction, because the constructor
 * adds it.
 */
package ui.views.neighborroute;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class NodeSearchPanel extends AbstractSearchablePanel {
  final AssignRoutingPanel panel;

  NodeSearchPanel(AssignRoutingPanel assignRoutingPanel, HResource resource) {
    super(resource);
    this.panel = assignRoutingPanel;
    add(this.panel.neighborTable);
  }

  public Filterable getFilterable() {
    return this.panel.neighborTable.getFilterable();
  }
}
