/*
 * Tree table that tints each unselected cell with the color of the power source behind its value.
 * It finds the row through the owning panel's table and asks that row for the source of the cell's
 * model column.
 */
package ui.views.powertree;

import com.jidesoft.grid.Row;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import ui.data.power.PowerSource;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class PowerItemTreeTable extends HTreeTable
{
  final PowerItemTreeTablePanel owner;

  PowerItemTreeTable(PowerItemTreeTablePanel owner, HResource resource) {
    super(resource);
    this.owner = owner;
  }

  public void paintCellUnderlay(Graphics g, Component renderer, int row, int column, Rectangle bounds)
  {
    super.paintCellUnderlay(g, renderer, row, column, bounds);
    
    // Selected rows keep the base selection underlay, so a tint never hides the selection.
    if (!isRowSelected(row)) {
      Row powerItemRow = owner.m_treeTable.getRowAt(row);
      if (powerItemRow instanceof PowerItemTreeTableRow) {
        // Result types are indexed by model column, so the view index is converted first; a
        // reordered column would otherwise take another column's color.
        int colId = convertColumnIndexToModel(column);   
        PowerSource resultType = ((PowerItemTreeTableRow) powerItemRow).getResultType(colId);
        
        // Painting on a copy keeps the color change out of the caller's Graphics, and dispose
        // releases that copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(resultType.getColor());
        g2.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g2.dispose();
      }
    }
  }
}
