/*
 * Action listener on the host combo that rebuilds the page's summary text whenever the host
 * selection changes.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HostNameListener implements ActionListener {
    final HardwareServerPage page;

    HostNameListener(HardwareServerPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        page.updateMessage();
    }
}
