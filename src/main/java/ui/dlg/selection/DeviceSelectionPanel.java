/*
 * Selection panel for one PackagePin: setDevice stores the pin and passes it to the base class,
 * and getSelectable returns the stored pin so the label and mouse listeners act on it.
 */
package ui.dlg.selection;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.PackagePin;
import ui.views.ViewContext2;

public class DeviceSelectionPanel extends SelectionPanel {
    private PackagePin device;

    public DeviceSelectionPanel(ViewContext2 window, Component parent) {
        super(window, parent);
    }

    @Override
    protected Selectable getSelectable() {
        return device;
    }
    
    public void setDevice(PackagePin device) {
        this.device = device;
        super.setSelectable(device);
    }
}
