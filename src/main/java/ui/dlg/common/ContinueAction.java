/*
 * Closes the owning exception dialog with the continue result; the result is stored before the
 * dialog is hidden and disposed.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ContinueAction extends AbstractAction
{
    HExceptionDialog owner;

    ContinueAction(HExceptionDialog owner, String text)
    {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.setDialogResult(HExceptionDialog.RESULT_CONTINUE);
        owner.setVisible(false);
        owner.dispose();
    }
}
