/*
 * Renders a cell through IconCellRenderer, then puts an icon only on the name column. The icon
 * comes from the selectable shown in that row, and every other column has its icon cleared so the
 * reused renderer carries no leftover icon.
 */
package ui.views.signaltree;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class SignalTreeIconRenderer extends IconCellRenderer {
  
  final SignalTable panel;
  
  SignalTreeIconRenderer(SignalTable panel, AbstractSelectableTablePanel selTablePanel) {
    super(selTablePanel);
    this.panel = panel;
  }
  
  @Override
  public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The name column is found by comparing titles, not by a fixed index, because which columns
      // are visible depends on the device.
      setIcon(SignalTreeColumn.NAME_COL.getTitle().equals(panel.getColumnName(column)) ?
              panel.signalPanel.getIconForObject(panel.signalPanel.getSelectableAt(row)) : null);
      return this;
  }

}
