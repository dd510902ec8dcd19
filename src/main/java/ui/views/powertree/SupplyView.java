/*
 * Supply section of a power report. It builds a PowerSummaryTableModel from the power design and
 * shows it in a SupplyTablePanel. The design's summary text, when valid, is placed below the
 * table. A legend of the model's enabled quantities is added to the toolbar, and only when a
 * toolbar exists. createContentAt returns null, so all of this section's content comes from
 * createContent.
 */
package ui.views.powertree;

import java.awt.BorderLayout;
import java.awt.Component;

import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.ToolBar;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.ContentPanel;
import ui.views.ViewContext;
import ui.views.powertable.PowerSummaryTableModel;
import ui.views.powertable.PowerTreeBuilder;

class SupplyView extends PowerResultBasePanel
{
	/**
	 * Built in createContent and read by SupplyTablePanel and SupplyTable for data, colours and
	 * renderers; it is null until createContent runs.
	 */
	PowerSummaryTableModel resultTable;

	public SupplyView(ViewContext parent, String title, String label, PowerTreeBuilder descriptor)
	{
		super(parent, title, label, descriptor);
	}

	@Override
	protected Component createContent()
	{
		ContentPanel panel = new ContentPanel();
		panel.setLayout(new BorderLayout());
		
		// Verbose mode is switched on before the model is built from the design.
		getPowerDesign().setVerbose(true);

		// The model must exist before the panel is created, because the panel's constructor reads
		// owner.resultTable.
		resultTable = new PowerSummaryTableModel(getPowerDesign());
		
		String tableKey = "Power result supply table";
		SelectablePanel table = new SupplyTablePanel(this, viewContext, true, null);
		panel.add(table, BorderLayout.CENTER);

		String summary = getPowerDesign().getSummary();
		
		// An invalid summary adds no label, and the table then fills the panel.
		if (Strings.isValid(summary))
		{
			HLabel summaryLabel = new HLabel(summary, (HResource) null);
			summaryLabel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
			
			panel.add(summaryLabel, BorderLayout.SOUTH);
		}
		
		ToolBar legend = createLegendBar(resultTable.getEnabledQuantities());

		// Unlike SettingsView, there is no fallback: without a toolbar the legend is not shown.
		if (m_toolBar != null)
		{
			m_toolBar.getLastBar().addExpansion();
			m_toolBar.getLastBar().add(legend.getFirstBar());
		}
		
		return panel;
	}	

	@Override
	protected Component createContentAt(int index)
	{
		return null;
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
	}

}
