/*
 * Opens the owning gadget's run dialog when the overlay info's kind is EDIT_GADGET, and ignores
 * any other kind. It first checks for a long task running against the owner's tab holder, and if
 * one is running it returns without acting.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.HSystem;

class EditGadgetAction extends AbstractAction
{
    final OverlayInfo	overlayInfo;
    final ProjectDashboardGadget	owner;

    EditGadgetAction(ProjectDashboardGadget owner, OverlayInfo overlayInfo)
    {
        this.owner = owner;
        this.overlayInfo = overlayInfo;
    }

    public void actionPerformed(ActionEvent e)
    {
        GadgetActionType actionType = overlayInfo.getKind();
        
        if (HSystem.checkLongTaskRunning(owner.getTabHolder()))
            return;
        
        if (actionType.equals(GadgetActionType.EDIT_GADGET))
        {
            owner.showRunDialog();
        }
    }
}
