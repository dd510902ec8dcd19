/*
 * Expands or collapses every row of the chooser dialog's tree, depending on the action command of
 * the triggering event.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction
  {
  final IoBankChooserDialog          dialog;
  ExpandCollapseAction2(IoBankChooserDialog dialog)
    {
    this.dialog=dialog;
    }
  public void actionPerformed(ActionEvent e)
    {
    // Only the exact command "expand_all" expands; any other command, including null, collapses.
    if ("expand_all".equals (e.getActionCommand()))
      {
      // getRowCount is read again on each pass, so rows revealed by an expansion are also visited
      // and expanded.
      for (int row = 0; row < dialog.tree.getRowCount(); row++)
        {
        dialog.tree.expandRow(row);
        }
      }

    else
      {
      for (int row = 0; row < dialog.tree.getRowCount(); row++)
        {
        dialog.tree.collapseRow(row);
        }
      }
    }
  }
