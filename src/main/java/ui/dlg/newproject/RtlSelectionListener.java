/*
 * Enables the RTL "do not specify sources" checkbox only while the RTL project option is selected,
 * and disables it otherwise.
 */
package ui.dlg.newproject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RtlSelectionListener implements ChangeListener {
    final ProjectTypePage page;

    RtlSelectionListener(final ProjectTypePage page) {
        this.page = page;
    }
    public void stateChanged(final ChangeEvent e) {
        page.rtlSkipSourcesBox.setEnabled(page.rtlProjectButton.isSelected());
    }
}
