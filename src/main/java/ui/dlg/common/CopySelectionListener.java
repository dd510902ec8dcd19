/*
 * Copies the selected cells of the popup's table to the system clipboard as tab-separated text,
 * with one line for each row that has at least one selected cell.
 */
package ui.dlg.common;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectionListener implements ActionListener
{
  final TableMouseAdapter popup;

  CopySelectionListener(TableMouseAdapter popup)
    { this.popup = popup; }

  public void actionPerformed(ActionEvent e)
  {
    StringBuilder builder = new StringBuilder();
    StringBuilder line = null;
    boolean multipleLines = false;
    int rows = popup.table.getRowCount();
    int cols = popup.table.getColumnCount();
    String str;
    for (int i = 0; i < rows; i++)
    {
      line = null;
      for (int j = 0; j < cols; j++)
      {
        if (!popup.table.isCellSelected(i, j)) continue;

        Object obj = popup.table.getValueAt(i, j);
        // A row's builder is created at its first selected cell, so rows without a selection add
        // no line, and each later cell in the row is preceded by a tab.
        if (line == null)
          line = new StringBuilder("");
        else
          line.append('\t');
        str = obj != null ? obj.toString() : " ";
        line.append(str);
      }

      if (line != null)
      {
        // The newline goes before every line but the first, so cells selected in rows 0 and 2 give
        // two lines with no trailing newline.
        if (multipleLines)
          builder.append('\n');
        else
          multipleLines = true;
        builder.append(line.toString());
      }
    }

    // The text is not trimmed, so a space from a null cell or a tab at either end keeps the
    // columns aligned.
    String strSel = builder.toString();
    if (strSel != null)
    {
      Toolkit toolkit = popup.table.getToolkit();
      Clipboard clipboard = toolkit.getSystemClipboard();
      StringSelection data = new StringSelection(strSel);
      clipboard.setContents(data, null);
    }
  }
}
