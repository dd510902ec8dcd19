/*
 * Resource-backed radio button that also uses its base key as its component name, so getName
 * returns that key.
 */
package ui.data.coregen.clockconfig;

import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

public class ResourceElement extends ResourceRadioButton {
	public ResourceElement(String baseKey, HResource resource) {
		super(baseKey, resource);
		setName(baseKey);
	}
}
