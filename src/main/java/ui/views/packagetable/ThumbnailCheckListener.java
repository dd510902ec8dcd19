/*
 * Turns clicks on a DeviceThumbnail's check box into config mode changes on the owner dialog.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;

import ui.data.Floorplan;
import ui.data.device.ConfigMode;
import ui.data.device.ConfigModeMgr;

class ThumbnailCheckListener implements ActionListener {
  ThumbnailCheckListener(
    DeviceThumbnail thumbnail,
    BitstreamConfigDialog owner,
    ConfigMode device,
    JCheckBox box,
    Floorplan fp) {
    this.thumbnail = thumbnail;
    this.owner = owner;
    // DeviceThumbnail passes the floorplan's JTAG mode here, so assignedDevice is the mode whose
    // box must stay checked.
    this.assignedDevice = device;
    this.checkBox = box;
    this.floorplan = fp;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // If we clicked the JTAG mode, keep it checked.
    if (thumbnail.device.equals(assignedDevice)) {
      // The JTAG box is outside the button group, so a click that unchecks it is undone here.
      checkBox.setSelected(true);
    } else {
      ConfigModeMgr mgr = ConfigModeMgr.getInstance();
      List<ConfigMode> list = mgr.getUnsupportedModes(floorplan);
      // This is the same list DeviceThumbnail uses to pre-check its box, so a hit means the mode
      // was already checked; the click then clears the group and assigns no mode.
      if (list.contains(thumbnail.device)) {
        thumbnail.owner.modeButtonGroup.clearSelection();
        thumbnail.owner.setConfigMode( 
                                               floorplan,
                                               null);
      } else {
        thumbnail.owner.setConfigMode(
                                               floorplan,
                                               thumbnail.device);
      }

      // Refreshes an open details dialog to show the clicked mode; a hidden dialog stays hidden.
      if (thumbnail.owner.helpWindow.isVisible())
        thumbnail.openDetailWindow();
    }
  }


  //
  // Fields
  //

  final DeviceThumbnail thumbnail;
  final BitstreamConfigDialog owner;
  final ConfigMode assignedDevice;
  final JCheckBox checkBox;
  final Floorplan floorplan;
}
