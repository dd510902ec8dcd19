/*
 * Selection listener for the path fields. After a selection it queues a refresh of the export
 * dialog's command preview and OK button; the before-selection hook does nothing.
 */
package ui.dlg.export;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class PathFieldListener implements SelectionListener {
    final ExportSimulationDialog owner;
    
    PathFieldListener(ExportSimulationDialog owner) {
      this.owner = owner;
    }
    @Override
    public void onBeforeSelect(SelectionPanel panel) {
    }
    
    @Override
    public void onAfterSelect(SelectionPanel panel) {
      SwingUtilities.invokeLater(() -> { 
          owner.updateCommand();
          owner.updateOkButton();
        }
      );
    }
 }
