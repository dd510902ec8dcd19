/*
 * When the grid component is resized, sets bank 0's panel back to the width of 16 pin columns and
 * re-applies the bar's UI so its layout refreshes. Move, show and hide events are ignored.
 */
package ui.data.coregen.clockconfig;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import ui.utils.swing.SwingUtils;

class PanelResizeListener implements ComponentListener
{
	final MioTablePagePanel owner;

	PanelResizeListener(MioTablePagePanel _owner) {
		owner = _owner;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		owner.bank0Panel.setSize(new Dimension(owner.columnWidth * 16, SwingUtils.scaleSize(25f)));
		owner.bank0Panel.setPreferredSize(new Dimension(owner.columnWidth * 16, SwingUtils.scaleSize(25f)));
		owner.contentPanel.updateUI();
	}

	@Override
	public void componentMoved(ComponentEvent e)
	{
	}

	@Override
	public void componentShown(ComponentEvent e)
	{
	}

	@Override
	public void componentHidden(ComponentEvent e)
	{
	}

}
