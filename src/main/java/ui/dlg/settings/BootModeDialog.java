/*
 * Builds the boot-mode settings page from the project's boot settings object and sends edited
 * values back as Tcl commands. buildContent reads one attribute per widget plus its custom display
 * name, unique id, peripheral and widget type, and lays out an oscillator field, one panel per
 * primary boot device whose enable attribute exists, and an optional secondary-device panel. Every
 * widget is wrapped in a SettingItem whose listener gets this page, and items are grouped in
 * settingVectors by peripheral, with the enabling checkbox first, so updateEnableStates can switch
 * the rest. save keeps only pending values that differ from the stored ones and sends them in one
 * set_property command; onCancel discards them. buildContent must run first, since it creates both
 * maps and sets bootSettings.
 */
package ui.dlg.settings;

import java.awt.Component;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JLabel;

import ui.CommandsProcessor;
import ui.data.bootmode.BootMode;
import ui.data.common.Attr;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.CheckBoxPanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;

public class BootModeDialog extends ProjectPageBase {
	/**
	 * Set by buildContent from the project; every create method dereferences it, so those methods
	 * can only run after a build that found it non-null.
	 */
	private BootMode bootSettings;
	
	/**
	 * Read by updateApplyButton to choose between enabling and disabling the Apply button;
	 * onCancel resets it to false.
	 */
	boolean applyPending;
	
	/**
	 * The trailing space separates the command word from whatever save appends next, either a key
	 * or "-dict".
	 */
	private static final String SET_PROPERTY = "set_property ";
	/**
	 * Appended last to every command save builds, so the Tcl command targets the object this
	 * bracketed expression returns.
	 */
	private static final String GET_BOOT_SETTINGS = "[get_property PMC_BOOT_SETTINGS [current_project]]";
	
	/**
	 * These four keys are passed as the third argument to getCustomProperty, together with an
	 * attribute name, to read that attribute's label, id, grouping peripheral and widget type.
	 */
	private static final String DISPLAY_NAME_KEY = "custom.display_name";
	private static final String UNIQUE_ID_KEY = "custom.uniqueId";
	private static final String PERIPHERAL_KEY = "custom.peripheral";
	private static final String WIDGET_KEY = "custom.widget";
	
	/**
	 * Each value is wrapped as " {value} ", so in Tcl a value containing spaces stays one word and
	 * is not substituted.
	 */
	private static final String OPEN_BRACE = " {";
	private static final String CLOSE_BRACE = "} ";
	
	/**
	 * Holds the result of the last hasPendingChanges call made by save.
	 */
	private boolean hasChanges;
	
	public static final String BOOT_MODE_TITLE = "Boot Mode";
	
	private Project project;
	/**
	 * Maps attribute name to new string value; save and hasPendingChanges read keys and values as
	 * Strings. Replaced by a new map on each buildContent.
	 */
	HashMap pendingSettings;
	/**
	 * Maps a peripheral string to a Vector of SettingItem; each vector is started with one item,
	 * the group's enabling control, and rows with the same peripheral are appended after it.
	 */
	private HashMap settingVectors;
	
	/**
	 * Created once on the first build and kept, so later rebuilds reuse the same scroll panel and
	 * only clear its grid.
	 */
	private PropertyPanel scrollDialog;
	
	/**
	 * The project is kept in its own field as well, because every build reads the boot settings
	 * from it again.
	 */
	public BootModeDialog(SettingsDialog settingsDialog, Project project) {
		super(settingsDialog, project, BOOT_MODE_TITLE);
		this.project = project;
	}
	
	/**
	 * Turns a widget into the string form stored in pendingSettings: a checkbox gives "1" when
	 * actively selected and "0" otherwise, a combo box gives its selected value, and any other
	 * object, including a text field, gives the empty string.
	 */
	final String getComponentValue(Object settingComponent) {
		String value = "";
		
		if (settingComponent instanceof ResourceCheckBox) {
			ResourceCheckBox checkBox = (ResourceCheckBox) settingComponent;
			
			if (checkBox.isActivelySelected()) {
				value = "1";
			} else {
				value = "0";
			}
		} else if (settingComponent instanceof HComboBox) {
			HComboBox comboBox = (HComboBox) settingComponent;
			value = comboBox.getSelectedValue();
		}
		
		return value;
	}
	
