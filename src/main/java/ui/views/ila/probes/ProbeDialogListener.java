/*
 * Action listener bound to one lab device that, when fired, asks ChannelColors to show its device
 * dialog for that device, passing the probe table panel and its view.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.views.hardware.ChannelColors;

class ProbeDialogListener implements ActionListener {
    final LabDevice debugProbe;
    final DebugProbeTablePanel owner;

    ProbeDialogListener(final DebugProbeTablePanel parent, final LabDevice probe) {
        owner = parent;
        debugProbe = probe;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        ChannelColors.showDeviceDialog(owner, owner.view, debugProbe);
    }
}
