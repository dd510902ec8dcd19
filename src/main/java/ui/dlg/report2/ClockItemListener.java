/*
 * Rebuilds the owner's command for the panel's object type whenever the generated-clocks check box
 * changes, once the owner reports find is ready.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClockItemListener implements ItemListener {
  final ObjectQueryPanel panel;

  ClockItemListener(ObjectQueryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (panel.owner.isFindReady()) {
      panel.owner.updateCommand(panel.objectType);
    }
  }
}
