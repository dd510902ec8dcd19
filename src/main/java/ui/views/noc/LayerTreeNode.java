/*
 * Tree node for one device layer definition. Its label is the layer's display name, its icon is
 * the frame color when the layer is displayed and the hidden color otherwise, and isVisible seeds
 * its checkbox.
 */
package ui.views.noc;

import ui.data.xgd.db.node.layer.LayerDef;
import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.utils.swing.options.IconUtils;

public class LayerTreeNode extends OptionTreeNode {

	private LayerDef layerDef;
	
	public LayerTreeNode(NocOptionsView owner, LayerDef layerDef) {
		super(owner, layerDef, null);
		
		this.layerDef = layerDef;
		
		Link link = this.layerDef.getLayerKey();
		icon = IconUtils.createColorIcon(Preferences.getInstance().isDisplayed(link) ?
				Preferences.getInstance().getFrameColor(link) : Preferences.getInstance().getLayerHiddenColor(link));
	}

	@Override
	public String getText() {
		return layerDef.getDisplayName();
	}


	public LayerDef getDef() {
		return layerDef;
	}

	/**
	 * A definition with no layer key counts as visible; otherwise the result is the inverse of its
	 * hidden flag.
	 */
	public boolean isVisible() {
		return layerDef.getLayerKey() != null ?
				!layerDef.hidden : true;
	}
}
