/*
 * Table panel listing block interfaces through RsbBlockInterfaceTableModel, keeping its column
 * layout under its own preference key.
 */
package ui.views.blockdesign;

import ui.resource.RS;

public class RsbBlockInterfaceTablePanel extends SelectableTablePanel {

	private final static int DEFAULT_ROW_COUNT = 1;

	public RsbBlockInterfaceTablePanel(BlockDesignWindow designEditor) {

		super(designEditor, RS.RSBBlockInterfaceTablePanel_BLOCK_INTERFACE_TABLE);

		// viewMode must be set before createTableModel, which hands it to the model.
		viewMode = 2;
		tableModel = createTableModel();
		this.setModel(tableModel);
	}

	@Override
	protected ItemTableModel createTableModel() {
		return new RsbBlockInterfaceTableModel(viewMode);
	}

	@Override
	protected String getColumnPreferenceKey() {
		return "RSBBlockInterfaceTable_Columns";
	}
}
