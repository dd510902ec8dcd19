/*
 * Key listener for the IP field's text. Every key release queues a rebuild of the export dialog's
 * command preview on the event dispatch thread.
 */
package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class CommandKeyListener extends KeyAdapter {
    final ExportSimulationDialog owner;
    
    CommandKeyListener(ExportSimulationDialog owner) {
      this.owner = owner;
    }
    
    @Override
    public void keyReleased(KeyEvent e) {
      SwingUtilities.invokeLater(() -> { 
            owner.updateCommand();
        }
      );
    }
  }
