/*
 * Panel showing the pins table with three columns. Its popup offers mark actions for the selected
 * block and external ports. The constructor sets columnCount before building the model, because
 * the model takes that count. cleanup detaches this panel from project events before the
 * superclass cleanup.
 */
package ui.views.blockdesign;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.resource.ResourceStrings2;

public class PortTablePanel extends SelectableTablePanel {

    private final static int DEFAULT_ROWS = 1;
    private final static int DEFAULT_COLUMNS = 2;

    public PortTablePanel(BlockDesignWindow d) {
        super(d, ResourceStrings2.RSBBasePortTablePanel_PINS_TABLE);
        String tableName = "Pins table";
        columnCount = DEFAULT_COLUMNS + 1;
        tableModel = createTableModel();
        setModel(tableModel);
    }

    @Override
    protected ItemTableModel createTableModel() {
        return new PortTableModel(columnCount);
    }

    @Override
    protected String getColumnPreferenceKey() {
        return "RSBBasePortTable_Columns";
    }

    protected void initPopup(JPopupMenu popup) {

        // Collects selected block ports and external ports. The mark menu, debug item and clear
        // item are added only when at least one is selected, and the superclass entries always
        // follow.
        ResourceItem[] types = { RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_PORT };
        Collection c = designEditor.getSelection().findObjectsOfTypes(types);
        AttributeMenuActions actions = new AttributeMenuActions(designEditor, c);

        if (c.size() > 0) {
            popup.add(actions.createMarkMenu());
            popup.addSeparator();
            popup.add(actions.createMarkDebugItem());
            popup.add(actions.createClearMarksItem());
        }

        super.initPopup(popup);
    }

    public void clearTable() {
        super.clearTable();
        // After the superclass clears, the model's rows are cleared as well, so getRowCount
        // reflects the empty table.
        tableModel.rows.clear();
    }

    public void cleanup() {
        // Stops project events reaching this panel before the superclass tears it down.
        m_project.removeEventListener(this);
        super.cleanup();
    }
}
