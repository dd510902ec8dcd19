/*
 * Shows the clicked core's card when the left mouse button is released over the protocols list. It
 * takes the name at the selected row's index in ipNames, so rows must follow ipNames order.
 */
package ui.data.coregen.businterface;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ProtocolSelectListener extends MouseAdapter {
  ProtocolSelectListener(MultiCoreCustomizeDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      String name = dialog.ipNames[dialog.protocolsList.getList().getSelectedIndex()];
      dialog.cardLayout.show(dialog.cardPanel, name);
    }

  }

  final MultiCoreCustomizeDialog dialog;
}
