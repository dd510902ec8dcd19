/*
 * Handles the tree toolbar's expand_all and collapse_all commands by expanding or collapsing the
 * dialog's whole interface tree. Any other command is ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeToolbarListener
   implements ActionListener
{
   final RsbInterfaceTreeView dialog;

   TreeToolbarListener(RsbInterfaceTreeView blockDesignCatalogView)
   {
      this.dialog = blockDesignCatalogView;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      if ("expand_all".equals(e.getActionCommand()))
      {
         dialog.interfaceView.expandAll();
      }
      else if ("collapse_all".equals(e.getActionCommand()))
      {
         dialog.interfaceView.collapseAll();
      }
   }
}
