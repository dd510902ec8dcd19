/*
 * Draws each node of the net chooser tree with an icon and a text label. Cellviews and instances
 * get an open or closed folder icon that follows their expansion state, and any other node takes
 * its icon from the dialog's view. The root node is labelled "Top" and every other node shows its
 * toString().
 */
package ui.dlg.connectprobes;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;
import ui.icon.HIcon;

class NetChooserTreeCellRenderer extends DefaultTreeCellRenderer
{
   NetChooserTreeCellRenderer(ConnectProbesDialog dialog)
   {
      this.dialog = dialog;
   }
   
   @Override
   public Component getTreeCellRendererComponent(JTree tree,
                                                 Object value,
                                                 boolean selected,
                                                 boolean expanded,
                                                 boolean leaf,
                                                 int row,
                                                 boolean hasFocus)
   {
      // The superclass call sets selection colors and focus first; the icon and text set
      // afterwards replace the ones it chose.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      assert value instanceof Selectable;
      HIcon icn = null;
      if (value instanceof Cellview || value instanceof AHInstance)
      {
         icn = expanded ? HIcon.OPENED_FOLDER : HIcon.CLOSED_FOLDER;
      }
      else
      {
         icn = dialog.view.getHIconForObject((Selectable) value);
      } 
      setIcon(icn.getSmallIcon());
      String label = "";
      // Compared by identity with the model's root, so only the root row reads "Top", whatever its
      // toString returns.
      if (value == tree.getModel().getRoot()) 
      {
         label = "Top";
      }
      else 
      {
         label = value.toString();
      }
      setText(label);
      return this;
   }

   final ConnectProbesDialog dialog;
}
