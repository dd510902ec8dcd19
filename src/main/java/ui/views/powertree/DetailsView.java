/*
 * Shows the detail table for one report row. The content is built by createContentAt from the
 * row's panel in the parent table, not by createContent. When this view has a toolbar, the row
 * panel's first bar is laid out horizontally and inserted at the front. Under the Synthetica look
 * and feel, a PowerItemTreeTablePanel also has its legend appended to the end of the last bar.
 */
package ui.views.powertree;

import java.awt.Component;

import javax.swing.JToolBar;

import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext;
import ui.views.powertable.PowerTreeBuilder;
import ui.views.powertable.PowerTreeTablePanel;

class DetailsView extends PowerResultBasePanel
{
	public DetailsView(ViewContext parent, String title, String label, PowerTreeBuilder descriptor, int row)
	{
		super(parent, title, label, descriptor, row);
	}

	@Override
	protected Component createContent()
	{
		// Returns null because this view's content depends on the row index and is produced by
		// createContentAt.
		return null;
	}

	@Override
	protected Component createContentAt(int index)
	{
		// index is the row id given to the constructor; it selects which table panel of the parent
		// is embedded here.
		PowerTreeTablePanel panel = getParentTable().getRow(index);

		// Both toolbars must exist, since the row panel's bar is merged into this view's bar
		// rather than shown on its own.
		if (m_toolBar != null && panel.getToolbar() != null)
		{
			panel.getToolbar().setOrientation(JToolBar.HORIZONTAL);
			// Position 0 puts the row panel's actions before this view's own buttons.
			m_toolBar.addBarAt(panel.getToolbar().getFirstBar(), 0);
		}
				
		if (panel instanceof PowerItemTreeTablePanel)
		{
			ToolBar legend = ((PowerItemTreeTablePanel)panel).getLegend();
			// Only under Synthetica does the legend go into the toolbar; in any other look and
			// feel this branch adds nothing.
			if (HLookAndFeel.isSyntheticaLNF() && legend != null && m_toolBar != null)
			{
				// The expansion comes before the legend so the legend sits at the far end of the
				// bar.
				m_toolBar.getLastBar().addExpansion();
				m_toolBar.getLastBar().add(legend.getFirstBar());
			}
		}
		
		return panel;
	}

}
