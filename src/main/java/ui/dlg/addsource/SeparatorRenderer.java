/*
 * Wraps SimSetComboBox's renderer so a separator is drawn after the second-to-last item, setting
 * the trailing create entry apart from the sets.
 */
package ui.dlg.addsource;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class SeparatorRenderer extends SeparatorListCellRenderer {

  final SimSetComboBox combo;

  SeparatorRenderer(SimSetComboBox combo, ListCellRenderer delegate) {
    super(delegate);
    this.combo = combo;
  }

  @Override
  protected boolean addSeparatorAfter(JList list, Object value, int index) {
    // With items [sim_1, sim_2, "Create Simulation Set..."], the separator follows sim_2. This
    // needs at least two items, which is why SimSetComboBox installs it only then.
    return combo.getItemAt(combo.getItemCount() - 2).equals(value);
  }
}
