package ui.data;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;

/**
 * Something named and shown with an icon that carries an HResource.
 */
public interface ResourceItem {
	public String getName();

	public HIcon getIcon();

	public void setResource(HResource resource);

	public HResource getResource();
}
