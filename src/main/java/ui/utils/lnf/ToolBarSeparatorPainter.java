/*
 * Paints a command bar separator as a single line with a 1-unit scaled stroke in the component's
 * foreground colour, first filling the background when the component is opaque.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

import ui.utils.swing.layout2.StrokeFactory;

public class ToolBarSeparatorPainter extends BasicPainter {
	

	public ToolBarSeparatorPainter() { }

	
	public void paintToolBarSeparator(final JComponent component, final Graphics g, final Rectangle rect, final int orientation, final int state)
	{
	  // Transparent separators leave the parent's background showing.
	  if (component.isOpaque())
	  {
	    g.setColor(component.getBackground());
	    g.fillRect(rect.x, rect.y, rect.width, rect.height);
	  }
	  g.setColor(component.getForeground());
	  ((Graphics2D) g).setStroke(StrokeFactory.createScaledStroke(1));
	  // Orientation 0 is SwingConstants.HORIZONTAL, so a horizontal bar gets a vertical line
	  // through its centre, 3 pixels in from the top and 4 from the bottom. Otherwise the line is
	  // horizontal with the same insets.
	  if (orientation == 0) {
	    g.drawLine(rect.x + rect.width / 2, rect.y + 3, rect.x + rect.width / 2, rect.y + rect.height - 4);
	  } else {
	    g.drawLine(rect.x + 3, rect.y + rect.height / 2, rect.x + rect.width - 4, rect.y + rect.height / 2);
	  }
	}
}
