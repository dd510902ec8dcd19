/*
 * Base node of the options tree, holding a user object and an optional icon. Subclasses replace
 * the icon or the text; by default the label is the user object's toString.
 */
package ui.views.mathengine;

import java.util.HashSet;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeNode;

/**
 * Forms the node of the layer selection tree.
 *
 */
public class OptionsTreeNode extends CheckTreeNode   {

   protected Icon icon;

   public OptionsTreeNode(MathEngineOptionsPanel override, Object model, Icon i) {
      super(model);
      icon = i;
   }

   public Icon getIcon () {
      return icon;
   }
   public String getText () {
      return getUserObject().toString();
   }
   /**
    * This adds nothing at this level. LayerTree.getSelectedItems calls it on each selected node.
    */
   public void collectSelectedItems (HashSet set) {
   }
}
