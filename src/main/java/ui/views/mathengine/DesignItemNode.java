/*
 * Tree node for one design render element. It keeps no check state of its own: the state is read
 * and written through the Preferences visibility for that element, so the node and Preferences
 * cannot disagree.
 */
package ui.views.mathengine;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.options.IconUtils;

public class DesignItemNode extends OptionsTreeNode {
   RenderElement usage;

   public DesignItemNode(MathEngineOptionsPanel override, RenderElement ru) {
      // The icon color is taken from Preferences once, at construction.
      super(override,ru.getName(),IconUtils.createColorIcon(Preferences.getInstance().getElementColor(ru)));
      usage = ru;
   }
   public String getText () {
      return usage.getName();
   }
   public void setUsed (boolean show)
   {
      Preferences.getInstance().setVisible(usage,show,false);
   }
   public RenderElement getUsage ()
   {
      return usage;
   }
   public boolean isUsed ()
   {
      return (Preferences.getInstance().isVisible(usage));
   }
}
