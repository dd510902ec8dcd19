/*
 * Holds the all-enabled flag computed when the menu is built. On a click, it sets every selected
 * report entry to the opposite of that flag, then repaints the owner's panel.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Iterator;

import ui.data.experiment.ExperimentReportEntry;

/**
 * Menu action that disables the selected reports when all of them are enabled, and enables them otherwise.
 */
class SelectRecclkAction implements ActionListener {

  final ExpReportMouseListener owner;
  /**
   * Captured at construction. It is not recomputed from the selection at click time.
   */
  final boolean allEnabled;

  SelectRecclkAction(ExpReportMouseListener owner, boolean allEnabled) {
    this.owner = owner;
    this.allEnabled = allEnabled;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Non-report rows in the result are skipped.
    for (Iterator it = owner.panel.getSelectedItems(true, true).iterator(); it.hasNext();) {
      Object report = it.next();
      if (report instanceof ExperimentReportEntry) {
        ((ExperimentReportEntry) report).setEnabled(!allEnabled, false);
      }
    }
    // Repainted so the tree shows the new states.
    owner.panel.repaint();
  }
}
