/*
 * LED color choices, each pairing an AWT color with its icon; the registry copies a choice's RGB
 * components into a channel.
 */
package ui.data.labtools.virtualio;

import java.awt.Color;

import ui.icon.HIcon;
import ui.utils.Strings;

public enum VioLedColor {
	GRAY(Color.GRAY, HIcon.HARDWARE_VIO_LED_GRAY),
	RED(Color.RED, HIcon.HARDWARE_VIO_LED_RED),
	GREEN(Color.GREEN, HIcon.HARDWARE_VIO_LED_GREEN),
	BLUE(Color.BLUE, HIcon.HARDWARE_VIO_LED_BLUE);
	
	private Color m_color;
	private HIcon m_icon;
	
	VioLedColor(Color c, HIcon icon) {
		m_color = c;
		m_icon = icon;
	}

	@Override
	public String toString() {
		// Lower-cases the constant name and passes it to Strings.capitalizeFirstChar to get the
		// display text.
		return Strings.capitalizeFirstChar(name().toLowerCase());
	}
	
	public Color getColor() {
		return m_color;
	}
	
	public HIcon getIcon() {
		return m_icon;
	}
}
