/*
 * Button action labelled Cancel that cancels the Cancellable task held by the WaitOverlayListener
 * it belongs to.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction2 extends AbstractAction
{
  final WaitOverlayListener parent;

  CancelAction2(WaitOverlayListener parent)
  {
    this.parent = parent;
    putValue(NAME, "Cancel");
  }

  public void actionPerformed(ActionEvent e)
    { parent.task.cancel(); }
}