	/**
	 * Walks every group in settingVectors and enables or disables the items after the first
	 * according to the first item's checkbox. Needs buildContent to have run, since settingVectors
	 * is only created there.
	 */
	final void updateEnableStates() {
		Set openVectorEntries = settingVectors.entrySet();
		Iterator vectorIter = openVectorEntries.iterator();
		
		while (vectorIter.hasNext()) {
			Map.Entry pairs = (Map.Entry) vectorIter.next();
			Vector settings = (Vector) pairs.getValue();
			
			// Never empty: each vector is created holding its enabling item before anything else
			// is added.
			SettingItem enableSetting = (SettingItem) settings.iterator().next();
			Object comp = enableSetting.getCurrentValue();
			
			// Groups whose first item is not a ResourceCheckBox, such as the oscillator text field
			// group, are left untouched.
			if (comp instanceof ResourceCheckBox) {
				ResourceCheckBox enableCheckBox = (ResourceCheckBox) comp;

				if (enableCheckBox.isActivelySelected()) {
					setVectorEnabled(settings, true);
				} else {
					setVectorEnabled(settings, false);
				}
			}
		}
	}
	
	// The first item is the enabling checkbox itself; only the items after it are switched.
	private void setVectorEnabled(Vector settings, boolean isEnabled) {
		Iterator setIter = settings.iterator();
		setIter.next();
		
		// For a group holding only its enabling item, as the USB and secondary PCIe groups do,
		// this loop body never runs.
		while (setIter.hasNext()) {
			SettingItem value = (SettingItem) setIter.next();
			Component comp = (Component) value.getCurrentValue();
			
			comp.setEnabled(isEnabled);
		}
	}
	
	/**
	 * Only the exact string "1" counts as on; "0", "true" or an empty value all give false.
	 */
	boolean isOn(Attr val) {
		if (val.getStringVal().equals("1")) {
			return true;
		} else {
			return false;
		}
	}
	
	void setComponentEnabled(Component comp, boolean isEnabled) {
		if (isEnabled) {
			comp.setEnabled(true);
		} else {
			comp.setEnabled(false);
		}
	}
	
	/**
	 * Splits the allowed values on "/" and adds each one in order; for "25/50/100" with default
	 * "50", three items are added and "50" is then selected.
	 */
	void populateCombo(String valuesList, String defaultValue, HComboBox comboBox) {
		String[] values = valuesList.split("/");
		for (int i = 0; i < values.length; i++) {
			comboBox.addItem(values[i]);
		}
		
		// The default is selected only when it matches one of the items; if it matches none, the
		// combo box's selection is not changed here.
		Iterator comboIter = comboBox.getAllItems().iterator();
		while (comboIter.hasNext()) {
			String comboValue = (String) comboIter.next();
			if (defaultValue.equals(comboValue)) {
				comboBox.setSelectedItem(defaultValue);
			}
		}
	}
	
