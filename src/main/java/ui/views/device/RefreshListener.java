/*
 * Action listener that asks the owning device view to show its mode popup on every action event.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    RefreshListener(DeviceViewBase dv){
      owner = dv;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      owner.showModePopup();
    }
    final DeviceViewBase owner;
  }
