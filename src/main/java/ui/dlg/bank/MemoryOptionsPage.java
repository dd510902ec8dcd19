/*
 * Builds and reports one wizard page of memory-controller options for the controller at
 * channelIndex. buildContent2 turns each visible main, extra and aux setting into a labelled row
 * through addParameterRow, which picks a widget by the setting's type and attaches a listener that
 * writes edits back to the setting's source. DDR2, DDR3 and LPDDR2 memory get a pair of
 * address-mapping radio buttons. When the model has additional clocks, a check-box panel adds five
 * clock slots whose boxes form a chain ending at the first NONE. dump writes the same visible
 * settings out, and goToNextPage finishes the configuration after the last controller's page.
 */
package ui.dlg.bank;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.PrintWriter;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SpinnerNumberModel;

import ui.dlg.custompart.WizardDialog2;
import ui.dlg.byteplanner.wizard.model.AuxSettings;
import ui.dlg.migcfg.views.BankModel;
import ui.dlg.byteplanner.wizard.model.ExtraSettings;
import ui.dlg.byteplanner.wizard.model.MainSettings;
import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.byteplanner.wizard.model.SettingsSource;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.CheckBoxPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Each page instance serves one controller, and the id given to the constructor becomes both part
 * of the page name and channelIndex.
 */
@SuppressWarnings("serial")
public class MemoryOptionsPage extends AbstractPinWizardPage {
    
    /** The channel index. */
    int channelIndex;
    
    /**
     * Compared, ignoring case, with the controller's stored address mapping to choose the
     * initially selected radio button.
     */
    private final String rowBankColumnMode = "ROW_BANK_COLUMN";
    
    private final String bankRowColumnMode = "BANK_ROW_COLUMN";
    
    /**
     * The page name is name followed by id, so name "Memory" with id 2 gives "Memory2".
     */
    public MemoryOptionsPage(WizardDialog2 dialog, int id, String name, HResource resource) {
        super(dialog, name + id, resource, true);
        channelIndex = id;
    }
    
    @Override
    public JComponent createWizardContent() {
        JComponent content = super.createWizardContent();
        // The title uses the memory name at position channelIndex of the selected-memory list. For
        // channel 1 it starts "Memory Options  C1 - " with two spaces, from the two joined
        // literals.
        String memoryType = (String) wizard.getModel().getListOfAllSelectedMemoryNames().get(channelIndex);
        content.setBorder(SwingUtils.createTitledBorderNoIndent("Memory Options " + " C" + channelIndex + " - " +
                localize(memoryType)));
        return content;
    }
    
    @Override
    protected void buildContent() {
        // The panel is cleared and rowCount reset before the rebuild, and revalidate afterwards
        // makes Swing lay out the components that buildContent2 added.
        contentPanel.clearAll();
        rowCount = 0;
        buildContent2();
        contentPanel.revalidate();
    }
    
