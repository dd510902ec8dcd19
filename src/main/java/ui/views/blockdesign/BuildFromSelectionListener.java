/*
 * Rebuilds the dialog's interface tree from the current selection whenever an action fires.
 * RsbInterfaceTreeView attaches it to its component-mode combo box.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BuildFromSelectionListener
   implements ActionListener
{
   final RsbInterfaceTreeView dialog;

   BuildFromSelectionListener(RsbInterfaceTreeView blockDesignCatalogView)
   {
      this.dialog = blockDesignCatalogView;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      dialog.interfaceView.buildFromSelection();
   }
}
