/*
 * Action listener that shows the cell connections popup for the owning view's toolbar, deferred to
 * a later turn of the event queue.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.views.CellConnectionsPopup;

class ToolBarRefreshListener implements ActionListener {

    ToolBarRefreshListener(DeviceViewBase dv){
      owner = dv;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
      // run later, after the current event has been handled
      SwingUtilities.invokeLater(
          new Runnable() {
            @Override
            public void run() {
              // The view may have died between the event and this deferred run; in that case no
              // popup is shown.
              if (owner.isDead()){
                return;
              }
              CellConnectionsPopup.showCellConnectionsPopup(owner.getToolbar());
            }
          });
    }

  final DeviceViewBase owner;

  }
