/*
 * Wraps the stack panel's table in a searchable panel by adding it to this layout, and supplies
 * that table's filterable for searching.
 */
package ui.views.simulation.scope;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class StackSearchPanel extends AbstractSearchablePanel {
  final StackPanel panel;

  StackSearchPanel(StackPanel panel, HResource s) {
    super(s);
    this.panel = panel;
    // add the panel into this layout
    add(panel.table);
  }

  public Filterable getFilterable() {
    return panel.table.getFilterable();
  }
}
