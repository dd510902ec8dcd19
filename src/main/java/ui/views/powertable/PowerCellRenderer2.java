/*
 * Icon cell renderer bound to a power tree table panel; its rendering delegates unchanged to
 * IconCellRenderer, and RightAlignedCellRenderer builds on it.
 */
package ui.views.powertable;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class PowerCellRenderer2 extends IconCellRenderer
{
  final PowerTreeTablePanel owner;
  public PowerCellRenderer2(PowerTreeTablePanel owner, AbstractSelectableTablePanel selectionPanel) {
    super(selectionPanel);
    this.owner = owner;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                 boolean isSelected, boolean hasFocus, int row, int column) {
    // Returns the base component as is, so subclasses can adjust its alignment after this call.
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
