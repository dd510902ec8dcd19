/*
 * Table panel for block cells that plugs a CellsTableModel and its own column preference key into
 * SelectableTablePanel.
 */
package ui.views.blockdesign;

import ui.resource.RsbResource;

public class CellsTablePanel extends SelectableTablePanel {
    private static final int TAB_UNUSED_ONE = 1;
    private static final int TAB_UNUSED_TWO = 2;

    public CellsTablePanel(BlockDesignWindow window) {
        super(window, RsbResource.RSBBlockTablePanel_CELLS_TABLE);
        // Must be set before createTableModel, which passes viewMode to the model.
        viewMode = 3;

        //  Create table model.
        tableModel = createTableModel();
        setModel(tableModel);
    }

    protected ItemTableModel createTableModel() {
        return new CellsTableModel(viewMode);
    }

    protected String getColumnPreferenceKey() {
        return "RSBBlockTable_Columns";
    }
}
