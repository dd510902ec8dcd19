/*
 * Swing action that expands or collapses every row of the report's hierarchical table, chosen by
 * the event's action command, reaching the table through the shared PathListUtils.
 */
package ui.views.pathreport;

import com.jidesoft.grid.HierarchicalTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
  final PathListUtils properties;

  private ExpandCollapseAction(PathListUtils properties)
  {
    this.properties = properties;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    assert (this.properties.reportTable != null);
    HierarchicalTable table = this.properties.reportTable.getTable();

    // Nothing happens while no table exists, and any command other than expand_all or collapse_all
    // is ignored.
    if (table != null)
    {
      if ("expand_all".equals(e.getActionCommand()))
      {
        table.expandAllRows();
      }
      else if ("collapse_all".equals(e.getActionCommand()))
      {
        table.collapseAllRows();
      }
    }
  }
}
