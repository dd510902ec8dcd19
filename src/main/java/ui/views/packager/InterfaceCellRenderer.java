/*
 * Cell renderer for the interface tree table that relabels repository rows and swaps in the
 * interface icon. customizeStyledLabel sets the text of repository rows in the NAME column.
 * getTableCellRendererComponent then adjusts icons after the base renderer has run, so both
 * overrides rely on calling the base method first.
 */
package ui.views.packager;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.IPRepository;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.views.actions.IPColumn;
import ui.views.actions.IPTableRow;

class InterfaceCellRenderer extends IconCellRenderer {

   final InterfaceTreeTablePanel treePanel;
   
   public InterfaceCellRenderer(InterfaceTreeTablePanel treePanel, AbstractSelectableTablePanel selectableTablePanel) {
      super(selectableTablePanel);
      
      this.treePanel = treePanel;
   }

   @Override
   protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

      if (value instanceof IPTableRow) {
         Selectable selectable = ((IPTableRow) value).getSelectable();
         // The column index must fall within the IPColumn list or get() throws.
         if (selectable instanceof IPRepository && IPColumn.getColumns().get(column) == IPColumn.NAME) {
            IPRepository repository = (IPRepository) selectable;
            // Repository paths present in the panel's categoryMap get the fixed built-in label;
            // any other path is shown in parentheses, for example /ip/repo gives User Repository
            // (/ip/repo).
            if (treePanel.categoryMap.containsKey(repository.getRepositoryPath()))
               setText("Vivado Repository");
            else
               setText("User Repository (" + repository.getRepositoryPath() + ")");

            // Called after setText so that it works on the final label text, including the
            // parenthesized path.
            SwingUtils.setTextInParensGray(this);
         }
      }
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
         int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      if (value instanceof IPTableRow) {
         // Only the NAME column keeps an icon; in every other column of an IPTableRow the icon is
         // cleared.
         if (IPColumn.getColumns().get(column) == IPColumn.NAME) {
            Selectable selectable = ((IPTableRow) value).getSelectable();
            // Bus definitions get the block interface icon only when the view has some icon for
            // the object; otherwise the icon set by the base renderer stays.
            if (selectable instanceof BusDefinition && treePanel.view.getHIconForObject(selectable) != null)
               setIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT.getSmallIcon());
         } else
            setIcon(null);
      }

      return this;
   }
}
