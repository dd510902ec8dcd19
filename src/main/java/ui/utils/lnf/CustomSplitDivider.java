/*
 * Split pane divider with no one-touch buttons that snaps to position 0 when released near the
 * start, and paints a band and an edge line over the default painting.
 */
package ui.utils.lnf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;

class CustomSplitDivider extends BasicSplitPaneDivider
{
	public CustomSplitDivider(BasicSplitPaneUI ui)
	{
		super(ui);

	}

	@Override
	protected JButton createLeftOneTouchButton()
	{
		// Null here and in the right-hand factory leaves the divider without one-touch arrow
		// buttons.
		return null;
	}

	@Override
	protected JButton createRightOneTouchButton()
	{
		return null;
	}

	@Override
	protected void finishDraggingTo(int location)
	{
		// Snap fully closed when dragged close to the edge
		if (location < 50)
		{
			// E.g. a release at 30 becomes 0, while one at 50 stays 50.
			location = 0;
		}

		super.finishDraggingTo(location);
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension size = getSize();
		Rectangle area = new Rectangle(0, 0, size.width, size.height);
		// Band height from the UI defaults; if the key holds no Integer this is 0 and no band
		// shows.
		int       th   = UIManager.getDefaults().getInt("HTaskTitle.height");

		g.setColor(HColorUtils.getActiveEnvironmentBackground());
		g.fillRect(area.x, area.y, area.width, th);

		g.setColor(HColorUtils.getDefaultDarkBorder());

		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(StrokeFactory.createStroke(1));
		// One-pixel line down the left edge, full height.
		g2d.drawLine(area.x, area.y, area.x, area.height);
	}
}
