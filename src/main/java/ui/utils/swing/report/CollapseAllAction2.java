/*
 * Swing action that, when fired, calls collapseAll on the ReportTreeView passed to its
 * constructor.
 */
package ui.utils.swing.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollapseAllAction2 extends AbstractAction
  {
    final ReportTreeView panel;

    CollapseAllAction2(ReportTreeView navPanel)
    {
      super();
      this.panel = navPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
      panel.collapseAll();
    }
  }
