/*
 * Menu listener that finds the IP behind the block under the selection cursor and shows its
 * details in a popup placed at the mouse pointer.
 */
package ui.views.blockdesign;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.model.Block;
import ui.dlg.ip.IpDetailsPopup;

/**
 * IP Details menu item: shows the IP details popup for the block under the cursor, at the mouse
 * pointer.
 */
class IpDetailsAction implements ActionListener {
    final DesignController owner;

    IpDetailsAction(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Selectable cursor = owner.designWindow.getSelection().getCursor();
        // Nothing happens when the cursor is on something other than a block, or is empty.
        if (!(cursor instanceof Block))
            return;
        // The IP is looked up by the block's VLNV; an IP the manager doesn't know shows no popup.
        IpData ipData = owner.designWindow.getProject().getIpMgr().findIPData(((Block) cursor).getVlnv());
        if (ipData == null)
            return;
        IpDetailsPopup popup = new IpDetailsPopup(owner.designWindow, null);
        popup.setIp(new IpDataSummary(ipData));
        // The pointer position is read in screen coordinates when the action runs, so the popup
        // opens where the mouse is at that moment.
        Point location = MouseInfo.getPointerInfo().getLocation();
        popup.showAt(location.x, location.y);
    }
}
