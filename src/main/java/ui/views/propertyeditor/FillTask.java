/*
 * Background task that copies one selected cell's value into the other selected cells of the
 * editor table, column by column. For fill down the source is the lowest selected row and rows are
 * visited in ascending order; for fill up it is the highest, with rows visited in reverse. Each
 * write runs on the event thread. The first write opens a command group that the finally block
 * closes. A failed write offers Ignore, Ignore All or Cancel. endTask reports when nothing changed
 * and restores the saved selection.
 */
package ui.views.propertyeditor;

import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.jidesoft.grid.TableUtils;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class FillTask implements Task {

    final PropertyEditorPanel editor;

    final boolean fillDown;
    /**
     * Row selection supplied by the caller, reloaded into the table in endTask.
     */
    final int[] selection;
    /**
     * Ensures the command group is started at most once and finished only if started.
     */
    private boolean groupStarted;
    /**
     * Set after any successful write; endTask uses it to decide whether to show the "Nothing was
     * changed" message.
     */
    private boolean valueChanged;

    FillTask(PropertyEditorPanel editor, boolean fillDown, int[] selection) {
        this.editor = editor;
        this.fillDown = fillDown;
        this.selection = selection;
    }

    @Override
    public String getTaskTitle() {
        return "Fill values";
    }

    @Override
    public String getTaskInitialMessage() {
        return getTaskTitle();
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {

        try {
            groupStarted = false;
            valueChanged = false;
            // editor.updating is used here as the Ignore All flag. It is cleared at the start so
            // error dialogs appear again for this run.
            editor.updating = false;

            int[] rows = editor.table.getSelectedRows();
            int[] cols = editor.table.getSelectedColumns();
            // Total cells drives the progress bar; every visited cell counts, even skipped ones.
            // Example: 4 rows by 3 columns gives 12, so each cell adds about 8.3 percent.
            int cells = rows.length * cols.length;
            int cellsSet = 0;
            TaskStatus status = CommandsProcessor.getTaskStatus();
            status.setDeterminate(true);

            // With rows 2, 5 and 7 selected, fill down copies from row 2 and fill up copies from
            // row 7.
            int srcRow = fillDown ?
                    editor.table.getSelectionModel().getMinSelectionIndex() :
                    editor.table.getSelectionModel().getMaxSelectionIndex();

            columns:
            for (int col : cols) {
                Object srcVal = editor.table.getValueAt(srcRow, col);
                // Fill up walks the rows from last to first. The source row is visited too, but
                // its value equals itself, so it is not written.
                for (int row : (fillDown ? rows : Ints.toArray(Lists.reverse(Ints.asList(rows))))) {
                    cellsSet += 1;
                    status.setPercentComplete(100.0 * cellsSet / cells);
                    Object val = editor.table.getValueAt(row, col);
                    // Only editable cells whose value differs from the source are written; a null
                    // source matches only null cells.
                    if (editor.table.isCellEditable(row, col) && (srcVal == null ? val != null : !srcVal.equals(val))) {
                        final int fRow = row;
                        final int fCol = col;
                        final Object fSrcVal = srcVal;
                        // invokeAndWait blocks this worker until the write and any dialog finish
                        // on the event thread, so the cancel check below sees the user's choice.
                        SwingUtilities.invokeAndWait(() -> {
                            try {
                                if (!groupStarted) {
                                    groupStarted = true;
                                    CommandsProcessor.sharedInstance().startCommandGroup();
                                }
                                editor.table.setEditingRow(fRow);
                                editor.table.setEditingColumn(fCol);
                                editor.table.setValueAt(fSrcVal, fRow, fCol);
                                valueChanged = true;
                            } catch (Exception ee) {
                                // scroll to row and show error message and ask user if we should ignore this error or not.
                                if (!editor.updating) {
                                    editor.table.scrollRowToVisible(fRow);
                                    String message = editor.table.errorMessage(ee).trim()
                                            + "<br><br>Object: " + editor.table.getObject(fRow)
                                            + "<br>Property: " + editor.table.getColumnName(fCol)
                                            + "<br>Value: " + fSrcVal + "<br><br>";
                                    // The result indexes the option array. 1 (Ignore All)
                                    // suppresses later dialogs, 2 (Cancel) cancels the task
                                    // status, and any other result continues like Ignore.
                                    int option = MessageDialogs.showOptionDialog(
                                            TaskDialog.getOwnerWindow(), message,
                                            "Set Property",
                                            1,
                                            0,
                                            new Object[]{"Ignore", "Ignore All", "Cancel"},
                                            "Ignore");
                                    // Setting updating to true makes the check above skip the
                                    // dialog for every later failure in this run.
                                    if (option == 1) {
                                        editor.updating = true; // ignore all
                                    } else if (option == 2) {
                                        CommandsProcessor.getTaskStatus().cancel(); // cancel
                                    }
                                }
                            }
                        });
                        // only if user didn't cancel, continue processing
                        if (CommandsProcessor.getTaskStatus().isCanceled())
                            break columns;
                    }
                }
            }

        } catch (Exception e) {
            // ignore
        } finally {
            try {
                // Exceptions from the loop are swallowed above, so this block still closes the
                // group. It does so on the event thread and only if a write started one.
                SwingUtilities.invokeAndWait(() -> {
                    if (groupStarted)
                        CommandsProcessor.sharedInstance().finishCommandGroup();
                });
            } catch (Exception ee) {
                // ignore
            }
        }
    }

    @Override
    public void endTask(int taskStatus) {
        // Shown whether no cell differed or every write failed.
        if (!valueChanged)
            MessageDialogs.showMessageDialog(TaskDialog.getOwnerWindow(),
                    "Nothing was changed",
                    "Set Property",
                    1);

        // Restores the selection passed in by the caller, whatever the outcome.
        TableUtils.loadSelection(editor.table, selection);
    }

    @Override
    public boolean isIndeterminate() {
        // Reports determinate progress, matching setDeterminate(true) in runTask.
        return false;
    }
}
