/*
 * Shows the constraint file list as a table and finds which view row holds the selected radio
 * button. The ConstraintFileTableModel behind it is reached through any JIDE wrapper models.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.dlg.constraints2.FileTable;
import ui.dlg.constraints2.FileTableModel;

/**
 * The Class ConstraintFileTable.
 * 
 */
public class ConstraintFileTable extends FileTable {

    /**
     * Instantiates a new constraint file table.
     */
    protected ConstraintFileTable() {

    }

    /*
     * @see ui.dlg.constraints2.FileTable#getFileModel()
     */
    @Override
    public FileTableModel getFileModel() {
        // Walks through any wrapper models to reach the ConstraintFileTableModel instance.
        return (FileTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), ConstraintFileTableModel.class);
    }

    /**
     * Gets the selected radio.
     * 
     * @return the selected radio
     */
    public int getSelectedRadioRow() {
        FileTableModel model = getFileModel();

        if (model != null) {
            for (int row = 0; row < getRowCount(); row++) {
                // Each row is tested by its model index, but the view row is what gets returned.
                if (model instanceof ConstraintFileTableModel && ((ConstraintFileTableModel) model).isRowSelected(getActualRowIndex(row))) {
                    return row;
                }
            }
        }

        // Returns -1 when no radio button is selected or no file model is found.
        return -1;
    }

}
