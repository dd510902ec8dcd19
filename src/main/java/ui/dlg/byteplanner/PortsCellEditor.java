package ui.dlg.byteplanner;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.signal.UnplacedSignalGroup;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.packagetable.HintComboBox;
import ui.views.packagetable.HintComboBoxUI;

/**
 * The combo box cell editor for port name cells.
 *
 */
class PortsCellEditor
        extends DefaultCellEditor
{
    private MigTreePanel dialog;
    private boolean allowPorts;
    private boolean allowSignals;

    /**
     * Constructor for the cell editor.<br>
     * The editor uses the CheckmarkListCellRenderer to display a checkmark next to the name of
     * the controller that is assigned to the port.
     * @param dialog The BytePlanner dialog that will use this editor
     * @param allowPorts true if there are ports in the tree
     * @param allowSignals together with allowPorts, true to list the signal names of the group
     */
    public PortsCellEditor(MigTreePanel dialog, boolean allowPorts, boolean allowSignals)
    {
        // editorComponent is this HintComboBox, and every JComboBox cast in this class relies on
        // that.
        super(new HintComboBox());
        // This fails at construction rather than on the first edit when no dialog is given.
        if (dialog == null)
            throw new IllegalStateException("PortsEditor needs a tree panel");
        this.dialog = dialog;
        this.allowPorts = allowPorts;
        this.allowSignals = allowSignals;

        init();
    }

    /**
     * Gets the editor component to be used when the table cell is in edit mode<br>
     * The editor component is a drop-down list with the name of the controller<br>
     * When Auto-place Controllers is used the placed controller is marked 
     * with a checkmark in the list.
     * <p>
     * @param table The JTable that contains the cell
     * @param value The object which is the controller name to be displayed in the drop-down
     * @param isSelected true if the cell is to be rendered with highlighting
     * @param row The row index of the cell
     * @param column The column index of the cell
     * @return The editor component
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // When the model is null, the combo keeps the model and renderer from the previous edit.
        ComboBoxModel comboModel = createPortModel(value);

        if (comboModel != null)
        {
            // The selection is set on the new model before it is installed, so the combo opens on
            // the current value.
            comboModel.setSelectedItem(value);
            ((JComboBox) editorComponent).setModel(comboModel);
            ((JComboBox) editorComponent).setRenderer(new CheckmarkListCellRenderer(this));
        }

        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    private Selectable getSelectableAtRow(JTable table, int row)
    {
        int modrow = table.convertRowIndexToModel(row);
        AbstractSelectableTablePanel panel = (AbstractSelectableTablePanel)SwingUtilities.getAncestorOfClass(AbstractSelectableTablePanel.class, table);

        return panel.getObject(modrow);
    }

    /**
     * Makes the combo box non-editable and stops editing
     */
    @Override
    public boolean stopCellEditing()
    {
        JComboBox combo = (JComboBox) this.editorComponent;
        // The combo is returned to non-editable before the base class commits the edit.
        combo.setEditable(false);

        boolean result = super.stopCellEditing();

        return result;
    }

    /**
     * Called by {@link ui.dlg.byteplanner.PortsCellEditor#getTableCellEditorComponent(javax.swing.JTable, Object, boolean, int, int)}<br>
     * Creates the drop-down model which contains the name of the controller to be displayed
     * in the drop-down list.
     * @param value The controller name
     * @return The ComboBoxModel for the controller name
     */
    private ComboBoxModel createPortModel(Object value)
    {
        ComboBoxModel comboModel = null;
        // The value must be a String or null, or the cast throws.
        String groupName = (String) value;
        Vector portSignals;
        // The group's signal names are listed only when both flags are true. Otherwise the single
        // entry is the name of a new UnplacedSignalGroup.
        if (allowPorts && allowSignals)
        {
            portSignals = dialog.getSignalNames(groupName);
        }
        else
        {
            portSignals = new Vector();
            UnplacedSignalGroup usg = new UnplacedSignalGroup();
            portSignals.add(usg.getName());
        }
        // A null result from getSignalNames leads to a null model.
        Object[] arrayPortSignals = portSignals != null ? portSignals.toArray() : null;

        if (arrayPortSignals != null)
            comboModel = new DefaultComboBoxModel(arrayPortSignals);
        return comboModel;
    }

    /**
     * Initialization for the editor<br>
     * The initialization includes setting the UI on the component
     * and adding a PopupListener to the editor
     */
    private void init()
    {
        JComboBox combo = (JComboBox) editorComponent;
        combo.setUI(HintComboBoxUI.createHintUI(combo));
        // This listener cancels editing whenever the popup closes.
        combo.addPopupMenuListener(new EditorPopupListener(this));
    }

    /**
     * This method is called by the CheckmarkListCellRenderer to determine if a
     * checkmark should be rendered for the list item.
     * @param value The name of the controller
     * @return true to render a checkmark, otherwise false
     */
    final boolean isChecked(String value)
    {
        // The checkmark is decided by the dialog for each list entry at render time.
        return dialog.isSignalPlaced(value);
    }

}
