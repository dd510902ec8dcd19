/*
 * Edits the enumeration names and values of one debug probe in a table and, on OK, turns the
 * differences from the probe's current entries into commands. EnumTable and its cell editors
 * report changes back through updateButtons, which keeps the OK button in step with the name and
 * value checks. The stricter duplicate check runs only in onOK and shows a warning instead. When
 * every check passes, onOK sends removals, then additions, then value changes through HwCommands,
 * matching table rows to probe entries by display name. The model and table are package fields
 * that EnumTable reads directly.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellEditor;

import ui.cmd.HwCommands;
import ui.data.chipscope.DebugProbe;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabtoolItem;
import ui.dlg.common.DialogOption;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;

public class EnumEditDialog extends BaseDialog {
    private static final int FIELD_WIDTH = 150;
    private static final String ENUM_PREFIX = "enum_";
    /**
     * Filled by the static block when the class is initialised, so it is ready before the
     * constructor passes it to the base class.
     */
    private static String m_title;
    protected DebugProbe probe;
    private ViewContext2 owner;
    boolean isNew;
    private EnumDialogPanel buttonPanel;
    EnumTable table;
    Vector types = new Vector();
    EnumTableModel model;
    DefaultComboBoxModel typeModel;
    DefaultComboBoxModel bitModel;
    int displayBase = 1;
    ValidationListener listener;

    public EnumEditDialog(ViewContext2 owner, DebugProbe probe, boolean isNew) {
        super(owner.getTopLevelFrame(), probe.getWaveform(), m_title, DialogOption.OK_CANCEL_OPTION);
        this.probe = probe;
        this.isNew = isNew;
        this.owner = owner;
        this.typeModel = new DefaultComboBoxModel();
        // Every number base except ENUMERATION is offered by its description, in declaration
        // order.
        this.types.addAll(Arrays.asList(NumberBase.values()));
        this.types.remove(NumberBase.ENUMERATION);

        for (Object type : this.types) {
            NumberBase base = (NumberBase)type;
            this.typeModel.addElement(base.getDescription());
        }

        this.bitModel = new DefaultComboBoxModel();
        this.bitModel.addElement("0");
        this.bitModel.addElement("1");
        this.init();
        this.listener = new EnumEditValidationListener(this);
        this.setPreferredWidth(SwingUtils.scaleSize(550.0F));
        this.setAutoProcessEnterEvent(true);
        // Runs the name and value checks once, so OK starts disabled when a loaded row fails them.
        this.updateButtons();
    }

    protected HResource getInfoResource() {
        String text = "Add, remove or modify names and values for the enumeration for the debug probe.";
        return PAResourceEtoH.EditProbeEnumsDialog_ADD_REMOVE_OR_MODIFY_NAMES_AND_VALUES;
    }

    protected String getInfoText() {
        return "Add, remove or modify names and values for the enumeration for the debug probe '" + this.probe.getDisplayName() + "'";
    }

    protected Component createActionContent() {
        this.buttonPanel = new EnumDialogPanel(this);
        return this.buttonPanel;
    }

    public void onOK() {
        // A cell still being edited is committed first, so the checks and the collected changes
        // see its value.
        if (this.table.getCellEditor() != null) {
            this.table.getCellEditor().stopCellEditing();
        }

        // The checks short-circuit in this order, and only noDuplicates shows a message; on any
        // failure no command is sent and super.onOK is not reached.
        if (this.allNamesValid() && this.allValuesValid() && this.noDuplicates()) {
            StringVector removed = this.collectRemoved();
            if (!removed.isEmpty()) {
                HwCommands.removeProbeEnums(this.probe, removed);
            }

            ArrayList added = this.collectAdded();
            if (added.size() > 0) {
                HwCommands.addProbeEnumDict(this.probe, added);
            }

            ArrayList changed = new ArrayList();

            // Changes are sent as one flat list of name and value pairs, with each name prefixed
            // by "ENUM." once: rows IDLE and ENUM.RUN give ENUM.IDLE, its value, ENUM.RUN, its
            // value.
            for (Object obj : this.collectChanged()) {
                LabtoolItem item = (LabtoolItem)obj;
                String name = item.getName();
                if (!name.startsWith("ENUM.")) {
                    name = "ENUM." + name;
                }

                changed.add(name);
                changed.add(item.getValueString());
            }

            if (!changed.isEmpty()) {
                HwCommands.configProbe(this.probe, changed);
            }

            super.onOK();
        }
    }

    /**
     * Collects probe entries whose display name, ignoring case, is on no table row; they are
     * removed by display name.
     */
    StringVector collectRemoved() {
        StringVector removed = new StringVector();

        for (Object obj : this.probe.getEnumEntries()) {
            LabtoolItem item = (LabtoolItem)obj;
            if (!this.isNameTaken(item)) {
                removed.pushBack(item.getDisplayName());
            }
        }

        return removed;
    }

    /**
     * Collects table rows whose display name finds no probe entry.
     */
    private ArrayList collectAdded() {
        ArrayList res = new ArrayList();

        for (Object obj : this.model.getEnums()) {
            LabtoolItem item = (LabtoolItem)obj;
            if (this.probe.findEnumEntryByName(item.getDisplayName()) == null) {
                res.add(item);
            }
        }

        return res;
    }

    /**
     * Collects rows that exist on the probe under the same display name but whose value string
     * differs.
     */
    private ArrayList collectChanged() {
        ArrayList res = new ArrayList();

        for (Object obj : this.model.getEnums()) {
            LabtoolItem item = (LabtoolItem)obj;
            LabtoolItem existing = this.probe.findEnumEntryByName(item.getDisplayName());
            if (existing != null && !existing.getValueString().equals(item.getValueString())) {
                // The new value already belongs to another entry of the probe
                LabtoolItem reversed = this.probe.findEnumEntryForValue(item.getTypedValue());
                // Such a row is left out only when that other entry is a different item and its
                // own table row keeps the old value string; otherwise it is still reported.
                if (reversed != null && !reversed.equals(existing) && this.keepsValue(reversed)) {
                    continue;
                }

                res.add(item);
            }
        }

        return res;
    }

    /**
     * True when a table row has the entry's name and still holds the entry's value string.
     */
    private boolean keepsValue(LabtoolItem entry) {
        // The first row with a matching name decides, and the value strings must match exactly; no
        // matching row gives false.
        for (Object obj : this.model.getEnums()) {
            LabtoolItem row = (LabtoolItem)obj;
            if (entry.getDisplayName().equalsIgnoreCase(row.getDisplayName())) {
                return entry.getValueString().equals(row.getValueString());
            }
        }

        return false;
    }

    /**
     * Case is ignored here, whereas noDuplicates counts names exactly as written.
     */
    private boolean isNameTaken(LabtoolItem item) {
        String name = item.getDisplayName();

        for (Object obj : this.model.getEnums()) {
            LabtoolItem other = (LabtoolItem)obj;
            if (name.equalsIgnoreCase(other.getDisplayName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Guarded because it can run before the action content and OK button exist, for example from
     * EnumTable.tableChanged; the duplicate check is left to onOK.
     */
    final void updateButtons() {
        if (this.buttonPanel != null && this.m_okButton != null) {
            this.m_okButton.setEnabled(this.allValuesValid() && this.allNamesValid());
        }
    }

    private boolean allNamesValid() {
        // Rows are visited in view order and mapped to model rows; an empty table passes.
        for(int i = 0; i < this.table.getRowCount(); ++i) {
            int modelRow = this.table.getActualRowAt(i);
            String name = this.model.getEnumAt(modelRow).getName();
            if (!Strings.isValid(name) || !Strings.areLegalObjectNames(name)) {
                return false;
            }
        }

        return true;
    }

    private boolean allValuesValid() {
        TableCellEditor editor = this.table.getCellEditor();

        for(int i = 0; i < this.table.getRowCount(); ++i) {
            int modelRow = this.table.getActualRowAt(i);
            LabtoolItem item = this.model.getEnumAt(modelRow);
            String value = item.getValue();
            // Use the value still being edited for the row that has the editor
            if (editor != null && editor instanceof EnumCellEditor) {
                EnumCellEditor editor2 = (EnumCellEditor)editor;
                if (editor2.getModelRow() == modelRow) {
                    value = editor.getCellEditorValue().toString();
                }
            }

            // Each value is checked against the probe width and the row's own number base.
            if (!InputMask.isValidInput(this.probe.getWidth(), item.getTypedValue().getBase(), value)) {
                return false;
            }
        }

        return true;
    }

    private boolean noDuplicates() {
        // Names are counted as written, case included. Values are first turned into a hexadecimal
        // ComboItem of the same width, and each map counts how often its key occurs.
        HashMap nameMap = new HashMap(this.model.getEnums().size());
        HashMap valueMap = new HashMap(this.model.getEnums().size());

        for (Object obj : this.model.getEnums()) {
            LabtoolItem item = (LabtoolItem)obj;
            String name = item.getDisplayName();
            if (nameMap.containsKey(name)) {
                int count = (Integer)nameMap.get(name);
                nameMap.put(name, count + 1);
            } else {
                nameMap.put(name, 1);
            }

            // Values are compared in hex so that equal values given in other radixes are found
            ComboItem typedValue = ComboItem.parse(item.getValueString());
            if (!typedValue.getBase().equals(NumberBase.HEX)) {
                ComboItem hexValue = new ComboItem(NumberBase.HEX, CompareOp.EQUAL, typedValue.getWidth(), typedValue.convertValue(typedValue.getValue(), typedValue.getBase(), NumberBase.HEX));
                typedValue = hexValue;
            }

            if (valueMap.containsKey(typedValue)) {
                int count = (Integer)valueMap.get(typedValue);
                valueMap.put(typedValue, count + 1);
            } else {
                valueMap.put(typedValue, 1);
            }
        }

        // The message lists duplicate names, then duplicate values after a blank line; within each
        // part the order follows HashMap iteration and is not fixed.
        StringBuilder builder = new StringBuilder();
        boolean valuesStarted = false;

        for (Object obj : nameMap.entrySet()) {
            Map.Entry entry = (Map.Entry)obj;
            int duplicates = (Integer)entry.getValue();
            if (duplicates > 1) {
                if (builder.length() == 0) {
                    builder.append("Duplicate names:\n");
                }

                builder.append("The name '").append((String)entry.getKey()).append("' is used ").append(duplicates).append(" times.\n");
            }
        }

        for (Object obj : valueMap.entrySet()) {
            Map.Entry entry = (Map.Entry)obj;
            int duplicates = (Integer)entry.getValue();
            if (duplicates > 1) {
                if (!valuesStarted) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }

                    builder.append("Duplicate values:\n");
                    valuesStarted = true;
                }

                ComboItem key = (ComboItem)entry.getKey();
                String itemStr = key.getFormattedValue().toUpperCase();
                // Only the upper-cased formatted value from its first '[' onward is shown.
                String display = itemStr.substring(itemStr.indexOf(91), itemStr.length());
                builder.append("A value equivalent to '").append(display).append("' is used ").append(duplicates).append(" times.\n");
            }
        }

        if (builder.length() > 0) {
            // Returning false here keeps onOK from sending any command.
            MessageDialogs.showTypedMessage(this, builder.toString(), m_title, JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    static {
        m_title = ActionCommand.EDIT_PROBE_ENUMERATION.getShortName(true);
    }
}
