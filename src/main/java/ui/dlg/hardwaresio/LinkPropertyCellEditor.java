/*
 * Edits and renders a sweep row's link-property cell as a LinkPropertyComboBox built for that row.
 * Each edit builds a new combo, selects the cell's value, then listens for item changes. The first
 * change ends editing, and the table reads the selected name back through getCellEditorValue.
 */
package ui.dlg.hardwaresio;

import static ui.resource.Resources.SioSweepPropertyTablePanel_CHOOSE_LINK_PROPERTY;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTable;

import ui.utils.swing.celleditor.BaseCellEditor;

class LinkPropertyCellEditor extends BaseCellEditor implements ItemListener {
    private LinkPropertyComboBox linkPropertyCombo;
    final SweepPropertyTablePanel panel;

    LinkPropertyCellEditor(SweepPropertyTablePanel panel) {
        this.panel = panel;
    }

    /**
     * Sets up the editor with the currently selected link property
     * @return a configured combo box
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, final int row, int column) {
        SweepProperty property = panel.getSweepRow(row);
        String desc = "Choose Link Property";

        // A new combo is built for every edit, so its disabled entries reflect the names other
        // rows use at that moment.
        linkPropertyCombo = new LinkPropertyComboBox(panel, SioSweepPropertyTablePanel_CHOOSE_LINK_PROPERTY, property);
        setCellEditorValue(value);

        // The listener is registered after setCellEditorValue, so the initial selection does not
        // end the edit at once. When there is no table, no listener is added.
        if (table != null)
            linkPropertyCombo.addItemListener(this);

        return linkPropertyCombo;
    }

    /**
     * Sets up the cell renderer with the currently selected link property
     * @return a configured combo box
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        SweepProperty property = panel.getSweepRow(row);
        String desc = "Choose Link Property";

        // Rendering also builds a fresh combo on each call but attaches no item listener. The
        // painted cell therefore shows the row's current name without being able to end an edit.
        return new LinkPropertyComboBox(panel, SioSweepPropertyTablePanel_CHOOSE_LINK_PROPERTY, property);
    }

    @Override
    public Object getCellEditorValue() {
        // This is null until the first editor component is created. After that it is the text of
        // the last-built combo's selected item.
        return linkPropertyCombo != null ? linkPropertyCombo.getSelectedItem().toString() : null;
    }

    public void setCellEditorValue(Object value) {
        linkPropertyCombo.setSelectedItem(value);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Any selection or deselection in the combo commits the edit immediately.
        super.stopCellEditing();
    }
}
