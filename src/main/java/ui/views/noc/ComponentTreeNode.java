/*
 * Tree node for one render-element category, labelled with the element's name and iconed with its
 * preference color. Visibility is read from and written to the shared Preferences instance rather
 * than stored on the node.
 */
package ui.views.noc;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.options.IconUtils;

public class ComponentTreeNode extends OptionTreeNode {

	RenderElement component;
	
	public ComponentTreeNode(NocOptionsView owner, RenderElement component) {
		super(owner, component.getName(), IconUtils.createColorIcon(
				Preferences.getInstance().getElementColor(component)));
		
		this.component = component;
	}

	@Override
	public String getText() {
		return component.getName();
	}

	public void setShown(boolean shown) {
		Preferences.getInstance().setVisible(component, shown, false);		
	}

	public RenderElement getComponent() {
		return component;
	}
	
	public boolean isShown() {
		return Preferences.getInstance().isVisible(component);
	}

}
