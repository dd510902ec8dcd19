/*
 * Table panel that lists a probe's enumerations and lets the user add and remove them and change
 * their radix. createTable creates the dialog's model and table, and init then clears that model
 * and loads the probe's entries, so those dialog fields are shared state that this panel fills.
 * New rows take their value from the probe's first resolved value, and the popup gets a Set Radix
 * submenu with one item per entry in the dialog's types.
 */
package ui.dlg.ibert;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.data.labtools.LabtoolItem;
import ui.frmwork.resource.HResource;
import ui.actions.SubMenu;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

class EnumDialogPanel extends AbstractTablePanel {

    final EnumEditDialog dialog;

    public EnumDialogPanel(EnumEditDialog dialog) {
        super("Enumerations", PAResourceEtoH.EditProbeEnumsDialog_TABLE);
        this.dialog = dialog;
        init();
    }

    @Override
    protected void configureTable() {
    }

    protected void customizeColumns() {
    }

    @Override
    protected void init() {
        // The model is cleared before loading, so a second init does not duplicate the probe's
        // entries.
        super.init();
        dialog.model.rows.clear();
        dialog.model.addEnums(dialog.probe.getEnumEntries());
    }

    @Override
    protected ExtendedTable createTable() {
        dialog.model = new EnumTableModel();
        dialog.table = new EnumTable(dialog, dialog.model, getResource());
        return dialog.table;
    }

    @Override
    public void addPopupMenuItems(JPopupMenu popup) {
        super.addPopupMenuItems(popup);
        JMenu radixMenu = new SubMenu("Set Radix", PAResourceEtoH.EditProbeEnumsDialog_SET_RADIX);
        JMenuItem menuItem;
        for (Iterator i = dialog.types.iterator(); i.hasNext();) {
            NumberBase nb = (NumberBase) i.next();
            menuItem = new JMenuItem(nb.getDescription());
            menuItem.addActionListener(new RadixMenuListener(this, menuItem));
            radixMenu.add(menuItem);
        }
        popup.add(radixMenu);
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    protected boolean isReadOnly() {
        return false;
    }

    @Override
    protected HResource getAddDescription() {
        String label = "Create a new enumeration";
        HResource resource = PAResourceEtoH.EditProbeEnumsDialog_CREATE_NEW_ENUMERATION;
        return resource;
    }

    @Override
    protected String getAddLabel() {
        return "Add Enumeration";
    }

    @Override
    protected void onAdd() {
        // An edit in progress is committed first so its text reaches the model before the new row
        // is added.
        if (getTable().getCellEditor() != null) {
            getTable().getCellEditor().stopCellEditing();
        }
        addNewEnumeration();
    }

    @Override
    protected HResource getRemoveDescription() {
        String label = "Remove selected enumerations from the Enumeration table";
        HResource resource = PAResourceEtoH.EditProbeEnumsDialog_REMOVE_SELECTED_ENUMERATIONS;
        return resource;
    }

    @Override
    protected String getRemoveLabel() {
        return "Remove Enumeration";
    }

    @Override
    protected void onRemove() {
        removeSelectedEnums();
    }

    private void addNewEnumeration() {
        // Returns when the probe resolves no values; only the first resolved value is used.
        ArrayList resolved = dialog.probe.resolveValues(dialog.isNew);
        if (resolved.size() == 0) {
            // Nothing to do.
            return;
        }
        ComboItem c = ComboItem.parse((String) resolved.get(0));
        c.setOperator(CompareOp.EQUAL);
        // An enumeration value is replaced by the matching entry's value; for hex and octal every
        // X becomes 0, and for binary X, R and F become 0.
        if (c.getRadix() == NumberBase.ENUMERATION) {
            c = dialog.probe.findEnumEntryForValue(c).getTypedValue();
        } else if (c.getRadix().equals(NumberBase.HEX)
                || c.getRadix().equals(NumberBase.OCTAL)) {
            c.setValue(c.getValue().replaceAll("X", "0"));
        } else if (c.getRadix().equals(NumberBase.BINARY)) {
            c.setValue(c.getValue().replaceAll("X", "0").replaceAll("R", "0").replaceAll("F", "0"));
        }
        LabtoolItem lastEnum = dialog.model.getLastEnum();
        // The value is converted to the radix of the last row in the model so an added row follows
        // that radix; with an empty table the parsed radix is kept.
        if (lastEnum != null) {
            NumberBase lastBase = lastEnum.getTypedValue().getRadix();
            if (!c.getRadix().equals(lastBase)) {
                c.setValue(c.convertValue(c.getValue(), c.getRadix(), lastBase));
                c.setRadix(lastBase);
            }
        }
        LabtoolItem newEnum = new LabtoolItem(nextEnumName(), c.toString());
        dialog.model.addEnum(newEnum, true);
    }

    private String nextEnumName() {
        // displayBase is post-incremented on each try, so with displayBase 3 and enum_3 already
        // present, enum_4 is returned and displayBase is left at 5.
        String enumName = "enum_" + dialog.displayBase++;
        while (nameExists(enumName)) {
            enumName = "enum_" + dialog.displayBase++;
        }
        return enumName;
    }

    /**
     * Case-insensitive, so an existing ENUM_4 blocks enum_4.
     */
    private boolean nameExists(String newName) {
        ArrayList rows = dialog.model.getEnums();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            LabtoolItem enumObj = (LabtoolItem) i.next();
            if (enumObj.getDisplayName().equalsIgnoreCase(newName)) {
                return true;
            }
        }
        return false;
    }

    private void removeSelectedEnums() {
        // Selected view rows are mapped to model rows and collected first, then removed in one
        // call, so removal cannot shift indexes that are still being read.
        int[] selectedRows = dialog.table.getSelectedRows();
        ArrayList enumsToRemove = new ArrayList();
        for (int i = 0; i < selectedRows.length; i++) {
            int row = dialog.table.getActualRowAt(selectedRows[i]);
            LabtoolItem enumObj = dialog.model.getEnumAt(row);
            if (enumObj != null) {
                enumsToRemove.add(enumObj);
            }
        }
        if (!enumsToRemove.isEmpty()) {
            dialog.model.removeEnums(enumsToRemove);
        }
    }

    /**
     * Returns null when the mapped row falls outside the model, because getEnumAt checks the
     * range.
     */
    private LabtoolItem getSelectedEnum() {
        int selectedRow = dialog.table.getSelectedRow();
        int row = dialog.table.getActualRowAt(selectedRow);
        return dialog.model.getEnumAt(row);
    }

    EnumTableModel getEnumModel() {
        return dialog.model;
    }
}
