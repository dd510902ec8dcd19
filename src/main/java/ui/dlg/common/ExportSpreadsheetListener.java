/*
 * Opens a spreadsheet export dialog for the popup's table, parented to the top-level frame of the
 * panel's owning tab.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportSpreadsheetListener implements ActionListener
{
  final TableMouseAdapter popup;

  ExportSpreadsheetListener(TableMouseAdapter popup)
    { this.popup = popup; }

  public void actionPerformed(ActionEvent e)
  {
    SpreadsheetExportDialog dlg = new SpreadsheetExportDialog(popup.panel.m_baseTab.getTopLevelFrame(), popup.table);
    dlg.showDialog();
  }
}
