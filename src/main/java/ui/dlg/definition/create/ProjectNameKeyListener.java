/*
 * On each key release in the project name field, this queues updateSummary for a later event-queue
 * turn, so the summary follows the typed name.
 */
package ui.dlg.definition.create;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class ProjectNameKeyListener extends KeyAdapter {
  
  final EditIPProjectPanel panel; 

  ProjectNameKeyListener(EditIPProjectPanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    SwingUtilities.invokeLater(() -> panel.updateSummary());
  }
}
