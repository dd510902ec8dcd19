/*
 * Replays an action on the stored menu item by calling its doClick, so a second control can reuse
 * that item's behaviour.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.MenuItem;

class ClickForwardListener implements ActionListener {

    final MenuItem button;
    final SourceChooserPanel dialog;

    ClickForwardListener(SourceChooserPanel dialog, MenuItem button) {
        super();
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        button.doClick();
    }
}
