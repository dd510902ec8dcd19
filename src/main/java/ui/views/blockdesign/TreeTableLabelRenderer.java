/*
 * Tree-table label renderer that keeps the base label for most rows but rewrites it for rows
 * holding a Block. The text becomes the block's relative name, followed by the IP name in
 * parentheses when the project's IP manager finds IP data for the block's VLNV. In column 0 any
 * text in parentheses is then grayed, so the IP name appears dimmed after the block name.
 */
package ui.views.blockdesign;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.utils.swing.SwingUtils;

public class TreeTableLabelRenderer extends IconCellRenderer {

    final RsbInterfaceTreeView view;

   TreeTableLabelRenderer(RsbInterfaceTreeView view, SelectableTreeTablePanel panel) {
      super(panel);
      this.view = view;
   }

   @Override
   protected void customizeStyledLabel(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
      super.customizeStyledLabel(table, obj, isSelected, hasFocus, row, column);

      // override for blocks, they need special renderings, but all other object types keep their display name
      if (obj instanceof SelectableRow) {
         Selectable selectable = ((SelectableRow)obj).getSelectable();
         if (selectable instanceof Block) {
            Block block = (Block)selectable;
            setText(RsbDiagramTree.getRelativeName((Component2) block));
            // When the lookup returns null, the label keeps only the relative name, with no
            // suffix.
            IpData ipData = view.frame.getProject().getIpMgr().findIPData(block.getVlnv());
            if (ipData != null) {
               IpDataSummary ipDataS = new IpDataSummary(ipData);
               setText(getText() + " (" + ipDataS.getName() + ")");
            }
         }
      }
      // gray out text in () in column 0, the name column.
      if (column == 0) {
         SwingUtils.setTextInParensGray(this);
      }
   }

}
