/*
 * A dialog for setting one user column to one value on package pins. The static helpers pick the
 * target pins: the selected pins, including pins reached through selected I/O banks and pin
 * groups, or every pin of the package when none is selected. They apply the value through
 * ObjectCommands.setUserColumn. The dialog pairs an editable column name box with a value field
 * showing the chosen column's current value. Changing the name refreshes that field, and Enter
 * clicks OK, which refuses an empty column name.
 */
package ui.views.packagetable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.cmd.ObjectCommands;
import ui.dlg.common.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;

public class UserColumnDialog extends BaseDialog {

    private static final String DIALOG_TITLE = "Set Column Values";
    private static final String COLUMN_NAME_LABEL = "Column name:";
    private static final String COLUMN_VALUE_LABEL = "Column value:";

    /**
     * Rejects a null floorplan or an invalid column name; an invalid value is stored as an empty
     * string.
     */
    public static void setUserColumnValues(Floorplan floorplan, String colName, String colValue) {
        if (floorplan == null || !Strings.isValid(colName)) { // TODO Localize
            throw new IllegalArgumentException("Call to setUserColumnValue must have valid floorplan and column name");
        }
        if (!Strings.isValid(colValue)) {
            colValue = "";
        }
        List<PackagePin> pins = new ArrayList<>();
        // With no selection, every pin in the package grid is used, and without a device package
        // nothing is set; with a selection, only PackagePin entries are kept.
        List selectables = getSelectedPins(floorplan);
        if (selectables.isEmpty()) {
            // Set for all pins
            DevicePackage devicePkg = floorplan.getDevicePackage();
            if (devicePkg != null) {
                for (int row = 0; row < floorplan.getDevicePackage().getRowCount(); row++) {
                    for (int col = 0; col < floorplan.getDevicePackage().getColumnCount(); col++) {
                        // Grid positions without a pin return null and are skipped.
                        PackagePin pin = devicePkg.getPinAt(col, row);
                        if (pin != null) {
                            pins.add(pin);
                        }
                    }
                }
            }
        } else {
            for (Object object : selectables) {
                if (object instanceof PackagePin) {
                    pins.add((PackagePin) object);
                }
            }
        }
        // Nothing is sent when no pins were found.
        if (!pins.isEmpty()) {
            ObjectCommands.setUserColumn(floorplan, pins, colName, colValue);
        }
    }

    /**
     * Collect the selected package pins, including the pins of selected I/O banks and package pin groups.
     * @param dp the floorplan whose selection is read
     * @return a List with zero or more PackagePin objects.
     */
    static public List getSelectedPins(Floorplan dp) {
        // The list from findObjects is extended in place with bank and group pins. No duplicates
        // are removed, so a pin selected both directly and through its bank appears twice.
        ArrayList<Selectable> pins = dp.getSelection().findObjects(ObjectType.PACKAGE_PIN);
        ArrayList<Selectable> ioBanks = dp.getSelection().findObjects(ObjectType.IOBANK);
        for (Selectable selectable : ioBanks) {
            // Only entries that really are IoBanks or SelectableGroups are expanded, and only
            // PackagePin children of a group are added.
            if (selectable instanceof IoBank) {
                IoBank ioBank = (IoBank) selectable;
                for (PackagePin pin : ioBank.getPinIter()) {
                    pins.add(pin);
                }
            }
        }
        ArrayList<Selectable> pinGroups = dp.getSelection().findObjects(ObjectType.PACKAGE_PINS);
        for (Selectable selectable : pinGroups) {
            if (selectable instanceof SelectableGroup) {
                SelectableGroup group = (SelectableGroup) selectable;
                for (Selectable selItem : (java.util.Collection<Selectable>) group.getChildren()) {
                    if (selItem instanceof PackagePin) {
                        pins.add(selItem);
                    }
                }
            }
        }
        return pins;
    }

    /**
     * The names of the floorplan's user columns, as the column name box lists them; empty when it
     * has none.
     */
    static public List getUserColumns(Floorplan floorplan) {
        // Copies the name iterator into a list so callers can size and index it.
        List names = new ArrayList();
        for (String name : (Iterable<String>) floorplan.getNetlist().getSigTree().getUserColNameIter(floorplan)) {
            names.add(name);
        }
        return names;
    }

    private ColumnNameComboBox columnCombo;
    /**
     * Package-visible so ColumnNameListener can reach the value field and the view.
     */
    ColumnValueField valueField;
    ViewContext view;

    public UserColumnDialog(ViewContext view) {
        super(view.getTopLevelFrame(), DIALOG_TITLE);
        this.view = view;
        buildLayout();
        setPreferredSize(SwingUtils.scaleSize(300, 200));

        // Enter anywhere in the dialog runs DefaultButtonAction, which clicks the OK button so
        // onOK's check still applies.
        ActionMap am = getRootPane().getActionMap();
        am.put("doClick", new DefaultButtonAction(this));

        InputMap im = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke ks = KeyStroke.getKeyStroke("pressed ENTER");
        im.put(ks, "doClick");
    }