	/**
	 * Adds one labelled setting to gridPanel at column x and row y and registers it in the group
	 * named by peripheral; returns the panel so callers can chain rows into one grid. Each widget
	 * takes two columns, x and x+1, and newLine ends the row after the second.
	 */
	GridPanel createSettingRow(GridPanel gridPanel, String displayName, String uniqueID, String peripheral, String widget, String attrName, String compName, boolean isEnabled, Attr primValue, int x, int y, boolean newLine, boolean isVisible) {
		// The first row of a group passes null, so a fresh borderless grid with 3 pixels below and
		// 15 to the right of each cell is created here.
		if (gridPanel == null) {
			gridPanel = new GridPanel(SwingUtils.createEmptyBorder(), new Insets(0,0,3,15)); 
		}
		
		// A hidden setting adds no widget and no SettingItem, so it never reaches pendingSettings
		// or the enable switching.
		if (!isVisible) {
			return gridPanel;
		}
		
		// Requires that the group for this peripheral already exist, which the create methods
		// ensure by putting the enabling item's vector before adding rows.
		Vector settings = (Vector) settingVectors.get(peripheral);
		
		// The widget type read from the custom property picks the control; any other string adds
		// nothing and registers nothing, but the panel is still returned.
		if (widget.equals("checkbox")) {
			ResourceCheckBox comp = new ResourceCheckBox(displayName, false, (HResource) null);
			setComponentEnabled(comp, isEnabled);
			
			String primVal = primValue.getStringVal();

			if (primVal.equals("1")) {
				comp.setSelected(true);
			} else {
				comp.setSelected(false);
			}
			
			// The checkbox carries its own text, so a blank label fills the second column to keep
			// the two-column layout of the other widget types.
			gridPanel.addComponent(x++, y, comp, false);
			
			JLabel label2 = new JLabel(" ");
			gridPanel.addComponent(x, y, label2, newLine);
			
			SettingItem setting = new SettingItem(null, attrName, primValue.getStringVal(), compName, displayName, comp, uniqueID, peripheral);
			// Each widget's listener is handed both this page and the item, so edits are tied to
			// the attribute named in the SettingItem.
			comp.addActionListener(new ElementActionListener(this, setting));
			
			settings.addElement(setting);
		} else if (widget.equals("textbox")) {
			JLabel label = new JLabel(displayName);
			ResourceTextField textField = new ResourceTextField(primValue.getStringVal(), (HResource) null);
			label.setLabelFor(textField);
			setComponentEnabled(textField, isEnabled);
			
			gridPanel.addComponent(x++, y, label, false);	
			gridPanel.addComponent(x, y, textField, newLine);
			
			SettingItem setting = new SettingItem(null, attrName, primValue.getStringVal(), compName, displayName, textField, uniqueID, peripheral);
			// Text fields are watched through key events, while checkboxes and combo boxes use
			// action events.
			textField.addKeyListener(new ElementKeyListener(this, setting));
			
			settings.addElement(setting);
		} else if (widget.equals("combobox")) {
			JLabel label = new JLabel(displayName);
			HComboBox comboBox = new HComboBox(primValue.getStringVal(), (HResource) null);
			label.setLabelFor(comboBox);
			setComponentEnabled(comboBox, isEnabled);
			
			gridPanel.addComponent(x++, y, label, false);
			gridPanel.addComponent(x, y, comboBox, newLine);
			
			// The allowed choices come from the attribute's custom.list property, read from the
			// project's boot settings.
			String listValues = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(), attrName, "custom.list");
			populateCombo(listValues, primValue.getStringVal(), comboBox);
			
			SettingItem setting = new SettingItem(null, attrName, primValue.getStringVal(), compName, displayName, comboBox, uniqueID, peripheral);
			comboBox.addActionListener(new ElementActionListener(this, setting));
			settings.addElement(setting);
		}
		
