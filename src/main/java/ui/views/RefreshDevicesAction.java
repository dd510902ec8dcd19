/*
 * Banner action that, unless a long task is running, shows a popup listing every current lab
 * device by name; picking an item lets its RefreshDeviceItemListener select and refresh that
 * device.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

class RefreshDevicesAction extends BannerAction {
  final PlanAheadTab2 context;

  RefreshDevicesAction(PlanAheadTab2 context) {
    this.context = context;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    
    if (HSystem.checkLongTaskRunning(context.getPlanAheadTab().getHostPanel()))
      return;
    
    // Assigns a static field that is shared across the program before the menu is built, and it
    // keeps this caption afterwards.
    HResourceUtils.ms_tipUseCaption = "Refresh device";
    JPopupMenu popup = new ContextMenu("Devices to Refresh");
    // Unlike ProgramDevicesAction, there is no single-device shortcut: one device still gets a
    // one-item popup, and an empty list gives an empty popup.
    for (LabDevice device : (java.util.ArrayList<LabDevice>) LabTools.getCurrentDevices()) 
    {
      MenuItem item = new MenuItem(device.getName(), HIcon.DEVICE, (HResource) null);
      item.addActionListener(new RefreshDeviceItemListener(this, item));
      popup.add(item);
    }
    // The popup is placed at x 300 and at a y equal to the host panel's height, relative to the
    // host panel.
    SwingUtils.showPopup(popup, context.getPlanAheadTab().getHostPanel(), 300, context.getPlanAheadTab().getHostPanel().getHeight());
  }
}
