/*
 * Takes no action for the zoom_in, zoom_out and zoom_fit commands. For any other action command,
 * it opens the panel's add menu next to the component that fired the event.
 */
package ui.views.jtag.dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomActionListener implements ActionListener {
  final NlviewView panel;

  ZoomActionListener(NlviewView panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    if (!command.equals("zoom_in") && !command.equals("zoom_out") && !command.equals("zoom_fit")) {
      panel.showAddMenu((Component) e.getSource());
    }
  }
}
