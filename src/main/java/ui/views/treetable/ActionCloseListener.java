/*
 * Listener for a filter popup button: when fired, it switches the owning viewer panel to the
 * INVALID filter mode and then closes the popup container it was built with. Both references are
 * fixed at construction.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

// ----------------------------------------------------------------------------------
//
// Individual filter button actions 
//
// ----------------------------------------------------------------------------------
class ActionCloseListener implements ActionListener
{
    final PopupContainer dialog;
    final XdcEditorViewerPanel owner;
    ActionCloseListener(XdcEditorViewerPanel owner, PopupContainer dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.setFilterMode(FilterMode.INVALID);
        dialog.close();
    }
}
