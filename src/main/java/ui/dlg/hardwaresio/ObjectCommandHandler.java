/*
 * Action behind ObjectCommandAction: each press resets the GT property named by the owner's
 * argument, but only when the owner's target is a LabtoolPlot; any other target makes the press do
 * nothing.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.cmd.HwCommands;
import ui.data.labtools.siolink.LabtoolPlot;

class ObjectCommandHandler extends AbstractAction
{
    final ObjectCommandAction owner;

    ObjectCommandHandler(ObjectCommandAction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (owner.target instanceof LabtoolPlot) {
            HwCommands.resetSioGtProperty((LabtoolPlot)owner.target, owner.argument);
        }
    }
}
