/*
 * Swing action, labelled with the given name, that passes each trigger to the panel's
 * removeSelectedEntries; the panel decides which rows are removed.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected probe rows of the panel.
 */
class RemoveProbesAction extends AbstractAction {

  final DebugProbeTablePanel panel;

  RemoveProbesAction(DebugProbeTablePanel panel, String name) {
    super(name);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    panel.removeSelectedEntries();
  }
}
