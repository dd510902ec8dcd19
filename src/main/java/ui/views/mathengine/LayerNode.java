/*
 * Tree node for one device layer definition. Its icon color is picked once at construction from
 * the LayerDef's four colors, and its enabled state comes from the layer's hidden flag.
 */
package ui.views.mathengine;

import ui.data.xgd.db.node.layer.LayerDef;
import ui.frmwork.Preferences;
import ui.utils.swing.options.IconUtils;

/**
 * Forms the node of the layer selection tree.
 *
 */
public class LayerNode extends OptionsTreeNode {
   private LayerDef layerDef;
   public LayerNode(MathEngineOptionsPanel override, LayerDef l) {
      super(override,l,null);
      layerDef = l;
      // The alternate-colors preference selects the alt pair, and highlighting then selects the
      // highlight member of that pair. For example, alternate colors on and not highlighted gives
      // altColor.
      icon = IconUtils.createColorIcon(Preferences.getInstance().useAlternateColors() ? (layerDef.isHighlighted() ? layerDef.altHighlightColor : layerDef.altColor) :  (layerDef.isHighlighted() ? layerDef.highlightColor : layerDef.color));
   }

   public String getText () {
      return layerDef.getDisplayName();
   }
   public LayerDef getDef ()
   {
      return layerDef;
   }
   public boolean isEnabled ()
   {
	   // A layer without a key always reports enabled, whatever its hidden flag.
	   if (layerDef.getKey() != null) {
         return !layerDef.hidden;
      }
      return true;
	}
}
