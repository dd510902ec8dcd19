/*
 * Supplies the tree table used by the path panel. It shows a path's name as the tooltip over any
 * cell whose value is a tree row holding a TimingPath. It also picks each column's renderer from
 * the owning panel's column classes and model column names.
 */
package ui.views.designanalysis;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

 class PathTreeTable extends HTreeTable {
   
   /**
    * The panel whose columnClasses and model decide the renderers, and which is passed to them.
    */
   final PathTreeTablePanel owner;
   PathTreeTable(PathTreeTablePanel o, HResource r) {
      super (r);
      owner = o;
   }
   public String getToolTipText(MouseEvent event) {
      int c = columnAtPoint(event.getPoint());
      int r = rowAtPoint(event.getPoint());
      Object value = getValueAt(r, c);
      // Cells that hold a group row, or a row whose selectable is not a TimingPath, fall through
      // to the default tooltip.
      if (value != null && value instanceof DesignAnalysisTreeRow) {
         Selectable s = ((DesignAnalysisTreeRow)value).getSelectable();
         if (s instanceof TimingPath) {
            TimingPath p = (TimingPath)s;
            return p.getName();
         }
      }   
      return super.getToolTipText(event);
   }
   
   public TableCellRenderer createTableColumnCellRenderer(int col) {
      //first column gets the icons
      if(col == 0)
         return new TreeTableCellRenderer2(owner, owner); 
      else if(owner.columnClasses != null && owner.columnClasses.length > col) {
         String colName = owner.m_treeTableModel.getColumnName(col);
         if (colName.contains(AbstractRowModel.slackColumn)) {
            IconCellRenderer renderer = new IconCellRenderer(owner);
            renderer.setShowNegativeValuesInRed(true);
            return renderer;
         }
         if (owner.columnClasses[col] != String.class) {
            return new NumericCellRenderer2(owner, owner);
         }
      }
      //other columns use the default renderer
      return super.createTableColumnCellRenderer(col);
   }
   
}
