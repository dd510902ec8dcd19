/*
 * Power cell renderer that right-aligns the label returned by its parent renderer.
 */
package ui.views.powertable;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

public class RightAlignedCellRenderer extends PowerCellRenderer2
{
  final PowerTreeTablePanel owner;
  public RightAlignedCellRenderer(PowerTreeTablePanel panel, AbstractSelectableTablePanel selectionPanel)
  {
    super(panel, selectionPanel);
    this.owner = panel;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                 boolean isSelected, boolean hasFocus, int row, int column) {

    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Alignment is set only when the component is a JLabel; any other component is returned
    // unchanged.
    if (comp instanceof JLabel) {
      ((JLabel)comp).setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return comp;
  }
}
