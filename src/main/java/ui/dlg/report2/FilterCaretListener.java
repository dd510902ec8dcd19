/*
 * Rebuilds the owner's command for the panel's object type on each caret update in the filter
 * field, once the owner reports find is ready.
 */
package ui.dlg.report2;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class FilterCaretListener implements CaretListener {
  final ObjectQueryPanel panel;

  FilterCaretListener(ObjectQueryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void caretUpdate(CaretEvent e) {
    if (panel.owner.isFindReady()) {
      panel.owner.updateCommand(panel.objectType);
    }
  }
}
