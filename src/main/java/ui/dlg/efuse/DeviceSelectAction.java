/*
 * When a device is chosen in the combo, looks that device up by name within the current device's
 * target, takes its configuration memory and that memory's part into the dialog, and lays the
 * dialog out again.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabTools;

class DeviceSelectAction implements ActionListener {
    final ProgramOptionsDialog dlg;

    DeviceSelectAction(ProgramOptionsDialog dialog) {
        dlg = dialog;

    }

    public void actionPerformed(ActionEvent event) {
        dlg.device = LabTools.findDeviceInTarget(dlg.device.getTarget(), dlg.deviceCombo.getSelectedValue());
        dlg.cfgMemDevice = dlg.device.getHwCfgMem();
        dlg.partType = dlg.cfgMemDevice.getCfgMemPart();
        dlg.refreshLayout();
    }
}
