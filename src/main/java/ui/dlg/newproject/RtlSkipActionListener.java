/*
 * Clicking the RTL skip-sources checkbox recomputes the next page: checked leads to the board
 * page, unchecked to the sources page.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RtlSkipActionListener implements ActionListener {
    final ProjectTypePage page;

    RtlSkipActionListener(final ProjectTypePage page) {
        this.page = page;
    }
    public void actionPerformed(final ActionEvent e) {
        page.updateNextPage();
    }
}
