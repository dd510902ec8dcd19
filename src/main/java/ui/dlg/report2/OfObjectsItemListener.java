/*
 * Enables the object selector only while the "of objects" radio button is selected, then asks the
 * owner to rebuild its command once find is ready.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OfObjectsItemListener implements ItemListener {
  final ObjectQueryPanel panel;

  OfObjectsItemListener(ObjectQueryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    panel.objectSelector.setEnabled(e.getStateChange() == ItemEvent.SELECTED);

    if (panel.owner.isFindReady()) {
      panel.owner.updateCommand(panel.objectType);
    }
  }
}
