/*
 * On each key release in the location text field, this queues the panel's updateSummary for a
 * later event-queue turn, so the summary follows the typed path.
 */
package ui.dlg.definition.create;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class ProjectLocationKeyListener extends KeyAdapter {

  final EditIPProjectPanel panel; 
  
  ProjectLocationKeyListener(final EditIPProjectPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  public void keyReleased(KeyEvent e) {
    SwingUtilities.invokeLater(() -> panel.updateSummary());
  }
}
