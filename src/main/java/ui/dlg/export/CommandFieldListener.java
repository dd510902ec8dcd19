/*
 * Selection listener on the IP field. After a selection it queues a rebuild of the export dialog's
 * command preview. The before-selection hook does nothing.
 */
package ui.dlg.export;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class CommandFieldListener implements SelectionListener {
  final ExportSimulationDialog owner;
  
  CommandFieldListener(ExportSimulationDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onBeforeSelect(SelectionPanel panel) {
  }
  
  @Override
  public void onAfterSelect(SelectionPanel panel) {
    // Queued so the rebuild runs after the current event has been handled.
    SwingUtilities.invokeLater(() -> { 
          owner.updateCommand();
      }
    );
  }
}
