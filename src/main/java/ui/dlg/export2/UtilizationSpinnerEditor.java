package ui.dlg.export2;

import javax.swing.SpinnerNumberModel;

import ui.utils.swing.celleditor.SpinnerCellEditor2;

/**
 * Spinner cell editor that edits each row's own utilization model.
 */

class UtilizationSpinnerEditor extends SpinnerCellEditor2
{
    public UtilizationSpinnerEditor(PblockPlacerDialog dialog)
    {
        super();
        owner = dialog;
    }
    
    /** returns the actual model used by current row, only for utilization column **/
    @Override
    protected SpinnerNumberModel getSpinnerModelAt(int row, int column)
    {
        // Only the utilization column gets a spinner; other columns get null.
        if (column != PblockTableModel.COL_UTILIZATION)
            return null;
        PblockRow param = (PblockRow)owner.pblocks.get(row);
        // Returning the row's own model means spinner edits write straight into the PblockRow,
        // which is why applyValue has nothing to do.
        return param.getModel();
    }
   
    @Override
    protected void applyValue(Integer value, int row, int column)
    {
       //nothing -- the model already takes care of itself
    }
    
    final PblockPlacerDialog owner;
}
