/*
 * Runs when a spreadsheet export ends. On failure it shows the task's error message over the
 * dialog's table. It then collapses and re-expands a tree model under the table, and calls the
 * dialog's clearTable.
 */
package ui.dlg.common;

import javax.swing.JOptionPane;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableModel;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.MessageDialogs;

class ExportTaskEndListener implements TaskEndedListener
{
    final SpreadsheetExportDialog owner;
    final SpreadsheetExportTask exportTask;

    ExportTaskEndListener(SpreadsheetExportDialog owner, SpreadsheetExportTask exportTask)
    {
        this.owner = owner;
        this.exportTask = exportTask;
    }

    @Override
    public void taskEnded(int exitCode)
    {
        if (exitCode == TaskStatus.FAILED)
        {
            MessageDialogs.showErrorDialog(owner.table, exportTask.getErrorMessage(), "File Error", JOptionPane.ERROR_MESSAGE);
        }
        // getActualTableModel strips sorting and filtering wrappers, so the instanceof check below
        // tests the base model.
        TableModel model = TableModelWrapperUtils.getActualTableModel(owner.table.getModel());

        if (model instanceof HTreeTableModel)
        {
            ((HTreeTableModel)model).collapseAll();
            ((HTreeTableModel)model).reExpand();
        }

        owner.clearTable();
    }
}
