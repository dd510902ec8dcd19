/*
 * Follows the "use same source" checkbox: it disables the simulation panel while the box is
 * selected and enables it otherwise, then repaints and saves the widget's sources.
 */
package ui.data.coregen.bdsources;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BdSourcesWidgetListener implements ItemListener {
  final BdSourcesWidget owner;

  BdSourcesWidgetListener(BdSourcesWidget owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e) {

    if (owner.useSameCheck.isActivelySelected()) {
      owner.simPanel.setPanelEnabled(false);
    } else {
      owner.simPanel.setPanelEnabled(true);
    }

    owner.simPanel.repaint();
    owner.saveSources();
  }
}
