/*
 * Opens a popup when the AXI VIP "more info" link is clicked. The popup's content comes from an
 * AxiVipInfoSource built on this listener, is anchored to the page's summaryPanel, and is placed 5
 * pixels right of and below the mouse pointer.
 */
package ui.dlg.ipwizard;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class AxiVipInfoListener
        implements ActionListener {
    final CreatePackageIpWizard wizard;
    final NewIpPage page;

    AxiVipInfoListener(NewIpPage sPage, CreatePackageIpWizard sWizard) {
        page = sPage;
        wizard = sWizard;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PopupContainer popup = new PopupContainer(new AxiVipInfoSource(this), page.summaryPanel);
        Point location = MouseInfo.getPointerInfo().getLocation();
        popup.showAt(location.x + 5, location.y + 5);
    }
}