    public String getSelectedColumnName() {
        Object item = columnCombo.getSelectedItem();
        return (item != null) ? item.toString() : null;
    }

    public String getValue() {
        return valueField.getText();
    }

    @Override
    public void onOK() {
        // Without a column name, the error is shown, focus goes back to the name box and the
        // dialog stays open.
        if (!Strings.isValid(getSelectedColumnName())) {
            MessageDialogs.showTypedMessage(this, "Please select or type a column name",
                    DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
            columnCombo.requestFocusInWindow();
            return;
        }
        super.onOK();
    }

    private void buildLayout() {
        Box mainPanel = Box.createVerticalBox();
        mainPanel.add(createSummaryLabel());

        String name = "Column Name:";
        Box panel = Box.createHorizontalBox();
        panel.add(new HLabel(COLUMN_NAME_LABEL, PAResourceEtoH.EditUserColumnsDialog_COLUMN_NAME));
        panel.add(Box.createRigidArea(new Dimension(6, 0)));
        // The name combo must exist before the value field, whose height is copied from it.
        panel.add(columnCombo = createColumnCombo(PAResourceEtoH.EditUserColumnsDialog_COLUMN_NAME));
        panel.setAlignmentX(LEFT_ALIGNMENT);
        panel.setBorder(new ScaledEmptyBorder(10, 10, 10, 6));
        mainPanel.add(panel);

        String text = "Column Value";
        panel = Box.createHorizontalBox();
        panel.add(new HLabel(COLUMN_VALUE_LABEL, PAResourceEtoH.EditUserColumnsDialog_COLUMN_VALUE));
        panel.add(Box.createRigidArea(new Dimension(6, 0)));
        panel.add(valueField = createValueField());
        panel.setAlignmentX(LEFT_ALIGNMENT);
        panel.setBorder(new ScaledEmptyBorder(10, 10, 10, 6));
        mainPanel.add(panel);

        mainPanel.add(Box.createVerticalGlue());
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(mainPanel, BorderLayout.CENTER);
        contentPanel.add(createReplyPanel(), BorderLayout.SOUTH);
        setContentPane(contentPanel);

        // The listener is added after the first item was already selected, so the initial value is
        // loaded here directly.
        columnCombo.addItemListener(new ColumnNameListener(this));
        if (getSelectedColumnName() != null) {
            valueField.showValueFor(view.getFloorplan(), getSelectedColumnName());
        }
    }

    private JLabel createSummaryLabel() {
        // The count drives the wording: 0 gives "Set a value for all package pins:", 1 gives "Set
        // a value for the 1 selected package pin:", and 3 gives "the 3 selected package pins:".
        int selected = getSelectedPins(view.getFloorplan()).size();
        StringBuilder builder = new StringBuilder();
        builder.append("Set a value for ");
        if (selected == 0) {
            builder.append("all package pins");
        } else {
            builder.append("the ").append(selected);
            builder.append(" selected package ").append((selected == 1) ? "pin" : "pins");
        }
        builder.append(":");
        String string = "Set a value for the selected package pins:";

        JLabel summary = new HLabel(builder.toString(), PAResourceEtoH.EditUserColumnsDialog_SET_VALUE_FOR_SELECTED_PACKAGE);
        summary.setAlignmentX(LEFT_ALIGNMENT);
        summary.setBorder(new ScaledEmptyBorder(10, 10, 10, 6));
        return summary;
    }

    private ColumnNameComboBox createColumnCombo(HResource helpRes) {
        ColumnNameComboBox combo = new ColumnNameComboBox(view.getFloorplan(), helpRes);
        // Preselects the first name when any exist, so the value field opens showing that column.
        if (combo.getItemCount() > 0) {
            combo.setSelectedIndex(0);
        }
        requestFocusOn(combo);

        // Set maximum size to the preferred height
        combo.setMaximumSize(new Dimension(Short.MAX_VALUE, (int) combo.getPreferredSize().getHeight()));
        return combo;
    }

    private ColumnValueField createValueField() {
        // The value field is built without a help resource.
        ColumnValueField field = new ColumnValueField((HResource) null);

        // Set maximum size to the same height as columnCombo, make the preferred height the same as the maximum
        int prefHeight = (int) columnCombo.getPreferredSize().getHeight();
        // Maximum and preferred heights both match the name combo, so the two rows line up and the
        // box layout does not stretch the field vertically.
        field.setMaximumSize(new Dimension(Short.MAX_VALUE, prefHeight));
        field.setPreferredSize(new Dimension(field.getPreferredSize().width, prefHeight));
        return field;
    }
}
