/*
 * Menu action that opens the spreadsheet export dialog for the frame's results table, with the
 * frame's selected file as the starting target.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;

class ExportDialogListener implements ActionListener
{
    final TrackerFrame owner;

    ExportDialogListener(TrackerFrame a_owner)
    {
        owner = a_owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(() -> {
            ExtendedTable table = owner.resultsTable;
            if (owner.tabbedPane.getSelectedIndex() > 0) table = owner.resultsTable;
            // With no results table there is nothing to export, so no dialog is shown.
            if (table == null) return;

            // The false argument marks the exported table as a flat table rather than a tree
            // table.
            ExcelExportDialog dialog = new ExcelExportDialog(ExportDialogListener.this,
                owner.frame, table, owner.selectedFile, false);
            dialog.showDialog();
        });
    }
}
