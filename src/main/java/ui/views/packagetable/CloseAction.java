/*
 * Action with no name or description of its own that closes the owning dialog through closeDialog
 * when fired.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction
{
   final BitstreamConfigDialog dialog;

   CloseAction(final BitstreamConfigDialog dialog)
   {
      super();
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(final ActionEvent evt)
   {
      this.dialog.closeDialog();
   }
}
