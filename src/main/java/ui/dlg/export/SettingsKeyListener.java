/*
 * Key listener for the path text fields. Each key release queues a refresh of the command preview
 * and the OK button on the event dispatch thread.
 */
package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class SettingsKeyListener extends KeyAdapter {
    final ExportSimulationDialog owner;
    
    SettingsKeyListener(ExportSimulationDialog owner) {
      this.owner = owner;
    }
    
    @Override
    public void keyReleased(KeyEvent e) {
      SwingUtilities.invokeLater(() -> { 
          owner.updateCommand();
          owner.updateOkButton();
        }
      );
    }
  }
