/*
 * Action listener for the Pblock Placer that opens its set-utilization dialog.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *      Opens the set-utilization dialog, creating it on first use
 */

class DialogOpenListener implements ActionListener
{
    DialogOpenListener(PblockPlacerDialog parent)
    {
        dialog = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The dialog is created on the first action only and stored on the parent, so later
        // actions show the same instance again.
        if (dialog.utilizationModel == null)
        {
            dialog.utilizationModel = new SetUtilizationDialog(dialog);
        }
        dialog.utilizationModel.showDialog();
    }
    
    final PblockPlacerDialog dialog;
    
}