    /**
     * Builds three panels: inputPanel for the input clock row, the check-box panel for additional
     * clocks, and panel2 with an info text followed by the visible settings and, for some memory
     * types, the mapping selector. row, row2 and row4 hold the next free grid row of each panel.
     */
    private void buildContent2() {
        GridPanel inputPanel = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
        int row = 0;
        CheckBoxPanel panel = new CheckBoxPanel("Select Additional Clocks (if required)", false,
                (HResource) null, SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
        int row2 = 0;
        GridPanel panel2 = new GridPanel(SwingUtils.createLineBorder(), new Insets(10, 10, 10, 10));
        int row4 = 0;
        NamedSetting setting = null;
        MainSettings settings = wizard.getModel().getControllerData(channelIndex).getMainSettings();
        String info = wizard.getModel().getLabel("7seriesControllerModeRegisterInfoLabel");
        info = toHtmlWithFont(info);
        EditorPane widget = new EditorPane("text/html", "", null);
        widget.setText(info);
        widget.setBackground(HColorUtils.getDialogPanelBackground());
        widget.setEnabled(false);
        widget.setDisabledTextColor(Color.black);
        panel2.addComponent(0, row4++, 1, GridBagConstraints.LINE_START, 2, 1.0, widget);
        setting = settings.getSetting("inputClockComboBox");
        if (setting.isVisible()) {
            addParameterRow(settings, setting, inputPanel, row++, false);
        }
        NamedSetting rowAddressSetting = settings.getSetting("rowAddressButton");
        // Becomes true when any main, extra or aux setting is visible. Only in that case is
        // panel2, and with it the info text and the mapping selector, added to the page.
        boolean hasVisibleSettings = false;
        for (String name : (List<String>) settings.getSettingNames()) {
            setting = settings.getSetting(name);
            if (setting.isVisible()) {
                hasVisibleSettings = true;
                addParameterRow(settings, setting, panel2, row4++, true);
            }
        }
        ExtraSettings extraSettings = wizard.getModel().getControllerData(channelIndex).getExtraSettings();
        if (extraSettings != null) {
            for (String name : (List<String>) extraSettings.getSettingNames()) {
                setting = extraSettings.getSetting(name);
                if (setting.isVisible()) {
                    hasVisibleSettings = true;
                    addParameterRow(extraSettings, setting, panel2, row4++, true);
                }
            }
        }
        AuxSettings auxSettings = wizard.getModel().getControllerData(channelIndex).getAuxSettings();
        if (auxSettings != null) {
            for (String name : (List<String>) auxSettings.getSettingNames()) {
                setting = auxSettings.getSetting(name);
                if (setting.isVisible()) {
                    hasVisibleSettings = true;
                    addParameterRow(auxSettings, setting, panel2, row4++, true);
                }
            }
        }
        String memoryType = (String) wizard.getModel().getListOfAllSelectedMemoryNames().get(channelIndex);
        // The memory type is matched ignoring case, and any other type gets no mapping selector.
        // The selector takes row row4, the row after the last setting row.
        if (memoryType.equalsIgnoreCase("DDR2_SDRAM") || memoryType.equalsIgnoreCase("DDR3_SDRAM") ||
                memoryType.equalsIgnoreCase("LPDDR2_SDRAM")) {
            // Address mapping radio buttons for DDR2, DDR3 and LPDDR2
            addMappingSelector(panel2, rowAddressSetting, row4);
        }
        if (wizard.getModel().hasAdditionalClocks()) {
            panel.setOpaque(false);
            panel.getCheckBox().setBorder(null);
            panel.getContentPanel().setBorder(null);
            GridPanel clockGrid = panel.getInnerPanel();
            clockGrid.setOpaque(false);
            String clockInfo = toHtmlWithFont(settings.getAdditionalClocksInfo());
            clockGrid.addComponent(0, row2++, createHtmlPane(clockInfo, (HResource) null), true);
            List<NamedSetting> clockSettings = settings.getAdditionalClockSettings();
            List<String> dividers = settings.getAdditionalClockDividers();
            // The slot count is fixed at five, and clockSettings and dividers are read at indexes
            // 0 to 4. Both lists therefore need at least five entries, or List.get throws
            // IndexOutOfBoundsException.
            int k = 5;
            HLabel labels[] = new HLabel[k];
            for (int i = 0; i < k; i++) {
                String name = "Clock " + i;
                labels[i] = new HLabel(name, (HResource) null);
            }
            HComboBox boxes[] = new HComboBox[k];
            for (int i = 0; i < k; i++) {
                NamedSetting clockSetting = clockSettings.get(i);
                boxes[i] = new HComboBox("Clock" + i, (HResource) null);
                // Each box offers the setting's range as its items and starts on the setting's
                // current value. No listener is attached yet, so this initial selection writes
                // nothing back.
                DefaultComboBoxModel model = new DefaultComboBoxModel(clockSetting.getRange().toArray());
                boxes[i].setModel(model);
                boxes[i].setSelectedItem(clockSetting.getValue());
            }
            ResourceTextField dividerFields[] = new ResourceTextField[k];
            for (int i = 0; i < k; i++) {
                dividerFields[i] = new ResourceTextField("D = 1", (HResource) null);
                dividerFields[i].setEnabled(false);
                dividerFields[i].setOpaque(true);
                dividerFields[i].setDisabledTextColor(Color.BLACK);
                dividerFields[i].setText(dividers.get(i));
            }
            for (int i = 0; i < k; i++) {
                clockGrid.addComponent(0, row2, labels[i], false);
                clockGrid.addComponent(1, row2, boxes[i], false);
                clockGrid.addComponent(2, row2++, dividerFields[i], true);
            }
            // The check box is restored from the controller's UI flag, and the content panel's
            // enabled state follows it.
            panel.getCheckBox().setSelected(wizard.getModel().getControllerData(channelIndex).getUIExtraClock());
            panel.getContentPanel().setEnabled(panel.getCheckBox().isSelected());
            panel.getCheckBox().addActionListener(new ClockToggleListener(this, panel, k, dividerFields, boxes,
                    clockSettings, settings));
            // Every box after the first one set to NONE starts disabled
            boolean selected = panel.getCheckBox().isSelected();
            // Example with the check box on and boxes showing A, B, NONE, NONE, C: boxes 0 to 2
            // are enabled, box 2 turns selected off, and boxes 3 and 4 start disabled. With the
            // check box off, every box starts disabled.
            for (int i = 0; i < k; i++) {
                boxes[i].addItemListener(new ClockComboListener(this, i, k, boxes, dividerFields));
                boxes[i].setEnabled(selected);
                dividerFields[i].setEnabled(false);
                if (boxes[i].getSelectedValue().equalsIgnoreCase("NONE")) {
                    selected = false;
                }
            }
        }
        // Panels are added top to bottom: the input clock, then the clock panel when the model has
        // additional clocks, then panel2 when it holds a visible setting.
        addComponent(inputPanel);
        if (wizard.getModel().hasAdditionalClocks()) {
            addComponent(panel);
        }
        if (hasVisibleSettings) {
            addComponent(panel2);
        }
    }
    
    /**
     * Shows three rows: an illustration with an empty text field, then each radio button beside
     * its mapping illustration. The ButtonGroup allows at most one selected button, and each
     * button's listener writes its mapping only while that button is selected, so the button being
     * deselected writes nothing.
     */
    private void addMappingSelector(GridPanel parent, NamedSetting setting, int parentRow) {
        BankModel bankModel = wizard.getModel().getControllerData(channelIndex);
        // getUserMemoryAddressMap must not return null, because equalsIgnoreCase is called on it.
        String mapping = bankModel.getUserMemoryAddressMap();
        GridPanel mappingPanel = new GridPanel("Memory Address Mapping Selection");
        mappingPanel.setBackground(HColorUtils.getDialogPanelBackground());
        // Any stored mapping other than row-bank-column, compared ignoring case, selects the
        // bank-row-column button. For example, "row_bank_column" selects the row-bank button.
        boolean rowBankColumn = mapping.equalsIgnoreCase(rowBankColumnMode);
        ButtonGroup group = new ButtonGroup();
        ResourceRadioButton rowBankButton = new ResourceRadioButton(rowBankColumn, null);
        ResourceRadioButton bankRowButton = new ResourceRadioButton(!rowBankColumn, null);
        group.add(rowBankButton);
        group.add(bankRowButton);
        rowBankButton.addChangeListener(new RowBankModeListener(this, rowBankButton, bankModel));
        bankRowButton.addChangeListener(new BankRowModeListener(this, bankRowButton, bankModel));
        int row = 0;
        mappingPanel.createImageIcon(1, row, wizard.getModel().getImageIcon("user_address.png"), false);
        mappingPanel.createTextField(2, row, "", "", null, false, true);
        mappingPanel.addComponent(0, row + 1, rowBankButton, false);
        mappingPanel.createImageIcon(1, row + 1, wizard.getModel().getImageIcon("row_bank_column.png"), false);
        mappingPanel.createTextField(2, row + 1, "", "", null, false, true);
        mappingPanel.addComponent(0, row + 2, bankRowButton, false);
        mappingPanel.createImageIcon(1, row + 2, wizard.getModel().getImageIcon("bank_row_column.png"), false);
        mappingPanel.createTextField(2, row + 2, "", "", null, false, true);
        parent.addComponent(0, parentRow, mappingPanel, true);
    }
    
    /**
     * Adds one row for a setting, with a description pane beside a widget chosen by type, and
     * registers the widget in componentMap. Strings with a range get a combo box and other strings
     * a text field. Booleans get a check box, int or float settings a spinner when minimum and
     * maximum differ or a text field when they match, and other types a label.
     */
    private void addParameterRow(SettingsSource source, NamedSetting setting, GridPanel parent, int parentRow,
            boolean titled) {
        GridPanel rowPanel = new GridPanel(false, new Insets(0, 0, 0, 0));
        rowPanel.setBackground(HColorUtils.getDialogPanelBackground());
        if (titled) {
            rowPanel.setBorder(SwingUtils.createTitledBorderNoIndent(setting.getDescription()));
        }
        int column = 0;
        JComponent component = null;
        // Layout weight of the widget: 0.3 by default, 0.1 for a check box and 0.2 for a spinner.
        double weight = 0.3;
        String text = setting.getDescription();
        if (!Strings.isValid(text)) {
            text = setting.getName();
        }
        text = toHtmlWithFont(text);
        EditorPane widget = new EditorPane("text/html", "", null);
        widget.setText(text);
        widget.setBackground(HColorUtils.getDialogPanelBackground());
        widget.setEnabled(false);
        widget.setDisabledTextColor(Color.black);
        rowPanel.addComponent(column++, 0, 1, GridBagConstraints.LINE_START, 2, 1.0, widget);
        if (setting.isString()) {
            if (setting.hasRange()) {
                HComboBox box = new HComboBox(setting.getName(), setting.getRange().toArray(), (HResource) null);
                box.setSelectedItem(setting.getValue());
                box.addItemListener(new ComboBoxValueListener(this, box, setting, source));
                component = box;
            } else {
                ResourceTextField field = new ResourceTextField(setting.getName(), null);
                field.setText(setting.getValue());
                field.addActionListener(new ButtonValueListener(this, source, setting, field));
                component = field;
            }
        } else if (setting.isBool()) {
            JCheckBox checkBox = new JCheckBox();
            // The box starts checked for "true" or "1" in any case and unchecked for anything
            // else, and its listener writes back "1" or "0".
            checkBox.setSelected(setting.getValue().equalsIgnoreCase("true") || setting.getValue().equalsIgnoreCase("1"));
            checkBox.addItemListener(new CheckBoxValueListener(this, source, setting, checkBox));
            component = checkBox;
            weight = 0.1;
        } else {
            if (setting.isInt() || setting.isFloat()) {
                String value = setting.getValue();
                // A non-numeric value adds nothing: the method returns before the row is placed or
                // componentMap is updated, leaving parentRow empty in parent.
                if (!Strings.isNumeric(setting.getValue())) {
                    return;
                }
                if (setting.getMinimum() != setting.getMaximum()) {
                    HSpinner spinner = null;
                    // A dot in the value picks a float spinner, so "2.5" gives a FloatSpinner,
                    // while "4" gives an integer model stepping by 1 between the setting's bounds.
                    if (value.contains(".")) {
                        spinner = new FloatSpinner(Float.valueOf(value).floatValue(), setting.getMinimum(),
                                setting.getMaximum(), null);
                    } else {
                        SpinnerNumberModel model = new SpinnerNumberModel(Integer.valueOf(value).intValue(),
                                setting.getMinimum(), setting.getMaximum(), 1);
                        spinner = new HSpinner(model, null);
                    }
                    // Typed text and model changes each have a listener, and both compare with the
                    // stored value before writing.
                    spinner.addTextValueChangeListener(new SpinnerTextListener2(this, spinner, setting, source));
                    spinner.addChangeListener(new SpinnerChangeListener2(this, spinner, setting, source));
                    component = spinner;
                    weight = 0.2;
                } else {
                    // Equal bounds leave no range to step through, so the value is edited as text
                    // and written back by ButtonTextListener.
                    ResourceTextField field = new ResourceTextField(setting.getName(), null);
                    field.setText(setting.getValue());
                    field.addActionListener(new ButtonTextListener(this, source, setting, field));
                    component = field;
                }
            } else {
                component = new JLabel(setting.getValue());
            }
        }
        component.setEnabled(setting.isEnabled());
        componentMap.put(setting, component);
        rowPanel.addComponent(column, 0, 1, GridBagConstraints.LINE_START, 2, weight, component);
        parent.addComponent(0, parentRow, rowPanel, true);
    }
    
    @Override
    protected void goToNextPage() {
        // Only the last controller's page finishes the configuration. With two controllers, the
        // page with channelIndex 1 calls finishConfiguration before moving on.
        if (channelIndex == wizard.getModel().getSelectedNoOfControllers() - 1) {
            wizard.getModel().finishConfiguration();
        }
        super.goToNextPage();
    }
    
    /**
     * Writes each visible main, extra and aux setting, in that order, followed by the input clock
     * and the row address setting. When createDumpWriter returns null, nothing is written.
     */
    @Override
    protected void dump() {
        MainSettings settings = wizard.getModel().getControllerData(channelIndex).getMainSettings();
        ExtraSettings extraSettings = wizard.getModel().getControllerData(channelIndex).getExtraSettings();
        AuxSettings auxSettings = wizard.getModel().getControllerData(channelIndex).getAuxSettings();
        PrintWriter writer = createDumpWriter(getDumpFilePath());
        if (writer != null) {
            for (String name : (List<String>) settings.getSettingNames()) {
                NamedSetting setting = settings.getSetting(name);
                if (setting.isVisible()) {
                    dumpField(setting, writer);
                }
            }
            if (extraSettings != null) {
                for (String name : (List<String>) extraSettings.getSettingNames()) {
                    NamedSetting setting = extraSettings.getSetting(name);
                    if (setting.isVisible()) {
                        dumpField(setting, writer);
                    }
                }
            }
            if (auxSettings != null) {
                for (String name : (List<String>) auxSettings.getSettingNames()) {
                    NamedSetting setting = auxSettings.getSetting(name);
                    if (setting.isVisible()) {
                        dumpField(setting, writer);
                    }
                }
            }
            NamedSetting setting = settings.getSetting("inputClockComboBox");
            if (setting.isVisible()) {
                dumpField(setting, writer);
            }
            setting = settings.getSetting("rowAddressButton");
            if (setting.isVisible()) {
                // The row address setting is written with the fixed type "RadioButton" and its
                // enabled flag as the string "true" or "false".
                dumpFieldValues(writer, setting.getName(), setting.getDisplayName(), setting.getDescription(),
                        "RadioButton", setting.getValue(), "NA", setting.isEnabled() ? "true" : "false");
            }
            writer.close();
        }
    }
}
