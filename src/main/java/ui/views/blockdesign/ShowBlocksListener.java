/*
 * Each action writes the selection of the "blocks without interfaces" checkbox to the shared
 * preference RSB_SHOW_BLOCKS_WITHOUT_INTERFACES. It also saves the selection among the layers
 * panel's options under the checkbox's label text.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class ShowBlocksListener implements ActionListener {

  ShowBlocksListener(LayersPanel view) {
    this.view = view;
  }

  /** ActionListener implementation **/
  public void actionPerformed(ActionEvent ae) {
    Preferences.getInstance().setPreference("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", view.blocksWithoutInterfacesCheck.isSelected());
    view.saveOption(view.blocksWithoutInterfacesCheck.getText(), view.blocksWithoutInterfacesCheck.isSelected());
  }

  final private LayersPanel view;
}
