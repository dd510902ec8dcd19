/*
 * Copies the lead cell of the bitstream property table to the clipboard as one text value, in both
 * plain and HTML-wrapped form. Imports are accepted, so paste into the table is allowed.
 */
package ui.dlg.settings;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

class BitstreamTransferHandler extends ContextSensitiveTableTransferHandler {
   final PropertyTable table;
   final BitstreamPage page;

   BitstreamTransferHandler(BitstreamPage page, PropertyTable table) {
      this.page = page;
      this.table = table;
      this.setAcceptImport(true);
   }

   @Override
   protected Transferable createTransferable(JComponent component) {
      // The row and column come from the lead selection, which the popup handler moves to the
      // clicked cell.
      int row = this.table.getSelectionModel().getLeadSelectionIndex();
      int column = this.table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
      if (row >= 0 && row < this.table.getRowCount() && column >= 0 && column < this.table.getColumnCount()) {
         Object value = this.table.getValueAt(row, column);
         String text = this.convertElementToString(this.table, row, column, value);
         return new BasicTransferable(text, "<html>" + text + "</html>");
      } else {
         // With no valid lead cell, the superclass builds the transferable.
         return super.createTransferable(component);
      }
   }
}
