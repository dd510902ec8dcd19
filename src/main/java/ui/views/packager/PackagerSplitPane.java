/*
 * Split pane for the packager view whose first divider position is kept in the PACKAGER_LIST_LOC
 * preference and restored when a side component is shown or hidden.
 */
package ui.views.packager;

import com.jidesoft.swing.JideSplitPaneDivider;

import java.awt.Component;
import java.awt.event.ComponentEvent;

import ui.frmwork.Preferences;
import ui.utils.jide.ThemedSplitPane;

class PackagerSplitPane extends ThemedSplitPane
{
	private static final int defaultDividerIndex = 0;
	/**
	 * Not referenced by the code shown.
	 */
	private static final int dividerGripperWidth = 87;
	/**
	 * Holds the previous divider position after each move, and after initComponent the preferred
	 * width plus five.
	 */
	int dividerLocation;
	final IpPackagerView packagerView;

	PackagerSplitPane(IpPackagerView packagerView)
	{
		super(1);
		this.packagerView = packagerView;
	}

	@Override
	protected JideSplitPaneDivider createSplitPaneDivider()
	{
		JideSplitPaneDivider div = super.createSplitPaneDivider();
		div.addComponentListener(new PackagerSplitPaneDividerListener(this));
		return div;
	}

	public void componentShown(ComponentEvent e)
	{
		if (e.getComponent() instanceof JideSplitPaneDivider)
		{
			return;
		}
		// Showing or hiding any component other than a divider re-applies the layout for it.
		initComponent(e.getComponent());
	}

	public void componentHidden(ComponentEvent e)
	{
		if (e.getComponent() instanceof JideSplitPaneDivider)
		{
			return;
		}
		initComponent(e.getComponent());
	}

	public void initComponent(Component leftComp)
	{
		setDividersVisible();
		int loc = Preferences.getInstance().getPreference("PACKAGER_LIST_LOC", -1);
		// With no saved preference (-1) the divider goes to the preferred width plus five, so a
		// 200 pixel wide selector gives 205.
		int pref = leftComp.getPreferredSize().width + 5;
		if (loc == -1)
		{
			loc = pref;
		}
		setDividerLocation(defaultDividerIndex, loc);
		dividerLocation = pref;
	}

	@Override
	public void setDividerLocation(int dividerIndex, int location)
	{
		// The old position of the first divider is captured before moving, and the new position is
		// saved afterwards, so every move, including the one from initComponent, updates the
		// preference.
		this.dividerLocation = getDividerLocation(defaultDividerIndex);
		super.setDividerLocation(dividerIndex, location);
		Preferences.getInstance().setPreference("PACKAGER_LIST_LOC", this.getDividerLocation(dividerIndex));
	}
}
