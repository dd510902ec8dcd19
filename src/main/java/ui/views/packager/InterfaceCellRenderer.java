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

/**
 * Renderer that names repository rows and sets the bus interface icon in the NAME column.
 */
class InterfaceCellRenderer extends IconCellRenderer {

   final InterfaceTreeTablePanel treePanel;
   
   public InterfaceCellRenderer(InterfaceTreeTablePanel treePanel, AbstractSelectableTablePanel selectableTablePanel) {
      super(selectableTablePanel);
      
      this.treePanel = treePanel;
   }

   @Override
   protected void customizeStyledLabel(JTable arg0, Object arg1, boolean arg2, boolean arg3, int arg4, int arg5) {
      super.customizeStyledLabel(arg0, arg1, arg2, arg3, arg4, arg5);

      if (arg1 instanceof IPTableRow) {
         Selectable selectable = ((IPTableRow) arg1).getSelectable();
         // arg5 is the column index; it must fall within the IPColumn list or get() throws.
         if (selectable instanceof IPRepository && IPColumn.getColumns().get(arg5) == IPColumn.NAME) {
            IPRepository repository = (IPRepository) selectable;
            // Paths found in the category map are shown as the Vivado repository; any other path
            // is shown as a user repository with its path.
            if (treePanel.categoryMap.containsKey(repository.getRepositoryPath()))
               setText("Vivado Repository");
            else
               setText("User Repository (" + repository.getRepositoryPath() + ")");

            // Grays the parenthesised path in the label.
            SwingUtils.setTextInParensGray(this);
         }
      }
   }

   @Override
   public Component getTableCellRendererComponent(JTable arg0, Object arg1, boolean arg2, boolean arg3, int arg4,
         int arg5) {
      super.getTableCellRendererComponent(arg0, arg1, arg2, arg3, arg4, arg5);

      if (arg1 instanceof IPTableRow) {
         // Only the NAME column keeps an icon; every other column for table rows is cleared so no
         // inherited icon remains.
         if (IPColumn.getColumns().get(arg5) == IPColumn.NAME) {
            Selectable selectable = ((IPTableRow) arg1).getSelectable();
            if (selectable instanceof BusDefinition && treePanel.view.getHIconForObject(selectable) != null)
               setIcon(HIcon.RSB_BLOCK_INTERFACE_OBJECT.getSmallIcon());
         } else
            setIcon(null);
      }

      return this;
   }
}
