/*
 * Wraps the combo's existing renderer and adds a separator after the second-to-last item, so the
 * trailing "Create Simulation Set..." entry stands apart.
 */
package ui.views.blockdesign;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class SimulationSetCellRenderer extends SeparatorListCellRenderer
{
  final CreateBlockDesignDialog owner;
  final SimulationSetComboBox combo;

  SimulationSetCellRenderer(SimulationSetComboBox combo, ListCellRenderer listCellRenderer, CreateBlockDesignDialog owner)
  {
    super(listCellRenderer);
    this.combo = combo;
    this.owner = owner;
  }

  protected boolean addSeparatorAfter(JList list, Object value, int index)
  {
    // last item that we add is the "Create Simulation Set...". Add a separator
    // before this
    if (combo.getItemCount() > 1)
    {
      // For example, with items [sources, sim_1, Create...] the count is 3, so the separator goes
      // after sim_1 at index 1; a combo with one item gets no separator.
      return combo.getItemAt(combo.getItemCount() - 2).equals(value);
    }
    else
    {
      return false;
    }
  }
}
