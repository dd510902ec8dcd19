/*
 * Selection listener that re-evaluates the panel's toolbar buttons once a selection change
 * settles, skipping the events sent while the selection is still adjusting.
 */
package ui.dlg.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ToolBarSelectionListener implements ListSelectionListener {
  final ConstraintTablePanel panel;

  ToolBarSelectionListener(ConstraintTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {
      this.panel.updateToolBar();
    }
  }
}
