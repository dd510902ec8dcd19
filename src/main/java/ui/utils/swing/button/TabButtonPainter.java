/*
 * Paints the small buttons of a tab area. The type code selects close (0), next (1), previous (2)
 * or list (5), as the code's own labels give them. paintButton is the entry point: types with an
 * icon get a themed background and a centered icon, and the rest fall through to paintGlyph, which
 * draws rollover chrome and a pixel-drawn mark in the foreground color. Colors come from
 * HColorUtils on each call.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.SecurityUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import ui.icon.HIcon;
import ui.utils.lnf.ButtonBackgroundPainter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

/**
 * Painter for tab buttons.
 */
public class TabButtonPainter{
	private int m_type;

	private ButtonBackgroundPainter backgroundPainter;

	public TabButtonPainter(int type) {
		m_type = type;
		backgroundPainter = new ButtonBackgroundPainter();
	}

	public Icon getIcon() {
		// Only types 5 and 0 have an icon. Any other type returns null, which sends paintButton to
		// glyph drawing.
		if(m_type == 5) { // list button
			return HIcon.LIST.getSmallIcon();
		}
		else if(m_type == 0) { // close button

			return HIcon.getCloseIcon();
		}
		return null;
	}

	public int getPaddingForType(int paddingBetweenTabAndButtons) {
		// Non-close buttons get 2 extra pixels. For example, padding 3 becomes 5 for next,
		// previous and list, and stays 3 for close.
		return m_type != 0 ? paddingBetweenTabAndButtons + 2 : paddingBetweenTabAndButtons;
	}

	public int getOffsetForType(int sideOffset) {
		return m_type != 0 ? sideOffset + 2 : sideOffset;
	}

	public boolean isBackgroundPaintable() {
		return true;
	}

	public Color getForegroundColor() {
		return HColorUtils.getSyntheticaTabButtonColor();
	}

	public Color getShadowColor() {
		return HColorUtils.getSyntheticaJideButtonBorderColor();
	}

	public Color getPressedShadowColor() {
		return getShadowColor();
	}

	public Color getRolloverBackgroundColor() {
		return HColorUtils.getSyntheticaJideButtonMouseOverBackgroundColor();
	}

	public Dimension getPreferredSize() {
		// Close buttons are 20 by 20, scaled as an icon size. Every other type is 16 by 16, scaled
		// as a general size.
		if(m_type == 0){
			return SwingUtils.scaleIconSize(new Dimension(20,20));
		}

		return SwingUtils.scaleSize(new Dimension(16,16));
	}

	public void paintButton(AbstractButton button, Graphics g, boolean isEnabled, boolean isRollover, boolean isPressed, boolean isSelected, int width, int height, int tabPlacement, boolean markActiveTab) {
		if (getIcon() != null && backgroundPainter != null) {
			Rectangle rect = new Rectangle(0, 0, width, height);
			int buttonState = JideSwingUtilities.getButtonState(button);
			// The background is painted with orientation 0 whenever JIDE reports a nonzero button
			// state. At state zero it is painted only when markActiveTab is set, and then with the
			// button's own orientation.
			if (buttonState != 0) {
				backgroundPainter.paintButtonBackground(button, g, rect, 0, buttonState);
			}
			else if (markActiveTab) {
				backgroundPainter.paintButtonBackground(button, g, rect, JideSwingUtilities.getOrientationOf(button), buttonState);
				// The extra gradient is added only when the shadingtheme property reads exactly
				// "true"; a missing property counts as "false".
				if ("true".equals(SecurityUtils.getProperty("shadingtheme", "false"))) {
					JideSwingUtilities.fillGradient(g, rect, JideSwingUtilities.getOrientationOf(button));
				}
			}

			Icon icon = getIcon();
			// Centered, then pushed one pixel down. A 20-pixel button with a 16-pixel icon places
			// it at 2,3.
			icon.paintIcon(button, g, (width - icon.getIconWidth()) / 2, (height - icon.getIconHeight()) / 2 + 1);
			return;
		}
		paintGlyph(g, isEnabled, isRollover, isPressed, isSelected, width, height, tabPlacement);
	}