		return gridPanel;
	}
	
	/**
	 * Builds the QSPI group: a titled checkbox panel for the enable attribute and a 2x2 grid of
	 * rows whose enabled state starts equal to the checkbox. Only called when buildContent found
	 * the enable attribute.
	 */
	CheckBoxPanel createQspiPanel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_enable");
		Attr boot_qspi_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_enable", PERIPHERAL_KEY);
		
		boolean isSelected = isOn(boot_qspi_enable);
		
		CheckBoxPanel panel = new CheckBoxPanel(titleResourceName, isSelected, null);

		SettingItem checkBox = new SettingItem(null, "boot.pmc.qspi_enable", boot_qspi_enable.getStringVal(), "Enable QSPI boot x1 mode", titleResourceName, panel.getCheckBox(), uniqueID, peripheral);
		
		// The enabling item must be first and must be stored before the rows below are created,
		// because createSettingRow appends to the vector it finds under the row's peripheral.
		Vector settings = new Vector();
		settings.add(checkBox);
		
		settingVectors.put(peripheral, settings);
		
		panel.getCheckBox().addActionListener(new ElementActionListener(this, checkBox));
				
		GridPanel xdPanel = panel.getInnerPanel();
		GridPanel gridPanel;
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_freq");
		Attr qspiFreqProp = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_freq", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_freq", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_freq", PERIPHERAL_KEY);
		String widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_freq", WIDGET_KEY);
		
		// Rows go at (0,0), (2,0) ending the line, (0,1), then (2,1) ending the line, giving two
		// settings per row across four grid columns.
		gridPanel = createSettingRow(null, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.qspi_freq", "QSPI frequency", isSelected, qspiFreqProp, 0, 0, false, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_fb_clk");
		Attr qspiFBClk = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_fb_clk", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_fb_clk", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_fb_clk", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_fb_clk", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.qspi_fb_clk", "QSPI Feedback Clock", isSelected, qspiFBClk, 2, 0, true, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_bus_width");
		Attr qspiBW = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_bus_width", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_bus_width", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_bus_width", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_bus_width", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.qspi_bus_width", "QSPI Bus Width", isSelected, qspiBW, 0, 1, false, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_data_mode");
		Attr qspiDataMode = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_data_mode", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_data_mode", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_data_mode", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.qspi_data_mode", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.qspi_data_mode", "QSPI Data mode", isSelected, qspiDataMode, 2, 1, true, true);
		
		// The finished grid becomes the single child of the checkbox panel's inner area.
		xdPanel.addComponent(0, 0, gridPanel, true);
		
		return panel;
	}
	
	/**
	 * Builds the SD0 group the same way as the QSPI one: an enable checkbox panel, its group
	 * vector, then three rows passed the checkbox's initial state.
	 */
	CheckBoxPanel createSd0Panel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd0_enable");
		Attr boot_sd0_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_enable", PERIPHERAL_KEY);
		
		boolean isSelected = isOn(boot_sd0_enable);
		
		CheckBoxPanel panel = new CheckBoxPanel(titleResourceName, isSelected, null);
		
		SettingItem checkBox = new SettingItem(null, "boot.pmc.sd0_enable", boot_sd0_enable.getStringVal(), "Enable SD0 mode", titleResourceName, panel.getCheckBox(), uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(checkBox);
		
		settingVectors.put(peripheral, settings);
		
		panel.getCheckBox().addActionListener(new ElementActionListener(this, checkBox));
				
		GridPanel xdPanel = panel.getInnerPanel();
		GridPanel gridPanel;
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd0_freq");
		Attr sd0FreqProp = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_freq", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_freq", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_freq", PERIPHERAL_KEY);
		String widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_freq", WIDGET_KEY);
		
		gridPanel = createSettingRow(null, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd0_freq", "SDIO0 frequency", isSelected, sd0FreqProp, 0, 0, false, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd0_data_transfer_mode");
		Attr transferMode = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_data_transfer_mode", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_data_transfer_mode", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_data_transfer_mode", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_data_transfer_mode", WIDGET_KEY);
		
		// Placed at column 3 instead of 2, so it ends the first line one column further right than
		// the QSPI pairs.
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd0_data_transfer_mode", "SDIO0 Data Transfer Mode", isSelected, transferMode, 3, 0, true, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd0_slot_type");
		Attr slotType = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_slot_type", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_slot_type", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_slot_type", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd0_slot_type", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd0_slot_type", "SDIO0 Slot Type", isSelected, slotType, 0, 1, false, true);
		
		xdPanel.addComponent(0, 0, gridPanel, true);
		
		return panel;
	}
	
	/**
	 * Builds the SD1 group with the same layout as SD0: frequency and transfer mode on the first
	 * line, slot type on the second.
	 */
	CheckBoxPanel createSd1Panel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd1_enable");
		Attr boot_sd1_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_enable", PERIPHERAL_KEY);
		
		boolean isSelected = isOn(boot_sd1_enable);
		
		CheckBoxPanel panel = new CheckBoxPanel(titleResourceName, isSelected, null);

		SettingItem checkBox = new SettingItem(null, "boot.pmc.sd1_enable", boot_sd1_enable.getStringVal(), "Enable SD1 mode", titleResourceName, panel.getCheckBox(), uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(checkBox);
		
		settingVectors.put(peripheral, settings);
		
		panel.getCheckBox().addActionListener(new ElementActionListener(this, checkBox));
				
		GridPanel xdPanel = panel.getInnerPanel();
		GridPanel gridPanel;
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd1_freq");
		Attr sd1FreqProp = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_freq", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_freq", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_freq", PERIPHERAL_KEY);
		String widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_freq", WIDGET_KEY);
		
		gridPanel = createSettingRow(null, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd1_freq", "SDIO0 frequency", isSelected, sd1FreqProp, 0, 0, false, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd1_data_transfer_mode");
		Attr transferMode = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_data_transfer_mode", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_data_transfer_mode", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_data_transfer_mode", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_data_transfer_mode", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd1_data_transfer_mode", "SDIO1 Data Transfer Mode", isSelected, transferMode, 2, 0, true, true);
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd1_slot_type");
		Attr slotType = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_slot_type", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_slot_type", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_slot_type", PERIPHERAL_KEY);
		widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.sd1_slot_type", WIDGET_KEY);
		
		gridPanel = createSettingRow(gridPanel, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.sd1_slot_type", "SDIO1 Slot Type", isSelected, slotType, 0, 1, false, true);
		
		xdPanel.addComponent(0, 0, gridPanel, true);
		
		return panel;
	}
	
	/**
	 * Builds the OSPI group with one frequency row, enabled according to the enable attribute.
	 */
	CheckBoxPanel createOspiPanel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.ospi_enable");
		Attr boot_ospi_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_enable", PERIPHERAL_KEY);
		
		boolean isSelected = isOn(boot_ospi_enable);
		
		CheckBoxPanel panel = new CheckBoxPanel(titleResourceName, isSelected, null);
		
		SettingItem checkBox = new SettingItem(null, "boot.pmc.ospi_enable", boot_ospi_enable.getStringVal(), "Enable OSPI mode", titleResourceName, panel.getCheckBox(), uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(checkBox);
		
		settingVectors.put(peripheral, settings);
		
		panel.getCheckBox().addActionListener(new ElementActionListener(this, checkBox));
				
		GridPanel xdPanel = panel.getInnerPanel();
		GridPanel gridPanel;
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.ospi_freq");
		Attr sd0FreqProp = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_freq", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_freq", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_freq", PERIPHERAL_KEY);
		String widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.ospi_freq", WIDGET_KEY);
		
		gridPanel = createSettingRow(null, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.ospi_freq", "OSPI frequency", isSelected, sd0FreqProp, 0, 0, false, true);
		
		// With a single row, newLine is false here and an empty label at column 1 closes the inner
		// panel's line instead.
		xdPanel.addComponent(0, 0, gridPanel, false);
		
		JLabel label = new JLabel();
		xdPanel.addComponent(1, 0, label, true);
		
		return panel;
	}
	
	/**
	 * Builds the SMAP group like OSPI, with one data width row that follows the enable attribute.
	 */
	GridPanel createSmapPanel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.smap_enable");
		Attr boot_smap_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_enable", PERIPHERAL_KEY);
		
		boolean isSelected = isOn(boot_smap_enable);
		
		CheckBoxPanel panel = new CheckBoxPanel(titleResourceName, isSelected, null);
		
		SettingItem checkBox = new SettingItem(null, "boot.pmc.smap_enable", boot_smap_enable.getStringVal(), "Enable SMAP mode", titleResourceName, panel.getCheckBox(), uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(checkBox);
		
		settingVectors.put(peripheral, settings);
		
		panel.getCheckBox().addActionListener(new ElementActionListener(this, checkBox));
				
		GridPanel xdPanel = panel.getInnerPanel();
		GridPanel gridPanel;
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.smap_data_width");
		Attr sd0FreqProp = new Attr(prop);
		
		titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_data_width", DISPLAY_NAME_KEY);
		uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_data_width", UNIQUE_ID_KEY);
		peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_data_width", PERIPHERAL_KEY);
		String widget = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.smap_data_width", WIDGET_KEY);
		
		gridPanel = createSettingRow(null, titleResourceName, uniqueID, peripheral, widget, "boot.pmc.smap_data_width", "Data Width", isSelected, sd0FreqProp, 0, 0, false, true);
		
		xdPanel.addComponent(0, 0, gridPanel, false);
		
		JLabel label = new JLabel();
		xdPanel.addComponent(1, 0, label, true);
		
		return panel;
	}

	/**
	 * The USB entry is a bare checkbox in a plain grid with no dependent rows, so its group vector
	 * holds only this one item.
	 */
	GridPanel createUsbPanel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.usb_enable");
		Attr boot_usb_enable = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.usb_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.usb_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.usb_enable", PERIPHERAL_KEY);
		
		// Unlike the other devices, there is no collapsible checkbox panel here, just a grid
		// holding one checkbox.
		GridPanel xdPanel = new GridPanel();
		
		boolean isSelected = isOn(boot_usb_enable);
		ResourceCheckBox checkBox = new ResourceCheckBox(titleResourceName, null);
		checkBox.setSelected(isSelected);

		xdPanel.addComponent(0, 0, checkBox, true);
		
		SettingItem settingCheckBox = new SettingItem(null, "boot.usb_enable", boot_usb_enable.getStringVal(), "Enable USB mode", titleResourceName, checkBox, uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(settingCheckBox);
		
		settingVectors.put(peripheral, settings);
		
		checkBox.addActionListener(new ElementActionListener(this, settingCheckBox));
		
		return xdPanel;
	}

	/**
	 * Builds the secondary-device section: a titled grid with one checkbox for the PCIe enable
	 * attribute, registered as a one-item group.
	 */
	GridPanel createSecondaryPciePanel() {
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.secondary.pcie_enable");
		Attr usb = new Attr(prop);
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.secondary.pcie_enable", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.secondary.pcie_enable", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.secondary.pcie_enable", PERIPHERAL_KEY);
		
		GridPanel xdPanel = new GridPanel("Secondary Boot Device");
		
		boolean isSelected = isOn(usb);
		ResourceCheckBox checkBox = new ResourceCheckBox(titleResourceName, null);
		checkBox.setSelected(isSelected);

		xdPanel.addComponent(0, 0, checkBox, true);
		
		SettingItem settingCheckBox = new SettingItem(null, "boot.secondary.pcie_enable", usb.getStringVal(), "Enable Secondary boot device", titleResourceName, checkBox, uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(settingCheckBox);
		
		settingVectors.put(peripheral, settings);
		
		checkBox.addActionListener(new ElementActionListener(this, settingCheckBox));

		return xdPanel;
	}
	
	/**
	 * Rebuilds the whole page from the current boot settings, dropping all earlier widgets, groups
	 * and pending values. Stops early, leaving a partial page, when the settings object, its
	 * handle or the oscillator attribute is missing.
	 */
	@Override
	protected void buildContent() {		
		// Installed as mainPanel only on the first call; later calls reuse it.
		if (scrollDialog == null) {
			scrollDialog = new PropertyPanel();
			scrollDialog.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
			this.mainPanel = scrollDialog;
		}
		
		GridPanel componentsPanel = scrollDialog.getGridPanel();
		componentsPanel.clearAll();
		
		// New maps mean items and edits from a previous build are no longer tracked.
		pendingSettings = new HashMap();
		settingVectors = new HashMap();
		
		int grid_y_pos = 0;
		int x;
		int y = 0;
		
		bootSettings = project.getBootPmcSettings();
		// With no boot settings the grid has already been cleared, so the page is left empty and
		// no revalidate happens.
		if (bootSettings == null) {
			return;
		}
				
		//Oscillator Frequency
		GridPanel oscillatorPanel = new TitledGridPanel("Oscillator Frequency");
		// The titled oscillator panel is added before the handle checks, so a zero handle or a
		// missing oscillator attribute leaves just this empty section on the page.
		componentsPanel.addComponent(0, grid_y_pos++, oscillatorPanel, true);
		
		if (bootSettings.getCPtr() == 0) {
			return;
		}
		long prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.osc_freq");
		// A zero attribute handle is treated as the attribute being absent, here and in every
		// device probe below.
		if (prop == 0) {
			return;
		}
		Attr osc_freq_prop = new Attr(prop);		
		
		String titleResourceName = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.osc_freq", DISPLAY_NAME_KEY);
		String uniqueID = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.osc_freq", UNIQUE_ID_KEY);
		String peripheral = project.getBootPmcSettings().getCustomProperty(bootSettings.getCPtr(),
				"boot.pmc.osc_freq", PERIPHERAL_KEY);

		ResourceTextField textField = oscillatorPanel.createTextField(0, 0, titleResourceName, osc_freq_prop.getStringVal(), null, true, false);
		
		JLabel label = new JLabel("  ");
		oscillatorPanel.addComponent(1, 0, label, true);
		
		// The oscillator field is always editable; it is not part of any checkbox-controlled
		// group.
		textField.setEnabled(true);
		
		SettingItem textFieldItem = new SettingItem(oscillatorPanel, "boot.pmc.osc_freq", osc_freq_prop.getStringVal(), "Oscillator Freq", titleResourceName, textField, uniqueID, peripheral);
		
		Vector settings = new Vector();
		settings.add(textFieldItem);
		
		// This group's first item is a text field, so updateEnableStates skips it.
		settingVectors.put(peripheral, settings);

		textField.addKeyListener(new ElementKeyListener(this, textFieldItem));
		
		//Primary Boot Device
		GridPanel primaryDeviceGroup = new TitledGridPanel("Primary Boot Device");
		x = 0;
		y = 0;
		
		// Each device panel is created only when its enable attribute exists, and y advances only
		// for panels actually added, so the group has no empty rows.
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.qspi_enable");
		
		if (prop != 0) {
			CheckBoxPanel qspiPanel = createQspiPanel();
			primaryDeviceGroup.addComponent(x, y++, qspiPanel, true);
		}
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd0_enable");
		
		if (prop != 0) {
			CheckBoxPanel sd0Panel = createSd0Panel();
			primaryDeviceGroup.addComponent(x, y++, sd0Panel, true);
		}
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.sd1_enable");
		
		if (prop != 0) {
			CheckBoxPanel sd1Panel = createSd1Panel();
			primaryDeviceGroup.addComponent(x, y++, sd1Panel, true);
		}
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.ospi_enable");
		
		if (prop != 0) {
			CheckBoxPanel ospiPanel = createOspiPanel();
			primaryDeviceGroup.addComponent(x, y++, ospiPanel, true);
		}
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.pmc.smap_enable");
		
		if (prop != 0) {
			GridPanel smapSpiPanel = createSmapPanel();
			primaryDeviceGroup.addComponent(x, y++, smapSpiPanel, true);
		}
		
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.usb_enable");
		
		if (prop != 0) {
			GridPanel usbPanel = createUsbPanel();
			primaryDeviceGroup.addComponent(x, y++, usbPanel, true);
		}
		
		// The primary group is added even when no device attribute exists, showing just its title.
		componentsPanel.addComponent(0, grid_y_pos++, primaryDeviceGroup, true);
		
		/*
		 * Secondary Boot Device
		 */
		prop = bootSettings.getAttr(bootSettings.getCPtr(), "boot.secondary.pcie_enable");
		
		// The secondary section is optional and gets the next row of the outer grid only when
		// present.
		if (prop != 0) {
			GridPanel secondaryDeviceGroup = createSecondaryPciePanel();
			componentsPanel.addComponent(0, grid_y_pos++, secondaryDeviceGroup, true);
		}		
	
		// The new components are shown only after the container is revalidated and repainted.
		contentPanel.revalidate();
		contentPanel.repaint();
	}
	
	/**
	 * Sends all real changes in one Tcl command, clears the pending map, and disables Apply; it
	 * returns true whether or not anything was sent.
	 */
	@Override
	protected boolean save() {
		String cmdString = new String();
		
		// Also prunes pendingSettings, so the size checks below count only values that differ from
		// the stored ones.
		hasChanges = hasPendingChanges();
		
		if (hasChanges) {
			// Several changed properties are set in one command with -dict
			if (pendingSettings.size() > 1) {
				// For two entries the command reads "set_property -dict [list a {1} b {2} ] "
				// followed by the project expression.
				cmdString = SET_PROPERTY + "-dict [list ";
				Set openPropEntries = pendingSettings.entrySet();
				Iterator propIter = openPropEntries.iterator();
				
				while (propIter.hasNext()) {
					Map.Entry pairs = (Map.Entry) propIter.next();
					cmdString += pairs.getKey();
					cmdString += OPEN_BRACE;
					cmdString += pairs.getValue();
					cmdString += CLOSE_BRACE;
				}
				cmdString += "] ";
				cmdString += GET_BOOT_SETTINGS;
			
				CommandsProcessor.sharedInstance().execTclCommand(cmdString);
			} else {
				// hasPendingChanges returned true, so at least one entry remains, and with the
				// size not above one there is exactly one for next to return.
				Set openPropEntries = pendingSettings.entrySet();
				Iterator propIter = openPropEntries.iterator();
				Map.Entry pairs = (Map.Entry) propIter.next();
				
				// For boot.pmc.qspi_freq set to 100 this builds "set_property boot.pmc.qspi_freq
				// {100} " followed by the project expression.
				cmdString = SET_PROPERTY + pairs.getKey();
				cmdString += OPEN_BRACE;
				cmdString += pairs.getValue();
				cmdString += CLOSE_BRACE;
				cmdString += GET_BOOT_SETTINGS;
				
				CommandsProcessor.sharedInstance().execTclCommand(cmdString);
			}
			
			// Cleared after the command is sent, so a second save with no new edits sends nothing.
			pendingSettings.clear();
		}
		// Runs whether or not anything was sent, so Apply is disabled after every save.
		disableApplyButton();
		
		return true;
	}
	
	// Drops pending values that equal the current ones and reports whether any real change remains.
	private boolean hasPendingChanges() {
		// A null map, as before any build, gives false without touching bootSettings.
		boolean changed = false;
		
		if (pendingSettings != null) {
			Iterator iterator = pendingSettings.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry pairs = (Map.Entry) iterator.next();
				String attrName = (String) pairs.getKey();
				String newValue = (String) pairs.getValue();
				
				// Each pending value is compared with the attribute as stored now, read again from
				// bootSettings at save time.
				long prop = bootSettings.getAttr(bootSettings.getCPtr(), attrName);
				Attr primaryVal = new Attr(prop);
				
				// A pending value of 100 for an attribute stored as 100 is removed through the
				// iterator, which is the only way to remove during this loop; it then neither
				// counts as a change nor appears in the command.
				if (newValue.equals(primaryVal.getStringVal())) {
					iterator.remove();
					continue;
				}
				
				changed = true;
			}
		}
		
		return changed;
	}
	
	@Override
	protected String getDescription() {
		return "Specify Settings Associated to Boot Devices On Board";
	}
	
	/**
	 * True rebuilds the page, discarding unsaved edits; false keeps the current widgets and
	 * pending values.
	 */
	public void refreshOnShow(boolean refresh) {
		if (refresh) {
			buildContent();
		}
	}
	
	/**
	 * Does nothing; this page builds everything in buildContent.
	 */
	@Override
	protected void configure(SettingsDialog settingsDialog, Project project, PlanAheadTab pinsTab) {
	}
	
	/**
	 * Drops unsaved values and the pending-apply flag, then disables Apply; the widgets keep
	 * whatever they currently show until the next build.
	 */
	@Override
	protected void onCancel() {
		applyPending = false;
		// Guarded because cancel can happen before any build has created the map.
		if (pendingSettings != null) {
			pendingSettings.clear();
		}
		disableApplyButton();
	}

	@Override
	protected HResource getDescriptionResource() {
		String headerResDefaultValue = "Specify various settings associated to Boot Mode";
		return ResourceStrings.SettingsProjectBootMod_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
	}
	
	/**
	 * Mirrors applyPending onto the Apply button; it is not reset here, only read.
	 */
	final void updateApplyButton() {
		if (applyPending) {
			enableApplyButton();
		} else {
			disableApplyButton();
		}
	}

}
