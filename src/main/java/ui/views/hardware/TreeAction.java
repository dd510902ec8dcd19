/*
 * A named Swing action that removes the hardware tree panel's selected objects when performed.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeAction extends AbstractAction {
  
  final HardwareTreePanel panel;

  TreeAction(HardwareTreePanel panel, String name) {
    super(name);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    panel.removeSelectedObjects();
  }
}
