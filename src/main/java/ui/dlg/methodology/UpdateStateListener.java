/*
 * Re-runs the methodology dialog's updateEnabledStates on each click, so the file choosers follow
 * their checkboxes' selected state.
 */
package ui.dlg.methodology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateStateListener implements ActionListener
{

    final MethodologyDialog dialog;

    UpdateStateListener(MethodologyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.updateEnabledStates();
    }
}
