/*
 * Selects every row of one column. It drops any cell edit in progress, selects all rows and only
 * the clicked column, and keeps each selection model's lead and anchor where they were. Each
 * model's changes are wrapped in valueIsAdjusting, so listeners can treat them as one change.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ListSelectionModel;

import sun.swing.SwingUtilities2;

class SelectCellsInColumnAction extends AbstractAction
{
    SelectCellsInColumnAction(SelectCellsInColumnCustomizer customizer, int clickingColumn)
    {
        this.customizer = customizer;
        this.clickingColumn = clickingColumn;
    }

    public void actionPerformed(ActionEvent e)
    {
        // removeEditor ends the edit without committing the edited value, so the selection change
        // cannot write into a cell.
        if (this.customizer.table.isEditing())
            this.customizer.table.removeEditor();
        // Runs only when there are rows and the clicked column index is below the column count.
        if (this.customizer.table.getRowCount() > 0 && this.customizer.table.getColumnCount() > this.clickingColumn)
        {
            ListSelectionModel rowSelectionModel = this.customizer.table.getSelectionModel();
            rowSelectionModel.setValueIsAdjusting(true);
            // Lead and anchor are read before the interval call moves them; validIndex turns an
            // index past the end into -1.
            int rowLeadIndex = this.customizer.validIndex(rowSelectionModel.getLeadSelectionIndex(), true);
            int rowAnchorIndex = this.customizer.validIndex(rowSelectionModel.getAnchorSelectionIndex(), true);
            this.customizer.table.setRowSelectionInterval(0, this.customizer.table.getRowCount() - 1);
            // Puts the saved lead and anchor back without changing which rows are selected.
            SwingUtilities2.setLeadAnchorWithoutSelection(rowSelectionModel, rowLeadIndex, rowAnchorIndex);
            rowSelectionModel.setValueIsAdjusting(false);
            ListSelectionModel colSelectionModel = this.customizer.table.getColumnModel().getSelectionModel();
            colSelectionModel.setValueIsAdjusting(true);
            int colLeadIndex = this.customizer.validIndex(colSelectionModel.getLeadSelectionIndex(), false);
            int colAnchorIndex = this.customizer.validIndex(colSelectionModel.getAnchorSelectionIndex(), false);
            // Selects only the clicked column, replacing any wider column selection.
            this.customizer.table.setColumnSelectionInterval(this.clickingColumn, this.clickingColumn);
            SwingUtilities2.setLeadAnchorWithoutSelection(colSelectionModel, colLeadIndex, colAnchorIndex);
            colSelectionModel.setValueIsAdjusting(false);
        }
    }

    final SelectCellsInColumnCustomizer customizer;
    final int clickingColumn;
}