	public void paintGlyph(Graphics g, boolean isEnabled, boolean isRollover, boolean isPressed, boolean isSelected, int width, int height, int tabPlacement) {
		if (getIcon() != null) {
			return;
		}
		if (!isEnabled) {
			isPressed = false;
			isRollover = false;
		}
		// Pressed rollover draws the top and left edges in the pressed shadow color and the right
		// and bottom edges in the shadow color; plain rollover swaps them. The swap only shows if
		// getPressedShadowColor is overridden to differ.
		if (isRollover && isPressed) {
			g.setColor(getRolloverBackgroundColor());
			g.fillRect(0, 0, width, height);

			g.setColor(getPressedShadowColor());
			g.drawLine(0, 0, width - 1, 0); // draw top outer darker border -- 1
			g.drawLine(0, height - 2, 0, 1);//draw left outer darker border -- 2

			g.setColor(getShadowColor());
			g.drawLine(width - 1, 1, width - 1, height - 2); // draw right outer darker border -- 3
			g.drawLine(width - 1, height - 1 , 0, height -1); // draw bottom outer darker border -- 4
		}
		else if (isRollover) {
			g.setColor(getRolloverBackgroundColor());
			g.fillRect(0, 0, width, height);

			g.setColor(getShadowColor());
			g.drawLine(0, 0, width - 1, 0); // draw top outer darker border -- 1
			g.drawLine(0, height - 2, 0, 1);//draw left outer darker border -- 2

			g.setColor(getPressedShadowColor());
			g.drawLine(width - 1, 1, width - 1, height - 2); // draw right outer darker border -- 3
			g.drawLine(width - 1, height - 1 , 0, height -1); // draw bottom outer darker border -- 4
		}
		g.setColor(getForegroundColor());
		// Glyphs are laid out around the center. A 16 by 16 button gives xAdd and yAdd of 8.
		int xAdd = (width >> 1);
		int yAdd = (height >> 1);
		switch (m_type) {

			case 0: // close button
				// A selected tab's close mark is hidden until the mouse is over it.
				if (isSelected && !isRollover) {
					return;
				}
				if (isEnabled) {
					// Each diagonal is paired with a copy one pixel to its left, giving a
					// two-pixel stroke. Disabled draws single lines.
					g.drawLine(xAdd - 3, yAdd - 3, xAdd + 3, yAdd + 3);
					g.drawLine(xAdd - 4, yAdd - 3, xAdd + 2, yAdd + 3);

					g.drawLine(xAdd + 3, yAdd - 3, xAdd - 3, yAdd + 3);
					g.drawLine(xAdd + 2, yAdd - 3, xAdd - 4, yAdd + 3);
				}
				else {
					g.drawLine(xAdd - 3, yAdd - 3, xAdd + 3, yAdd + 3);
					g.drawLine(xAdd + 3, yAdd - 3, xAdd - 3, yAdd + 3);
				}
				break;
			case 1: // next button
				{
					// Placements 1 and 3 draw a right-pointing triangle; other placements draw a
					// downward one.
					if (tabPlacement == 1 || tabPlacement == 3) {

						xAdd = xAdd + 2;

						int yAdd1 = yAdd + 0;
						int ss = height / 4;
						if (isEnabled) {

							// Vertical strokes shrink toward the tip. With height 16, ss is 4 and
							// xAdd is 10, so columns 6 to 9 span 4 down to 1 pixels either side of
							// center, and the tip pixel sits at 10.
							for(int i = ss; i > 0; i--){
								g.drawLine(xAdd-i, yAdd1-i, xAdd-i, yAdd1+i);
							}
							g.drawLine(xAdd, yAdd1, xAdd, yAdd1);

						}
						else {
							g.drawLine(xAdd-ss, yAdd1-ss, xAdd, yAdd1);
							g.drawLine(xAdd-ss, yAdd1-ss, xAdd-ss, yAdd1+ss);
							g.drawLine(xAdd-ss, yAdd1+ss, xAdd, yAdd1);
						}
					}
					else {

						xAdd = xAdd + 3;
						int yAdd1 = yAdd - 2;
						if (isEnabled) {
							// Rows of 9, 7, 5, 3 and 1 pixels, starting two pixels above center,
							// form a filled downward triangle. Disabled draws only its outline.
							g.drawLine(xAdd-8, yAdd1+0, xAdd-0, yAdd1+0);
							g.drawLine(xAdd-7, yAdd1+1, xAdd-1, yAdd1+1);
							g.drawLine(xAdd-6, yAdd1+2, xAdd-2, yAdd1+2);
							g.drawLine(xAdd-5, yAdd1+3, xAdd-3, yAdd1+3);
							g.drawLine(xAdd-4, yAdd1+4, xAdd-4, yAdd1+4);
						}
						else {
							g.drawLine(xAdd-8, yAdd1+0, xAdd-0, yAdd1+0);
							g.drawLine(xAdd-8, yAdd1+0, xAdd-4, yAdd1+4);
							g.drawLine(xAdd-4, yAdd1+4, xAdd-0, yAdd1+0);
						}
					}
				}
				break;

			case 2: // previous button

				// Mirror of the next button: either a left-pointing triangle with its tip 3 pixels
				// left of center, or an upward one whose 9-pixel base sits 3 pixels below center.
				if (tabPlacement == 1 || tabPlacement == 3) {

					xAdd = xAdd -3;
					int yAdd1 = yAdd + 0;
					int ss = height / 4;

					if (isEnabled) {
						g.drawLine(xAdd, yAdd1, xAdd, yAdd1);

						for (int i = 1; i <= ss; i++)
							g.drawLine(xAdd+i, yAdd1-i, xAdd+i, yAdd1+i);
					}
					else {
						g.drawLine(xAdd, yAdd1, xAdd+ss, yAdd1-ss);
						g.drawLine(xAdd, yAdd1, xAdd+ss, yAdd1+ss);
						g.drawLine(xAdd+ss, yAdd1-ss, xAdd+ss, yAdd1+ss);
					}

				}

				else {
					xAdd = xAdd - 5;
					int yAdd1 = yAdd + 3;
					if (isEnabled) {
						g.drawLine(xAdd+0, yAdd1-0, xAdd+8, yAdd1-0);
						g.drawLine(xAdd+1, yAdd1-1, xAdd+7, yAdd1-1);
						g.drawLine(xAdd+2, yAdd1-2, xAdd+6, yAdd1-2);
						g.drawLine(xAdd+3, yAdd1-3, xAdd+5, yAdd1-3);
						g.drawLine(xAdd+4, yAdd1-4, xAdd+4, yAdd1-4);
					}
					else {
						g.drawLine(xAdd+0, yAdd1-0, xAdd+8, yAdd1-0);
						g.drawLine(xAdd+0, yAdd1-0, xAdd+4, yAdd1-4);
						g.drawLine(xAdd+8, yAdd1-0, xAdd+4, yAdd1-4);
					}
				}

				break;
			case 5: // list button

				// Three 4-pixel rounded squares, centered horizontally at y 2, 8 and 14, each
				// filled and then outlined.
				int compW = 4;
				int compR = compW / 2;
				int compX = xAdd - compR;
				int compY1 = 2;

				g.fillRoundRect(compX, compY1, compW, compW, compR, compR);
				g.drawRoundRect(compX, compY1, compW, compW, compR, compR);

				int compY2 = compY1 + (compW + 2);
				g.fillRoundRect(compX, compY2, compW, compW, compR, compR);
				g.drawRoundRect(compX, compY2, compW, compW, compR, compR);

				int compY3 = compY2 + (compW + 2);
				g.fillRoundRect(compX, compY3, compW, compW, compR, compR);
				g.drawRoundRect(compX, compY3, compW, compW, compR, compR);

				break;
		}
	}
}
