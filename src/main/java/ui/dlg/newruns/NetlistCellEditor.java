/*
 * Uses one combo-box panel as both renderer and editor for a column where a netlist is chosen by
 * run name. Each render or edit call records the cell's row and column and selects the cell value
 * in the shared box, and getCellEditorValue returns whatever the box currently holds. When the
 * ConfigEditor reports changed runs, the box is refilled from the editor's newRunNames list.
 * During the refill updatingItems is raised, so the panel's handler skips the selection events
 * that the refill fires.
 */
package ui.dlg.newruns;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;

import ui.dlg.incremental.RunComboBox;
import ui.resource.ResourceStrings;
import ui.utils.swing.celleditor.BaseCellEditor;

class NetlistCellEditor extends BaseCellEditor implements RunListener {

    private ComboBoxPanel editorPanel;
    private Vector items;
    // set while the combo box items are rebuilt, so selection events are ignored
    boolean updatingItems = false;
    final ConfigEditor owner;

    public NetlistCellEditor(ConfigEditor d) {
        owner = d;
        items = new Vector();
        String title = "Choose Synthesized netlist";
        // Row 0 seeds the box before any table call has set rowIndex.
        rowIndex = 0;
        RunComboBox combo = new RunComboBox(d.m_project,
                ResourceStrings.ConfigRunTablePanel_CHOOSE_SYNTHESIZED_NETLIST,
                d.newRunNames);
        ConfigRow row = d.getRunAt(rowIndex);
        // With no row 0 there is no initial selection to seed.
        if (row != null) {
            combo.setSelectedItem(row.userData);
        }
        editorPanel = new NetlistComboBoxPanel(this, combo, d);
        d.addListener(this);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        // Rendering also moves rowIndex, so the panel's handler writes to whichever row was last
        // rendered or edited.
        rowIndex = row;
        columnIndex = col;
        editorPanel.getComboBox().setSelectedItem(value);
        return editorPanel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int col) {
        rowIndex = row;
        columnIndex = col;
        editorPanel.getComboBox().setSelectedItem(value);
        return editorPanel;
    }

    @Override
    public Object getCellEditorValue() {
        return editorPanel.getComboBox().getSelectedItem();
    }

    @Override
    public void onRunsChanged(EventWrapper event) {
        // This is raised before removeAllItems and lowered only after the last addItem, so user
        // picks made later are handled again.
        updatingItems = true;
        editorPanel.getComboBox().removeAllItems();
        Iterator i = owner.newRunNames.iterator();
        while (i.hasNext()) {
            editorPanel.getComboBox().addItem(i.next());
        }
        updatingItems = false;
    }
}
