/*
 * Transfer handler for ExtendedTable that copies only the right-clicked context cell when one is
 * set, as plain text and as the same text wrapped in HTML. Otherwise it falls back to the default
 * table copy.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.utils.collection.couples.Pair;

class CellTransferHandler extends ContextSensitiveTableTransferHandler
{
   final ExtendedTable table;

   CellTransferHandler(ExtendedTable table)
   {
      this.table = table;
   }

   @Override
   protected Transferable createTransferable(JComponent c)
   {
      // The pair holds the row first and the column second, both as Integer.
      Pair coors = table.getContextCell();
      if (coors != null && c instanceof JTable)
      {
         // Reads from the component passed in, which shadows the table field.
         JTable table = (JTable) c;
         Object value = table.getValueAt((Integer) coors.getObj1(), (Integer) coors.getObj2());
         String str = convertElementToString(table, (Integer) coors.getObj1(), (Integer) coors.getObj2(), value);

         // return transferable string
         return new BasicTransferable(str, "<html>" + str + "</html>");
      }
      return super.createTransferable(c);
   }
}
