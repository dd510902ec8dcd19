/*
 * Handles the Cancel button of an OverwriteConstraintsDialog by passing the click to the dialog's
 * onCancel and doing nothing else.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
{
    final OverwriteConstraintsDialog owner;

    CancelAction (OverwriteConstraintsDialog p_owner)
    {
        owner = p_owner;
    }
    
    @Override
    public void actionPerformed (ActionEvent e)
    {
        owner.onCancel();
    }
}
