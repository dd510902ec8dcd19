/*
 * Panel showing the interface table. columnCount is set before createTableModel, because the model
 * is built with it.
 */
package ui.views.blockdesign;

import ui.frmwork.resource.HResource;

public class InterfaceTablePanel extends SelectableTablePanel {
    private final static int DEFAULT_ROWS = 1;
    private final static int DEFAULT_COLUMNS = 2;

    public InterfaceTablePanel(BlockDesignWindow d) {
        super(d, (HResource)null);
        String tableName = "Interface table";
        // Two default columns plus one gives the three columns that InterfaceTableModel names.
        columnCount = DEFAULT_COLUMNS + 1;
        tableModel = createTableModel();
        setModel(tableModel);
    }

    @Override
    protected ItemTableModel createTableModel() {
        return new InterfaceTableModel(columnCount);
    }

    @Override
    protected String getColumnPreferenceKey() {
        return "RSBBaseInterfaceTable_Columns";
    }

}
