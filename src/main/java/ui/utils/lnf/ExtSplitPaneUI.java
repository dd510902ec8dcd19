/*
 * Split pane UI whose divider is the snapping custom divider; createUI gives each split pane its
 * own instance.
 */
package ui.utils.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ExtSplitPaneUI extends BasicSplitPaneUI
{
	public static ComponentUI createUI(final JComponent container)
	{
		return new ExtSplitPaneUI();
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider()
	{
		CustomSplitDivider bd = new CustomSplitDivider(this);
		// Keeps the pane's configured divider width on the new divider.
		bd.setDividerSize(splitPane.getDividerSize());
		return bd;
	}
}
