package ui.data;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;

/**
 * Something named and shown with an icon that carries an HResource.
 */
public interface ResourceItem extends ObjectKind, SelectableType {
	public String getName();

	public HIcon getIcon();

	public void setResource(HResource resource);

	public HResource getResource();

	/** The icon that stands for the kind in tables and trees; the item's icon unless overridden. */
	public default HIcon getTypeIcon() {
		return getIcon();
	}
}
