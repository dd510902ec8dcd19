/*
 * Handles the Overwrite button: calls the dialog's onOK, then marks the dialog's design with
 * setOverwriteConfirmed(true).
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverwriteAction implements ActionListener
{
    final OverwriteConstraintsDialog owner;
    
    OverwriteAction (OverwriteConstraintsDialog p_owner)
    {
        owner = p_owner;
    }
    
    @Override
    public void actionPerformed (ActionEvent e)
    {
        owner.onOK();
        owner.m_design.setOverwriteConfirmed (true);
    }
}
