/*
 * Button action that asks the owning exception dialog to copy its details and keeps no other
 * state.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyAction extends AbstractAction
{
    HExceptionDialog owner;

    CopyAction(HExceptionDialog owner, String text)
    {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.copyDetails();
    }
}
