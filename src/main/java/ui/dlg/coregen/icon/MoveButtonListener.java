/*
 * Dispatches clicks from the four move buttons to the panel's move methods by action command, then
 * writes the new list order back into the parameters. An unrecognized command returns before
 * syncing, so only a real move touches parameter order.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveButtonListener implements ActionListener {

    final ParameterPageSummaryPanel owner;

    MoveButtonListener(ParameterPageSummaryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        if (action.equals("Move top")) {
            owner.moveSelectedUp(true);
        } else if (action.equals("Move up")) {
            owner.moveSelectedUp(false);
        } else if (action.equals("Move down")) {
            owner.moveSelectedDown(false);
        } else if (action.equals("Move bottom")) {
            owner.moveSelectedDown(true);
        } else {
            return;
        }
        owner.syncPageOrder();
    }
}
