/*
 * Swing action that, whatever label it is given, asks its panel to remove the currently selected
 * probes each time it fires.
 */
package ui.views.vioprobes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected probes of the panel.
 */
class RunAction extends AbstractAction {

  final VioProbesTreePanel panel;

  RunAction(VioProbesTreePanel panel, String name) {
    super(name);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    panel.removeSelectedProbes();
  }
}
