/*
 * Table panel for interface connections that plugs InterfaceConnTableModel into
 * SelectableTablePanel and stores its column layout under its own preference key.
 */
package ui.views.blockdesign;

import ui.resource.ResourceStrings2;

public class InterfaceConnTablePanel extends SelectableTablePanel {
    private static final int INTERFACE_A_COLUMN = 1;
    private static final int INTERFACE_B_COLUMN = 2;

    public InterfaceConnTablePanel(BlockDesignWindow view) {
        super(view, ResourceStrings2.RSBInterfaceConnTablePanel_INTERFACE_CONNECTION_TABLE);
        // The column count is the last column index plus one: 2 + 1 = 3, matching the name, A and
        // B columns; it must be set before createTableModel reads it.
        columnCount = INTERFACE_B_COLUMN + 1;
        tableModel = createTableModel();
        setModel(tableModel);
    }

    @Override
    protected ItemTableModel createTableModel() {
        return new InterfaceConnTableModel(columnCount);
    }

    @Override
    protected String getColumnPreferenceKey() {
        return "RSBInterfaceConnTable_Columns";
    }
}
