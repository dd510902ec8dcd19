/*
 * Enables the netlist "do not specify sources" checkbox only while the post-synthesis option is
 * selected, and disables it otherwise.
 */
package ui.dlg.newproject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NetlistSelectionListener implements ChangeListener {
    final ProjectTypePage page;

    NetlistSelectionListener(final ProjectTypePage page) {
        this.page = page;
    }
    public void stateChanged(final ChangeEvent e) {
        page.netlistSkipSourcesBox.setEnabled(page.netlistProjectButton.isSelected());
    }
}
