/*
 * After the location chooser reports a new selection, this queues the panel's updateSummary for a
 * later event-queue turn, so the summary path is rebuilt from the new location.
 */
package ui.dlg.definition.create;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class ProjectLocationChangeListener implements SelectionListener {
  
  final EditIPProjectPanel panel; 
  
  ProjectLocationChangeListener(EditIPProjectPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onBeforeSelect(SelectionPanel selectionPanel) {
  }

  @Override
  public void onAfterSelect(SelectionPanel selectionPanel) {
    SwingUtilities.invokeLater(() -> panel.updateSummary());
  }
}
