/*
 * Header panel for bank 0 that skips its superclass painting and draws only a one-pixel black
 * vertical line down its right edge, dividing it from the bank 1 panel.
 */
package ui.data.coregen.clockconfig;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import ui.utils.swing.panel.HPanel;

class BankDividerPanel extends HPanel
{
	final MioTablePagePanel owner;

	BankDividerPanel(MioTablePagePanel _owner, LayoutManager layout) {
		super(layout);
		owner = _owner;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2D = (Graphics2D) g.create();
		g2D.setStroke(new BasicStroke(1f));
		g2D.setPaint(Color.BLACK);
		// x is getWidth() - 1 because pixel column getWidth() lies just outside the component.
		g2D.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
		g2D.dispose();
	}

}
