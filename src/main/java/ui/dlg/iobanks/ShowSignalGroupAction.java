/*
 * Each time the action fires, builds a new signal group chooser for the planner dialog and its
 * design view, and shows it.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This action opens the signal group chooser dialog.
 *
 */
class ShowSignalGroupAction extends AbstractAction
{
    final NibblePlannerDialog dialog;

    ShowSignalGroupAction(NibblePlannerDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        SignalGroupChooserDialog d = new SignalGroupChooserDialog(dialog, dialog.view.getDesignView(), null, null);
        d.showDialog();
    }
}
