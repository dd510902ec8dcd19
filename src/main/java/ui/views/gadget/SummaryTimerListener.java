/*
 * Fills the system-view summary once. Ticks are skipped while a long task runs; the first other
 * tick stops and nulls the owner's timer, then replaces the gadget contents with what
 * addContextsSummary builds.
 */
package ui.views.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.GridPanel;
import ui.utils.HSystem;

class SummaryTimerListener implements ActionListener {

  SummaryTimerListener(ProjectSettingsPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    if (HSystem.isLongTaskRunning()) return;
    owner.summaryTimer.stop();
    owner.summaryTimer = null;
    if (owner.tab == null) return;
    owner.gridPanel.clearAll();
    GridPanel panel = new GridPanel(false);
    panel.setOpaque(false);
    owner.addContextsSummary(panel);
    owner.gridPanel.addComponent(0, 0, panel, true);
  }

  final ProjectSettingsPanel owner;
}
