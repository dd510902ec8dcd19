package ui.views.blockdesign;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.model.DesignObject;
import ui.utils.TriState;

/**
 * Mirrors checkbox changes in the tree into the host's automation selection, but only for leaf
 * nodes.
 */
class LeafCheckListener
   implements VetoableChangeListener
{
   final AddressTreeController host;

   LeafCheckListener(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * This method gets called when a constrained property is changed.
    *
    * @param evt A PropertyChangeEvent object describing the event source and the property that has
    *            changed.
    */
   public void vetoableChange(PropertyChangeEvent evt)
   {
      // Here we synch the check box state which is
      // stored in the state model of the tree with
      // the automation selection state.
      TreePath tp = (TreePath)evt.getPropagationId();

      // The propagation id must be the TreePath of the changed node; any other type throws
      // ClassCastException.
      DefaultMutableTreeNode node  = (DefaultMutableTreeNode)tp.getLastPathComponent();

      // Only leaves are synced, and their user object must be a DesignObject. Any new value other
      // than TriState.True deselects.
      if (node.getChildCount() == 0)
      {
         // We found a leaf
         host.setAutomationSelected((DesignObject)node.getUserObject(), evt.getNewValue().equals(TriState.True));
      }
   }
}
