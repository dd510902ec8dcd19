/*
 * Handles the Select All button by selecting every row in the dialog's report tree and then
 * recomputing whether OK is enabled.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*************************************************************************************
 * Select all listener
 ************************************************************************************/
class SelectAllListener implements ActionListener
{
    // Fields
    final ViewReportDialog dialog;

    // Constructor
    SelectAllListener( ViewReportDialog o ) { dialog = o; }

    // ActionListener Implementatation

    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.reportPanel.selectAll();
        // Called after selecting so the OK button reflects the new selection.
        dialog.updateOkButton();
    }
}
