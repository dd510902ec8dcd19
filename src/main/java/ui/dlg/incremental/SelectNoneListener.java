/*
 * Handles the Select None button by clearing the report tree's selection and then recomputing
 * whether OK is enabled.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*************************************************************************************
 * Select none listener
 ************************************************************************************/
class SelectNoneListener implements ActionListener
{
    // Fields
    final ViewReportDialog dialog;

    // Constructor
    SelectNoneListener( ViewReportDialog o ) { dialog = o; }

    // ActionListener Implementatation
    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.reportPanel.deselectAll();
        // With nothing selected, updateOkButton disables OK.
        dialog.updateOkButton();
    }
}
