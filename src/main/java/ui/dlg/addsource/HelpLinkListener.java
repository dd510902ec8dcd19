/*
 * Opens a fixed HTML help page through the environment utilities, parented to the IP panel view's
 * top-level frame, when the status link is clicked.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class HelpLinkListener implements ActionListener {
    final IpGeneralPanel panel;

    HelpLinkListener(final IpGeneralPanel panel) {
        this.panel = panel;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        HSystem.getEnvUtils().openHTML(panel.view.getTopLevelFrame(),
                "http://www.fpga-vendor.example/products/intellectual-property/ip-life-cycle-defns.htm");
    }
}
