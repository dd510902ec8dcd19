/*
 * Tree-table cell renderer that keeps the base label rendering and, for each SelectableTreeRow,
 * sets an icon that joins a check-state icon with the scalar input port icon. The check state
 * comes from the row's own selected flag. The pressed look comes from comparing the row with the
 * interface view's pressed row, and the rollover look comes from the parent cell.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.icon.HIcon;
import ui.utils.TriState;
import ui.utils.swing.options.IconUtils;
import ui.utils.swing.tree.LookAndFeelInstaller;

public class PortTreeCellRenderer extends TreeTableLabelRenderer {

   final RsbInterfaceTreeView view;

   public PortTreeCellRenderer(RsbInterfaceTreeView view,SelectableTreeTablePanel m_parent) {
      super(view, m_parent);
      this.view = view;
}
   @Override
  public Component getTableCellRendererComponent(JTable sTable, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(sTable, o, isSelected, hasFocus, row, column);

      // Cells whose value is not a SelectableTreeRow keep the base rendering and its icon
      // unchanged.
      if (!(o instanceof SelectableTreeRow))
          return this;

      // combine the tri-state check icon of the row with the port icon
      SelectableTreeRow row2 = (SelectableTreeRow)o;

      setIcon(IconUtils.combine(LookAndFeelInstaller.getStateIcon(
           row2.isSelected() ? TriState.True : TriState.False,
           row2 == view.interfaceView.getPressedRow(),
           ((TreeTableCell)m_parent).isRollOver(),true),
           HIcon.RSB_BLOCK_PORT_INPUT_SCALAR.getIcon()));

    return this;
    
   
}
}
