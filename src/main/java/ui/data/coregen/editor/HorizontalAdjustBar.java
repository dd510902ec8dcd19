/*
 * Scroll bar that keeps a reference to its owning color panel and always reports a fixed component
 * name.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

class HorizontalAdjustBar extends JScrollBar
{
	final ColorAdjustPanel panel;

	HorizontalAdjustBar(final ColorAdjustPanel panel, final int orientation, final int value, final int extent, final int min, final int max)
	{
		super(orientation, value, extent, min, max);
		this.panel = panel;
	}

	@Override
	public String getName()
	{
		return "A_hscrollBar";
	}
}
