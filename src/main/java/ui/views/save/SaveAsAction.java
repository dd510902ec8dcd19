/*
 * Handles the Save As button: sets saveAsRequested before calling onOK, then opens the
 * save-constraints-as dialog for the same tab.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAsAction implements ActionListener
{
    final OverwriteConstraintsDialog owner;
    
    SaveAsAction (OverwriteConstraintsDialog p_owner)
    {
        owner = p_owner;
    }
    
    @Override
    public void actionPerformed (ActionEvent e)
    {
        owner.saveAsRequested = true;
        owner.onOK();
        owner.openSaveAsDialog();
    }
}
