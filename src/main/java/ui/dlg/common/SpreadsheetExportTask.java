package ui.dlg.common;

import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.hssf.HssfTableUtils;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.resource.RdiResource;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;

/**
 * Task to export a table to an HSSF spreadsheet file
 * 
 */
public class SpreadsheetExportTask implements Task
{
    private String filePath;
    private String errorMessage;
    private SortableTable table;
    private int sheetCount;
    private Integer rowsPerSheet;
    int depthLimit;

    private TaskEndedListener taskListener;
    private Pair hiddenColumn;

    /**
     * Creates an export task for the given file path and table
     * 
     * @param filePath String
     * @param table SortableTable
     */
    public SpreadsheetExportTask(String filePath, SortableTable table, boolean flatTable, int rowsPerSheet, int depthLimit)
    {
        this.filePath = filePath;
        this.table = table;
        this.rowsPerSheet = rowsPerSheet;
        this.depthLimit = depthLimit;
        // For a flat export the table is rebuilt from the unwrapped model, so sorting and
        // filtering wrappers of the shown table are dropped and the shown table is left alone.
        if (flatTable)
        {
            TableModel tableModel = TableModelWrapperUtils.getActualTableModel(this.table.getModel());
            if (this.table instanceof TreeTable)
            {
                String treeTableName = "Tree Table";
                this.table = new HTreeTable(tableModel, RdiResource.ExportToSpreadsheetDialog_TREE_TABLE);
                ((TreeTable)this.table).expandAll();
                this.table = new HTreeTable(createFilteredModel((TreeTable)this.table), ((HTreeTable)this.table).getResource());
            }
            else
            {
                String tableName = "Table";
                this.table = new ExtendedTable(tableModel, RdiResource.ExportToSpreadsheetDialog_TABLE);
            }                    
        }
        // Must run after the table is replaced so the icon column is hidden on the table actually
        // exported; restoreHiddenColumn undoes it in endTask.
        hiddenColumn = hideIconColumn();
        
        int rowCount = SpreadsheetExportDialog.countRows(this.table, this.depthLimit, flatTable);
        // Ceiling division: 250 rows at 100 per sheet gives 2 full sheets plus 1, so 3 sheets.
        if (this.rowsPerSheet > 0)
        {
            sheetCount = rowCount / this.rowsPerSheet;
            if (rowCount % this.rowsPerSheet != 0)
            {
                sheetCount++;
            }
        }
        else
        {
            // Zero or negative rowsPerSheet means everything on one sheet.
            this.rowsPerSheet = rowCount;
            sheetCount = 1;
        }
    }

    private FilterableTreeTableModel createFilteredModel(final TreeTable treeTable)
    {
        FilterableTreeTableModel model = new FilteredExportTreeModel(this, treeTable.getModel(), treeTable);
        model.addFilter(new RowDepthFilter(this));
        // Parents and children are not kept automatically, so only rows passing the depth filter
        // remain.
        model.setKeepAllChildren(false);
        model.setKeepParentNode(false);
        model.setFiltersApplied(true);
        return model;
    }

    /**
     * Sets the end state listener for the task
     * 
     * @param listener TaskEndedListener
     */
    public void setTaskListener(TaskEndedListener listener)
    {
        taskListener = listener;
    }

    private void restoreHiddenColumn()
    {
        if (hiddenColumn != null)
        {
            TableColumnChooser.showColumn(table, ((Integer)hiddenColumn.getObj1()), ((Integer)hiddenColumn.getObj2()));
        }
    }

    /**
     * Hides only the first icon-class column; stores model index and view index so it can be shown
     * again in the same place.
     */
    private Pair hideIconColumn()
    {
        Pair iconColumn = null;
        TableColumnModel colModel = table.getColumnModel();
        for (int ind = 0; ind < colModel.getColumnCount(); ind++)
        {
            TableColumn column = colModel.getColumn(ind);
            int modelIndex = column.getModelIndex();
            Class columnClass = table.getColumnClass(ind);
            if (columnClass == Icon.class)
            {
                iconColumn = new Pair(modelIndex, ind);
                TableColumnChooser.hideColumn(table, modelIndex);
                break;
            }
        }
        return iconColumn;
    }

    /**
     * Returns the title of the task
     * 
     * @return String
     */
    public String getTaskTitle()
    {
        return "Export to Spreadsheet";
    }

    /**
     * Returns the initial message of the task
     * 
     * @return String
     */
    public String getTaskInitialMessage()
    {
        return "Exporting Table...";
    }

    /**
     * Returns true because the task can be canceled
     * 
     * @return boolean
     */
    public boolean canCancelTask()
    {
        return true;
    }

    /**
     * Executes the export, splitting up into multiple sheets if needed
     */
    public void runTask()
    {
        TaskStatus status = CommandsProcessor.getTaskStatus();

        int rowCount = table.getRowCount();
        int colCount = table.getColumnCount();

        int rowIndex = 0;
        status.setDeterminate(false);
        for (int sheetInd = 1; sheetInd <= sheetCount; ++sheetInd)
        {
            // The last sheet gets only the remaining rows, for example 50 of 250 at 100 per sheet.
            int rows = Math.min(rowsPerSheet, rowCount - rowIndex);
            // Cancellation is checked only between sheets, not during one.
            if (status.getState() == TaskStatus.CANCELED)
            {
                return;
            }
            String name = "Sheet " + sheetInd;
            if (sheetCount > 1)
            {
                // Sheet names carry one-based row ranges, for example "Sheet 2 (101 to 200)".
                name += " (" + (rowIndex + 1) + " to " + (rowIndex + rows) + ")";
            }
            String msg = "Writing sheet " + sheetInd;
            if (sheetCount > 1)
            {
                msg += " of " + sheetCount;
            }
            msg += " to " + filePath + "...";
            status.changeStatus(msg);
            try
            {
                // Sheets after the first are appended to the same file.
                HssfTableUtils.export(table, rowIndex, 0, rows, colCount, filePath, name, sheetInd > 1, true, HTableUtils.createCellValueConverter());
                status.setPercentComplete(100.0 * sheetInd / sheetCount);
                rowIndex += rows;
            }
            catch (IllegalArgumentException ex)
            {
                errorMessage = ex.getLocalizedMessage();
                status.setState(TaskStatus.FAILED);
                return;
            }
            catch (IOException ex)
            {
                errorMessage = "Error encountered in writing file: " + ex.getMessage();
                status.setState(TaskStatus.FAILED);
                return;
            }
        }
        status.setState(TaskStatus.DONE);
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Performs any extra clean up necessary on success, cancellation, failure, or error.
     * If cancelled, the target file is also deleted.
     * 
     * @param status the return status of calling runTask
     * 
     */
    public void endTask(int status)
    {
        // A cancelled export may leave a partial file, so it is deleted.
        if (status == TaskStatus.CANCELED)
        {
            File newFile = new File(filePath);
            if (newFile.exists())
            {
                newFile.delete();
            }
        }
        restoreHiddenColumn();
        if (taskListener != null)
        {
            taskListener.taskEnded(status);
        }
    }

    /**
     * Returns true if the progress bar should be an indeterminate progress bar (an indeterminate progress
     * bar just moves across the screen horizontally, while a determinate progress bar also
     * keeps track of the percent complete). If more than one sheet is needed for the
     * export, a determinate progress bar is used.
     * 
     * @return true if only one sheet is written
     */
    public boolean isIndeterminate()
    {
        return sheetCount == 1;
    }

    /**
     * Returns false so that the progress bar is not shown immediately.
     * 
     * @return boolean
     */
    public boolean showProgressBarImmediately()
    {
        return false;
    }

}
