/*
 * Opens the device dialog from ChannelColors for one lab device when its action fires. It passes
 * the owning panel and that panel's view as context.
 */
package ui.views.vioprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.views.hardware.ChannelColors;

class DeviceActionListener implements ActionListener {
    final LabDevice device;
    final VioProbesTreePanel owner;

    DeviceActionListener( VioProbesTreePanel owner, LabDevice device ) {
        this.owner = owner;
        this.device = device;
    }

    public void actionPerformed(ActionEvent event) {
        ChannelColors.showDeviceDialog( owner, owner.view, device );
    }
}
