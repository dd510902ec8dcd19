package ui.utils.jide.popup;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Interface to allow a tab component editor to set the bounds of its popup window.
 */
public interface PopupBounds {

	/**
	 * Called by a tab component editor to place its popup window.
	 */
	public void setPopupLocation(Point p);
	/**
	 * Called by a tab component editor to size its popup window.
	 */
	public void setPopupDimension(Dimension d);
}
