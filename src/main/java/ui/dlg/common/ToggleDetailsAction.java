/*
 * Switches the exception dialog between its compact and expanded forms. The details panel, the
 * copy button and, when email is enabled, the email button are shown or hidden together. The
 * action's label switches between its two arrow forms so that it names the next step.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class ToggleDetailsAction extends AbstractAction
{
    HExceptionDialog owner;

    ToggleDetailsAction(HExceptionDialog owner, String text)
    {
        super(text);
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The panel's visibility is the only state read, so the details panel must exist before
        // the first click.
        if (owner.m_detailsPanel.isVisible())
        {
            // Hide the details
            owner.copyButton.setVisible(false);
            owner.m_detailsPanel.setVisible(false);
            if (owner.emailEnabled)
            {
                owner.emailButton.setVisible(false);
            }
            // The long description is the same in both branches; only the name and tooltip change.
            putValue(Action.NAME, "Details >>");
            putValue(Action.SHORT_DESCRIPTION, "Details >>");
            putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HExceptionDialog_DETAILS));
            
            owner.pack(); // make the dialog tight around these changes
        }
        else
        {
            owner.copyButton.setVisible(true);
            owner.m_detailsPanel.setVisible(true);
            if (owner.emailEnabled)
            {
                owner.emailButton.setVisible(true);
            }
            putValue(Action.NAME, "Details <<");
            putValue(Action.SHORT_DESCRIPTION, "Details <<");
            putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HExceptionDialog_DETAILS));
            
            owner.pack(); // make the dialog tight around these changes
        }
    }
}
