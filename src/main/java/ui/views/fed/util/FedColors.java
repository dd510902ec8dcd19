/*
 * Holds shared, immutable Color constants for device editor drawing; the class cannot be
 * instantiated.
 */
package ui.views.fed.util;

import java.awt.Color;

/**
 * Fixed colours of the device editor drawings.
 */
public final class FedColors
{
	/** Line colour of hatch patterns drawn on light backgrounds. */
	public static final Color darkLineColor = new Color(110, 110, 150);

	/** Colour of selected route items. */
	public static final Color selectionColor = Color.WHITE;

	private FedColors()
	{
	}
}
