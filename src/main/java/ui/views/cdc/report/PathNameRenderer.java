/*
 * Paints the tree table's name column, drawing failing constraint rows in red and every other cell
 * in the table's normal or selection foreground. The base renderer fills in text and state first,
 * and the view column is then mapped back to a model column so the red rule still follows the name
 * column after columns are dragged.
 */
package ui.views.cdc.report;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.utils.swing.renderer.NameColumnRenderer;

class PathNameRenderer extends NameColumnRenderer
{

  final PathTreeTable owner;

  PathNameRenderer(PathTreeTable owner, PathTreeTable treeTable)
  {
    super(treeTable);
    this.owner = owner;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    this.setHorizontalAlignment( JLabel.LEFT );
    
    if ((owner.m_treeTableModel instanceof PathTreeTableModel) == false)
    {
      return this;
    }
    
    Color foreground = null;
    final PathTreeTableModel model = (PathTreeTableModel)owner.m_treeTableModel;
    final int modelColumn = model.toModelColumn(column);
    // name column
    if (modelColumn == 1)
    {
      // The view row index is resolved through the owning table, which yields the row object
      // behind that index.
      Object modelRow = owner.m_treeTable.getRowAt(row);
      if (modelRow instanceof ClockToClockSubPanel && ((ClockToClockSubPanel)modelRow).isFailing())
      {
        foreground = Color.red;
      }
    }

    if (null == foreground)
    {
      foreground = isSelected ? table.getSelectionForeground() : table.getForeground();
    }
    this.setForeground(foreground);

    return this;
  }

}
