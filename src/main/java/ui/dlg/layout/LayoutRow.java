package ui.dlg.layout;

import java.util.Vector;

/**
 * Helper class to encapsulate a row of {@link LayoutCell} elements.
 */
public class LayoutRow
{
   private boolean row;
   private Vector cells = new Vector();

   /**
    * The flag is only stored and read back; it does not change how cells are counted.
    */
   public LayoutRow(boolean row)
   {
      this.row = row;
   }

   public void addCell(LayoutCell cell)
   {
      cells.add(cell);
   }

   public Vector getComponents()
   {
      return cells;
   }

   public boolean isRow()
   {
      return row;
   }
}
