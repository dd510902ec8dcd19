/*
 * Table panel for nets that uses DriverTableModel over three columns and saves its column layout
 * under RSBNetTable_Columns.
 */
package ui.views.blockdesign;

import ui.resource.ResourceStrings2;

public class NetTablePanel extends SelectableTablePanel {
    private static final int FIRST_COLUMN = 1;
    private static final int SECOND_COLUMN = 2;

    public NetTablePanel(BlockDesignWindow view) {
        super(view, ResourceStrings2.RSBNetTablePanel_NETS_TABLE);
        // The count is the last index plus one, 2 + 1 = 3, and it is set before createTableModel
        // reads it.
        columnCount = SECOND_COLUMN + 1;
        tableModel = createTableModel();
        setModel(tableModel);
    }

    @Override
    protected ItemTableModel createTableModel() {
        return new DriverTableModel(columnCount);
    }

    @Override
    protected String getColumnPreferenceKey() {
        return "RSBNetTable_Columns";
    }
}
