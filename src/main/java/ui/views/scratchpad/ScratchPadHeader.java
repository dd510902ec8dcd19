/*
 * Fixed two-column header for the scratch pad table, labelled Con and PnR. For each column it
 * measures the label with the default renderer and takes the larger of that and the table column's
 * current maximum width. The table column is then pinned to that width. The header gets its own
 * column model, so it does not follow the table's, and it shows fixed tooltips for the two
 * columns.
 */
package ui.views.scratchpad;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class ScratchPadHeader extends JTableHeader {

   public ScratchPadHeader(ScratchPadTable table) {
      super();
      
      // Determine the preferred width based on size of column header strings
      TableCellRenderer r = getDefaultRenderer();
      String text;
      Component c;
      TableColumn newColumn;
      TableColumnModel oldColumnModel = table.getColumnModel();
      
      text = "Con"; //$NON-NLS-1$
      // getTable() is still null here because the header is not yet attached to a table; the
      // renderer is used only to measure the label.
      c = r.getTableCellRendererComponent(getTable(), text, false, false, 0, 0);
      newColumn = new TableColumn(0);
      newColumn.setHeaderValue(text);
      // For example, a label 30 wide against a maximum of 20 gives 30; setting min and max to the
      // same value fixes the table column at that width.
      int width = Math.max(c.getPreferredSize().width, oldColumnModel.getColumn(0).getMaxWidth());
      newColumn.setMaxWidth(width);
      oldColumnModel.getColumn(0).setMaxWidth(width);
      oldColumnModel.getColumn(0).setMinWidth(width);
      
      text = "PnR"; //$NON-NLS-1$
      c = r.getTableCellRendererComponent(getTable(), text, false, false, 0, 0);
      TableColumn pnrColumn = new TableColumn(1);
      pnrColumn.setHeaderValue(text);
      width = Math.max(c.getPreferredSize().width, oldColumnModel.getColumn(1).getMaxWidth());
      pnrColumn.setMaxWidth(width);
      oldColumnModel.getColumn(1).setMaxWidth(width);
      oldColumnModel.getColumn(1).setMinWidth(width);
      
      DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
      columnModel.addColumn(newColumn);
      columnModel.addColumn(pnrColumn);
      setColumnModel(columnModel);
      setResizingAllowed(false);
      setReorderingAllowed(false);
   }

   @Override public String getToolTipText(MouseEvent e) {
      String tip = null;
      int index = columnModel.getColumnIndexAtX(e.getX());
      // Indexes 0 and 1 get fixed tooltips; any other index, including -1 for a point past the
      // columns, falls back to the default tooltip.
      if (index >= 0 && index < columnModel.getColumnCount()) {
         if (index == 0) {
            tip = "Connected"; //$NON-NLS-1$
         } else if (index == 1) {
            tip = "Placed/Routed"; //$NON-NLS-1$
         }
      }
      if (tip == null) {
         tip = super.getToolTipText(e);
      }
      return tip;
   }

}
