/*
 * Popup container that updates the owning view's toolbar each time it closes, before the base
 * class closes the popup.
 */
package ui.views.device;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class ToolbarDialog extends PopupContainer {

  ToolbarDialog(DeviceViewBase dv, DelayInfo d, Component c){
    super(d,c);
    owner = dv;
  }

  @Override
  public void close(){
    owner.updateToolbar();
    super.close();
  }


  final DeviceViewBase owner;

}
