/*
 * Paints Synthetica arrow buttons. It picks an 8x8 or 16x16 arrow resource by button size, centres
 * it, and adds optional offsets from client properties. It then draws the image, or draws a vector
 * arrow when fonts are scaled above 1.
 */
package ui.utils.lnf;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ArrowButtonPainter;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.synth.SynthContext;

public class LafClassAnchor extends ArrowButtonPainter
{
	public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int width, int height, int direction)
	{
		JComponent         c     = context.getComponent();
		SyntheticaState    state = new SyntheticaState(context.getComponentState());
		ArrowKey           key   = new ArrowKey("arrow", state, direction, -1, -1);
		// Vertical arrows are mirrored in right-to-left layouts; flip also changes how centring
		// rounds.
		boolean            flip  = (direction == SwingConstants.SOUTH || direction == SwingConstants.NORTH) && !c.getComponentOrientation().isLeftToRight();

		// Small buttons use the 8x8 arrow, larger ones are centered at 16x16
		if (width < 16 || height < 16)
		{
			key    = new ArrowKey("arrow.8x8", state, direction, -1, -1);
			// Centring rounds up: a 13-pixel width gives x += (13 - 8 + 1) / 2 = 3.
			x     += (width - 8 + 1) / 2;
			y     += (height - 8 + 1) / 2;
			width  = 8;
			height = 8;
		}
		else if (width != 16 || height != 16)
		{
			// When flipped, the spare space rounds down instead, so a 21-pixel width gives 2
			// rather than 3.
			x     += flip ? (width - 16) / 2 : (width - 16 + 1) / 2;
			y     += (height - 16 + 1) / 2;
			width  = 16;
			height = 16;
		}

		// When set, these client properties must be Integer; absent means no offset.
		int offsetX = c.getClientProperty("Synthetica.arrow.xOffset") == null ? 0 : ((Integer) c.getClientProperty("Synthetica.arrow.xOffset")).intValue();
		int offsetY = c.getClientProperty("Synthetica.arrow.yOffset") == null ? 0 : ((Integer) c.getClientProperty("Synthetica.arrow.yOffset")).intValue();

		Insets _border = new Insets(0,0,0,0);
		Insets _icon   = new Insets(0,0,0,0);

		// No resource for the key means nothing is painted.
		String resource = SyntheticaLookAndFeel.getString(key.get(), c);

		if (resource != null)
		{
			if (CustomPlainLookAndFeel.getInstance().scaleFontSize(1.0f) > 1.0d)
			{
				Rectangle r = new Rectangle(0, 0, c.getWidth(), c.getHeight());
				// The vector arrow spans the whole component, not the centred box; translating
				// back keeps the offset out of later painting on g.
				g.translate(offsetX, offsetY);
				CustomPlainLookAndFeel.paintArrow((Graphics2D) g, r, direction);
				g.translate(-offsetX, -offsetY);
			}
			else
			{
				new ImagePainter(c, null, -1, -1, -1, -1, g, x + offsetX, y + offsetY, width, height, resource, _border, _icon, 0, 0, flip, false).draw();
			}
		}
	}
}
