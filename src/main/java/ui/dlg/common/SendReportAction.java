/*
 * Button action that calls emailDetails on the owning exception dialog and keeps no other state.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SendReportAction extends AbstractAction
{
    HExceptionDialog owner;

    SendReportAction(HExceptionDialog owner, String text)
    {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.emailDetails();
    }
}
