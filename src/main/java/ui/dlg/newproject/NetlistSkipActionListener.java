/*
 * Clicking the netlist skip-sources checkbox recomputes the next page, because that choice decides
 * which page follows.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetlistSkipActionListener implements ActionListener {
    final ProjectTypePage page;

    NetlistSkipActionListener(final ProjectTypePage page) {
        this.page = page;
    }
    public void actionPerformed(final ActionEvent e) {
        page.updateNextPage();
    }
}
