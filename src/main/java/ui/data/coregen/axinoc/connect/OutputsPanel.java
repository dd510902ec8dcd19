/*
 * Lays out two stacked output tables in one full-width column: one for AXI master outputs and one
 * for outputs to other NoCs. Both are built from the same AxiNocPanel model and advanced-mode
 * flag.
 */
package ui.data.coregen.axinoc.connect;

import net.miginfocom.swing.MigLayout;

import ui.resource.ResourceStrings;
import ui.utils.swing.panel.HPanel;

public class OutputsPanel extends HPanel {

	BifTablePanel masterOutputs;
	BifTablePanel interOutputs;

	public OutputsPanel(AxiNocPanel dataModel) {

		this.setLayout(new MigLayout("wrap 1", "[fill, grow]"));

		// Pattern with a two-digit, zero-padded index. Formatted with 3 it gives M03_AXI, and
		// M03_AXIS once the AXIS suffix is added.
		String regex1 = "M%02d_AXI";
		if (dataModel.isAxisNoc())
			regex1 += "S";

		String header1 = "Ouputs Master Interfaces Table";
		masterOutputs = new BifTablePanel("AXI Outputs", dataModel.getModel(), "MI", regex1, TableType.AXI_MI_TABLE,
				ResourceStrings.AxiNocMIPanel_AXI_OUTPUTS, dataModel.isAdvancedMode());
		add(masterOutputs);
		
		// Same scheme for the inter-NoC table, for example M03_INI, or M03_INIS for AXIS NoCs.
		String regex2 = "M%02d_INI";
		if (dataModel.isAxisNoc())
			regex2 += "S";

		String header2 = "Outputs to other NOCs Table";
		interOutputs = new BifTablePanel("Inter-NoC Outputs", dataModel.getModel(), "NMI", regex2, TableType.INI_TABLE,
				ResourceStrings.AxiNocMIPanel_INTER_NOC_OUTPUTS, dataModel.isAdvancedMode());
		add(interOutputs);

	}
}
