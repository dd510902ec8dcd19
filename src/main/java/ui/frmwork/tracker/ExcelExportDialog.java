/*
 * Spreadsheet export dialog that hands the chosen path back to the tracker frame; the frame writes
 * the spreadsheet and the file is then opened in Excel.
 */
package ui.frmwork.tracker;

import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.SpreadsheetExportDialog;
import ui.utils.HUtils;

class ExcelExportDialog extends SpreadsheetExportDialog
{
    final ExportDialogListener listener;

    ExcelExportDialog(ExportDialogListener a_listener, Component a_parent,
                             SortableTable a_table, File a_file, boolean a_isTreeTable)
    {
        super(a_parent, a_table, a_file, a_isTreeTable);
        listener = a_listener;
    }

    @Override
    public void exportToFile(String s)
    {
        // Both steps run in one queued task on the event thread, so the file is written before
        // openExcel is asked to open it.
        SwingUtilities.invokeLater(() -> {
            listener.owner.exportSpreadsheet(new File(s));
            HUtils.openExcel(s);
        });
    }
}
