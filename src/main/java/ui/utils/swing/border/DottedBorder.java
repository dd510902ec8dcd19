/*
 * Paints a one-pixel dotted outline in the given colour, or dark gray by default, with fixed
 * one-pixel insets, and reports itself as not opaque.
 */
package ui.utils.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class DottedBorder implements Border {
	private final Insets insets = new Insets(1, 1, 1, 1);
	private Color m_color = Color.DARK_GRAY;
	
	public DottedBorder() {
	}

    public DottedBorder(Color color) {
        m_color = color;
    }

	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		g.setColor(m_color);
		// Steps of 4 draw segments 2 pixels long; for example, a width of 10 gives segments
		// starting at 0, 4 and 8.
		for (int i = 0; i < width; i = i + 2 + 2) {
			g.drawLine(i, y, i+2, y);
			g.drawLine(i, height-1, i+2, height-1);
		}
		for (int i = 0; i < height; i = i + 2 + 2) {
            g.drawLine(0, i, 0, i+2);
            g.drawLine(width-1, i, width-1, i+2);
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return insets;
	}
}
