/*
 * Toggles the owning view's options panel, expanding it when hidden and collapsing it when shown;
 * it does nothing without an options view.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {

    ToggleListener(DeviceViewBase dv){
      owner = dv;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      if (owner.optionsView != null){
        owner.optionsView.setExpanded(!owner.optionsView.isOptionsVisible());
      }
    }
    final DeviceViewBase owner;
  }
