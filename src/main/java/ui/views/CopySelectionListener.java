/*
 * Copies the selected cells of the owning listener's table to the system clipboard as
 * tab-separated text, with one line for each row that has at least one selected cell.
 */
package ui.views;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectionListener implements ActionListener {
   final TableMouseListener popupListener;

   CopySelectionListener(TableMouseListener listener) {
      popupListener = listener;
   }

   public void actionPerformed(ActionEvent event) {
      StringBuilder builder = new StringBuilder();
      Object value = null;
      int rowCount = this.popupListener.table.getRowCount();
      int columnCount = this.popupListener.table.getColumnCount();
      boolean separatorNeeded = false;

      // Every cell is scanned rather than the selection ranges, so non-contiguous selections work;
      // a row with no selected cell adds nothing, not even an empty line.
      for(int row = 0; row < rowCount; ++row) {
         StringBuilder rowBuilder = null;

         for(int column = 0; column < columnCount; ++column) {
            if (this.popupListener.table.isCellSelected(row, column)) {
               Object cellValue = this.popupListener.table.getValueAt(row, column);
               if (rowBuilder == null) {
                  rowBuilder = new StringBuilder("");
               } else {
                  rowBuilder.append('\t');
               }

               // A null cell becomes a single space, so the tab-separated columns stay in
               // position.
               String cellText = cellValue != null ? cellValue.toString() : " ";
               rowBuilder.append(cellText);
            }
         }

         if (rowBuilder != null) {
            // The newline goes before every row except the first, so the text has no trailing
            // newline; with nothing selected the text is empty.
            if (separatorNeeded) {
               builder.append('\n');
            } else {
               separatorNeeded = true;
            }

            builder.append(rowBuilder.toString());
         }
      }

      // Not trimmed, so rows [null, "a"] and ["b", "c"] are copied as " \ta\nb\tc".
      String text = builder.toString();
      if (text != null) {
         Clipboard clipboard = this.popupListener.table.getToolkit().getSystemClipboard();
         StringSelection selection = new StringSelection(text);
         // A null clipboard owner means nothing is notified when another application takes the
         // clipboard.
         clipboard.setContents(selection, (ClipboardOwner)null);
      }

   }
}
