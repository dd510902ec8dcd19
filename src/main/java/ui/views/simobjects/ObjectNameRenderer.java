/*
 * Renders the name column like the base renderer, then adds the node's icon. The row is looked up
 * again through the view's tree table by the painted row index, not taken from the cell value.
 */
package ui.views.simobjects;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.simulation2.SimulationUtils;

public class ObjectNameRenderer extends NameColumnRenderer 
{ 
  final ObjectTreeView view;
  
   public ObjectNameRenderer(ObjectTreeView v, ObjectTreeView treeTable)
   {
      super(treeTable);
      view = v;
   }
   
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column)
  {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Only ObjectTreeRow rows carry a tree node with an icon, so placeholder rows get no icon
      // from this class.
      if (view.getTreeTable().getRowAt(row) instanceof ObjectTreeRow )
      {
        setIcon(SimulationUtils.getImageIcon(
              ((ObjectTreeRow) view.getTreeTable()
                    .getRowAt(row)).treeNode.getIcon()));
      }

      return this;
  }
}
