/*
 * Toolbar action for the TSM editor's Insert probe button: it asks the tab's owning panel to show
 * the insert-probe popup.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertProbeListener implements ActionListener {

    final TsmEditorTab tab;

    InsertProbeListener(TsmEditorTab tab) {
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        tab.owner.showInsertProbePopup();

    }
}
