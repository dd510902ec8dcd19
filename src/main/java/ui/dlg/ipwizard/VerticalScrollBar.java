package ui.dlg.ipwizard;

import javax.swing.JScrollBar;

// ====================================================================
/**
 * Vertical scroll bar of {@link IpSymbolPanel}, named after the panel.
 */
class VerticalScrollBar extends JScrollBar
{
	final IpSymbolPanel panel;
	/**
	 * Constructor.
	 */
	VerticalScrollBar(IpSymbolPanel panel ,int orientation,
	    int value, int extent, int min,
	    int max)
	{
		super(orientation, value, extent, min, max);
		this.panel = panel;
	}
	@Override
	public String getName()
	{
		// The name follows the panel's name so tools can find the bar by name.
		if (panel == null) return super.getName(); // unbound while the base constructor runs
		return panel.getName() + "_vscrollBar";
	}

} // End VerticalScrollBar
