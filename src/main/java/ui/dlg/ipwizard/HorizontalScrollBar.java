package ui.dlg.ipwizard;

import javax.swing.JScrollBar;

// ====================================================================
/**
 * Horizontal scroll bar of {@link IpSymbolPanel}, named after the panel.
 */
class HorizontalScrollBar extends JScrollBar
{
	final IpSymbolPanel panel;
	/**
	 * Constructor.
	 */
	HorizontalScrollBar(IpSymbolPanel panel, int orientation,
	    int value, int extent, int min,
	    int max)
	{
		super(orientation, value, extent, min, max);
		this.panel = panel;
	}
	@Override
	public String getName()
	{
		// The name follows the panel's name with a fixed suffix, so it changes if the panel is
		// renamed.
		if (panel == null) return super.getName(); // unbound while the base constructor runs
		return panel.getName() + "_hscrollBar";
	}
}   // End HorizontalScrollBar
