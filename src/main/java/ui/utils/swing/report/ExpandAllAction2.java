/*
 * Swing action that, when fired, calls expandAll on the ReportTreeView passed to its constructor.
 */
package ui.utils.swing.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandAllAction2 extends AbstractAction
{
    final ReportTreeView panel;

    ExpandAllAction2(ReportTreeView navPanel)
    {
      super();
      this.panel = navPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
      panel.expandAll();
    }
  }
