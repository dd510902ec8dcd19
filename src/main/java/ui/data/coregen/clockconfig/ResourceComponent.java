/*
 * Resource-backed check box that also uses its base key as its component name, so getName returns
 * that key.
 */
package ui.data.coregen.clockconfig;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class ResourceComponent extends ResourceCheckBox {
	public ResourceComponent(String baseKey, HResource resource) {
		super(baseKey, resource);
		setName(baseKey);
	}
}
