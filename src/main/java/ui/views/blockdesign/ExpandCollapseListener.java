/*
 * Expands or collapses the controller's whole checkbox tree from its root in response to the
 * expand_all and collapse_all commands. Any other command is ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.HTreeUtils;

class ExpandCollapseListener
   implements ActionListener
{
   final AddressTreeController host;

   ExpandCollapseListener(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      if ("expand_all".equals(e.getActionCommand()) ||
          "collapse_all".equals(e.getActionCommand()))
      {
         boolean expand = "expand_all".equals(e.getActionCommand());

         Object node = host.checkboxTree.getModel().getRoot();

         TreePath tp = new TreePath(node);

         HTreeUtils.setExpansionState(host.checkboxTree, tp, expand);
         // After a full collapse the root path is expanded again, so the root's direct children
         // stay visible instead of the tree folding down to a single node.
         if (!expand)
         {
            host.checkboxTree.expandPath(tp);
         }
      }
   }
}
