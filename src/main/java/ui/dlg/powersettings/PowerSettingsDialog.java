/*
 * Builds a four-tab power-estimation settings dialog (environment, power supply, switching,
 * output), loads its editors from a PowerDataFactory and sends the user's changes to the power
 * estimation command. Each editor is kept in an array indexed by the ordinal of its enum
 * (ActivityRate, PowerParameter, DefaultSetting, PowerPort, ComponentType) or by voltage index.
 * reloadSettings, validateInputs and buildSettingsList walk the same enums and skip null slots,
 * which are rows that were never built. showDialog reloads every editor before display. onOK first
 * runs validateInputs, which also stores the chosen output, XPE, RPX and SAIF file names in
 * fields, then passes buildSettingsList's changed values and those names to the handler.
 * Background colors follow PowerSource to show where each value came from, and a legend on two
 * tabs explains them.
 */
package ui.dlg.powersettings;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.data.power.ParameterItem;
import ui.data.power.PowerObject;
import ui.data.power.PowerSetting;
import ui.data.power.TypeCmdsTuple;
import ui.data.power.TypeCmdsTupleIterator;
import ui.data.power.VectorTypeCmdsTuple;
import ui.data.power.PowerDataFactory;
import ui.data.power.PowerSource;
import ui.data.power.ConstraintMode;
import ui.data.power.DefaultSetting;
import ui.data.power.PowerParameter;
import ui.data.power.HeatSinkType;
import ui.data.power.ActivityRate;
import ui.data.power.ComponentType;
import ui.data.power.PowerPort;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.report2.OutputFileSelector;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Design;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.LegendLabelPanel;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.LabeledSpinnerPanel;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.FloatRangeSpinner;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.commands.PowerEstimationHandler;
import ui.views.format.PowerFormatter;

/**
 * Owns one PowerDataFactory at a time, set through setSettings. The same instance can be shown
 * again, because showDialog copies the factory's current values back into every editor.
 */
public class PowerSettingsDialog extends AbstractInfoDialog 
{
	/**
	 * Sample text that is measured, never shown, to size the range-label column so that spinner
	 * rows in different groups line up.
	 */
	private static final String RANGE_SAMPLE_TEXT = "[0.000 - 0.000]";
	private static final String WIDTH_SAMPLE_TEXT = "1000Ay";
	private static final String LABEL_SAMPLE_TEXT = "1000Ay";
	/**
	 * The four tab titles are passed to addResourceTab and can be passed back to showDialogOnTab
	 * to choose the tab that opens first.
	 */
	private static final String ENVIRONMENT_TAB_NAME	 		= "Environment";
	private static final String POWER_SUPPLY_TAB_NAME			= "Power Supply";
	private static final String SWITCHING_TAB_NAME = "Switching";
	private static final String OUTPUT_TAB_NAME				= "Output";
	
	/**
	 * Supplies the design, project, top-level frame and command lookup that the dialog reads at
	 * build time and again in onOK.
	 */
	ViewContext2    workspace;
	private PowerDataFactory settings;
	/**
	 * Indexed by ActivityRate ordinal and filled by addInputRow; slots stay null for rates that
	 * get no row.
	 */
	private FloatSpinner[]	inputSpinners;	
	/**
	 * Indexed by PowerParameter ordinal; parameters shown as combo boxes leave their slot null and
	 * use envComboBoxes instead, and reloadSettings relies on that split.
	 */
	FloatSpinner[] envSpinners;	
	private JLabel[] 		envUnitLabels;	
	private HComboBox[]		envComboBoxes;
	/**
	 * Replaced by each rebuildVoltagePanel call, so only the spinners on screen are read by
	 * validation and buildSettingsList.
	 */
	private FloatSpinner[]	voltageSpinners;
	private JPanel 			voltagePanel;
	
	private ResourceCheckBox[] envCheckBoxes;	
	private HLabel[]        envFixedLabels;	
	private ResourceTextField resultsNameField;

	TabbedPane		tabbedPane;
	JPanel				constrainedClocksPanel;
	ConstrainedClocksPanel constrainedClocksSection;
	private HyperlinkButton showConstrainedClocksBox;

	FileChooserField outputFileChooser;
	ResourceRadioButton txtRadio;
	ResourceRadioButton xmlRadio;
	HLabel 				outputFormatLabel;
	ResourceCheckBox		generateOutputFileBox;
	ResourceRadioButton overwriteOption;
	ResourceRadioButton appendOption;
	ResourceCheckBox     xpeCheckBox;
	/**
	 * Set by validateInputs and read by onOK, so validateInputs must run first; appendOutput stays
	 * false unless a valid output file is chosen.
	 */
	private boolean    appendOutput;
	private String  outputFileName;

	FileChooserField xpeFileChooser;
	private String xpeFileName;

	private ResourceCheckBox rpxCheckBox;
	private FileChooserField rpxFileChooser;
	private String rpxFileName;
	
	private ResourceCheckBox voltageIdCheckBox;
	
	FileChooserField saifFileChooser;
	private String saifFileName;
	
	private ResourceCheckBox resetSwitchingCheckBox;	
	HComboBox resetActivityCombo;
	
	private ResourceTextField[] defaultRateFields;
	private ResourceTextField[] envStaticProbFields;
	private ResourceTextField[] envToggleRateFields;
	private ResourceTextField[] outputStaticProbFields;
	private ResourceTextField[] outputToggleRateFields;
	
	/**
	 * Lazily filled cache of per-command activity tuples; reloadSettings clears it so the next
	 * lookup fetches fresh data from the factory.
	 */
	private VectorTypeCmdsTuple activityData;
	
	public PowerSettingsDialog(ViewContext2 workspace, PowerDataFactory powerSettings)
	{
		// getDialogTitle has to be static because it is evaluated as a super() argument, before
		// the instance exists.
		super(workspace.getTopLevelFrame(), getDialogTitle(workspace.getDesign()));
		this.workspace = workspace;	
		
		setSettings(powerSettings);
		
		// Each array is sized by its enum's size() and indexed by ordinal in the row builders, so
		// it must exist before any panel is built.
		this.inputSpinners = new FloatSpinner[ActivityRate.size()];
		this.envSpinners   = new FloatSpinner[PowerParameter.size()];
		this.envUnitLabels = new HLabel[PowerParameter.size()];
		this.envFixedLabels = new HLabel[PowerParameter.size()];
		this.envComboBoxes = new HComboBox[PowerParameter.size()];
		this.envCheckBoxes = new ResourceCheckBox[PowerParameter.size()];
		// Initial size only; rebuildVoltagePanel allocates a new array sized by the current
		// voltage count.
		this.voltageSpinners = new FloatSpinner[powerSettings.getVoltageCount()];
		defaultRateFields = new ResourceTextField[DefaultSetting.size()];
		envStaticProbFields = new ResourceTextField[PowerPort.size()];
		envToggleRateFields = new ResourceTextField[PowerPort.size()];
		outputStaticProbFields = new ResourceTextField[ComponentType.size()];
		outputToggleRateFields = new ResourceTextField[ComponentType.size()];

		setRegressionModeAutoOK(true);

		init();
		
		// The preferred height is scaled for the display and is larger under the look and feel
		// detected by HLookAndFeel; on Linux each choice is 50 units shorter (750 or 670 instead
		// of 800 or 720).
		if (HLookAndFeel.isSyntheticaLNF())
		{
			SwingUtils.setPreferredHeight(this, SwingUtils.scaleSize(HSystem.isLinux() ? 750.0f : 800.0f));
		}
		else
			SwingUtils.setPreferredHeight(this, SwingUtils.scaleSize(HSystem.isLinux() ? 670.0f : 720.0f));
	}
	
	@Override
	public Dimension getMinimumSize()
	{
		// Goes to the older AWT minimumSize() method, which computes the container's minimum size.
		return minimumSize();
	}
	
	private static String getDialogTitle(Design design)
	{
		// The title is the short name of the POWER_ESTIMATION command; isResultNameTaken and the
		// OK tooltip use the same text.
		String title = ActionCommand.POWER_ESTIMATION.getShortName(true);
		return title;
	}
	
	@Override
	protected String getInfoText() 
	{
		// Builds the sentence from two flags. For an implemented, non-synthesized design on part P
		// it reads "Analyze power consumption based on the implemented design and part P.".
		Design design = workspace.getDesign();
		String partName = design.getDevice().getName();
		StringBuilder msg = new StringBuilder();
		msg.append(design.isImplemented() ? "Analyze " : "Estimate ");
		msg.append("power consumption based on the ");
		msg.append(workspace.getDesign().isSynthesized() ? "netlist" : "implemented");
		msg.append(" design and part ").append(partName).append(".");
		return msg.toString();
	}
	
	@Override
	protected HResource getInfoResource()
	{
		Design design = workspace.getDesign();
		String analyze_power = "Analyze power consumption based on the design and part.";
		String estimate_power = "Estimate power consumption based on the design and part.";
		// Chooses the analyze or estimate resource key by the same isImplemented test used in
		// getInfoText.
		return design.isImplemented() ? PaResourceKeysTtoZ.XPowerSettingsDialog_ANALYZE_POWER_CONSUMPTION_BASED_ON
				: PaResourceKeysTtoZ.XPowerSettingsDialog_ESTIMATE_POWER_CONSUMPTION_BASED_ON;
	}
	
	@Override
	protected Component createActionContent() 
	{
		JPanel main = getJPanel();
		
		// The results name field sits above the tabs; validateInputs rejects a blank value, and
		// onOK uses it as the base report name.
		GridPanel topPanel = new GridPanel(false, new Insets(3,3,3,3));
		resultsNameField = topPanel.createTextField(0, 0, "Results name: ", settings.getResultsName(), PaResourceKeysTtoZ.XPowerSettingsDialog_RESULTS_NAME, true, true);
		main.add(topPanel, BorderLayout.NORTH);
		
		String resultsName = "Tabbed Pane";
		tabbedPane = new TabbedPane(1, 1, true, PaResourceKeysTtoZ.XPowerSettingsDialog_TABBED_PANE);
		tabbedPane.setTabShape(0);
		// TabChangeListener gets the dialog itself so it can act on the dialog's components when
		// the tab changes.
		tabbedPane.addChangeListener(new TabChangeListener(this));
		main.add(tabbedPane, BorderLayout.CENTER);
		
		JPanel panel = createDevicePanel();
		String tabName = ENVIRONMENT_TAB_NAME;
		tabbedPane.addResourceTab(tabName, panel, PaResourceKeysTtoZ.XPowerSettingsDialog_ENVIRONMENT);
		
		JPanel powerPanel = createVoltagePanel();
		// The supply tab takes the environment tab's preferred size, so both tabs ask for the same
		// space.
		powerPanel.setPreferredSize(panel.getPreferredSize());
		tabName = POWER_SUPPLY_TAB_NAME;
		tabbedPane.addResourceTab(tabName, powerPanel, PaResourceKeysTtoZ.XPowerSettingsDialog_POWER_SUPPLY);
		
		// The switching tab is already wrapped in its own scroll pane, unlike the output tab.
		HScrollPane switchingPanel = createSwitchingPane();
		tabName = SWITCHING_TAB_NAME;
		tabbedPane.addResourceTab(tabName, switchingPanel, PaResourceKeysTtoZ.XPowerSettingsDialog_SWITCHING);
		
		panel = createOutputPanel();
		tabName = OUTPUT_TAB_NAME;
		tabbedPane.addResourceTab(tabName, panel, PaResourceKeysTtoZ.XPowerSettingsDialog_OUTPUT);

		return main;
	}
	
	private GridPanel createOutputPanel()
	{
		String defaultName = settings.getResultsName();
		
		GridPanel panel = new GridPanel();
		int row = 0;

		xpeFileChooser = new FileChooserField(this, "Choose Output XPE file for power report", "Power Reports", true, PaResourceKeysTtoZ.XPowerSettingsDialog_CHOOSE_OUTPUT_XPE_FILE_FOR_POWER_REPORT, HFileView.getXpeExtensions());
		// The initial XPE path is the project directory plus "power_" plus the results name with
		// an .xpe suffix, joined with the forward-slash separator; results name "r1" gives
		// ".../power_r1.xpe".
		xpeFileChooser.setInitialDirectory(workspace.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "power_" + defaultName + ".xpe");
		xpeCheckBox = panel.createCheckBox(0, row, "Output XPE file: ", false, PaResourceKeysTtoZ.XPowerSettingsDialog_OUTPUT_XPE_FILE, true, false);
		ActionListener xpefileChooserHandler = new EnableActionListener(this);
		xpeCheckBox.addActionListener(xpefileChooserHandler);    
		// The chooser's enabled state is copied from the checkbox once here, which starts
		// unchecked; after that EnableActionListener responds to clicks.
		xpeFileChooser.setEnabled(xpeCheckBox.isSelected());		
		panel.addComponent(1, row++, xpeFileChooser, true);
		
		String defaultDir = workspace.getProject().getDirectoryName();
		// Reports default to the implementation run directory, then the current experiment run
		// directory, and otherwise the project directory; reloadSettings repeats the same
		// fallback.
		if (workspace.getProject().getImplRun() != null)
			defaultDir = workspace.getProject().getImplRun().getRunDir();
		else if (workspace.getProject().getCurrentExperimentRun() != null)
			defaultDir = workspace.getProject().getCurrentExperimentRun().getRunDir();
		
		// OutputFileSelector creates the export, interactive, overwrite and append widgets and the
		// two choosers; this method only lays them out and sets titles, extensions and initial
		// paths.
		OutputFileSelector outputFileSelector = new OutputFileSelector(workspace,true);
		generateOutputFileBox = outputFileSelector.getExportBox();
		rpxCheckBox = outputFileSelector.getInteractiveBox();
		overwriteOption = outputFileSelector.getOverwriteRadio();
		appendOption = outputFileSelector.getAppendRadio();
		
		rpxFileChooser = outputFileSelector.getRpxChooser();
		// Unlike the XPE and output files, the RPX path has no "power_" prefix and starts in the
		// run directory chosen above.
		rpxFileChooser.setInitialDirectory(defaultDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + defaultName + ".rpx");
		rpxFileChooser.setTitle("Choose Output RPX file for power report");
		outputFileChooser = outputFileSelector.getOutputChooser();
		// The allowed extensions match the TXT and XML format radios below.
		outputFileChooser.setExtensions(new String[]{"txt", "xml"});		
		outputFileChooser.setTitle("Choose Output file for power report");
		outputFileChooser.setInitialDirectory(workspace.getProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "power_" + defaultName);

		panel.addComponent(0, row, rpxCheckBox, false);			
		panel.addComponent(1, row++, rpxFileChooser, true);
		panel.addComponent(0, row, generateOutputFileBox, false);			
		panel.addComponent(1, row++, outputFileChooser, true);
		panel.addComponent(1, row, outputFormatLabel = new HLabel("Output file format:", SwingConstants.LEADING, PaResourceKeysTtoZ.XPowerSettingsDialog_OUTPUT_FILE_FORMAT), false);
		// The format label and the two radios start enabled only if the export box is already
		// selected when the panel is built.
		outputFormatLabel.setEnabled(generateOutputFileBox.isSelected());
		
		String resultsName = "Text file (.txt)";
		txtRadio = new ResourceRadioButton("TXT", true, PaResourceKeysTtoZ.XPowerSettingsDialog_TEXT_FILE);
		
		resultsName = "Extensible Markup Language (.xml)";
		xmlRadio = new ResourceRadioButton("XML", false, PaResourceKeysTtoZ.XPowerSettingsDialog_EXTENSIBLE_MARKUP_LANGUAGE);
		// The button group makes TXT and XML mutually exclusive; TXT starts selected.
		ButtonGroup group = new ButtonGroup();
		group.add(txtRadio);
		group.add(xmlRadio);
		txtRadio.setEnabled(generateOutputFileBox.isSelected());
		xmlRadio.setEnabled(generateOutputFileBox.isSelected());
		
		// One FileTypeListener instance listens to both radios and to the export box, so format
		// changes and export toggling reach the same handler.
		FileTypeListener fileTypeListener = new FileTypeListener(this);
		txtRadio.addItemListener(fileTypeListener);
		xmlRadio.addItemListener(fileTypeListener);
		generateOutputFileBox.addItemListener(fileTypeListener);
		

		// Format radios go in columns 2 and 3 of the row under the format label, and
		// overwrite/append go one row lower in the same columns.
		panel.addComponent(2, row, txtRadio, false);			
		panel.addComponent(3, row++, xmlRadio, true);

		panel.addComponent(2, row, overwriteOption, false);			
		panel.addComponent(3, row++, appendOption, true);			
				
		return panel;
		
	}
	
	private HScrollPane createSwitchingPane() 
	{
		JPanel pane = new JPanel(new BorderLayout(0,0));		
		// The longest label text sets a width that is later forced on every label in the activity
		// subpanels, so their input columns line up.
		int alignWidth = new HLabel("Simulation activity file (.vcd): ", PaResourceKeysTtoZ.XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE).getPreferredSize().width;
		
		GridPanel panel = new GridPanel(false, new Insets(5,0,0,0));
		panel.setBorder(SwingUtils.createEmptyBorder(7,7,0,7));
		int row = 0;
		
		GridPanel resetPanel = createResetPanel();
		String resultsName = "Switching activity for reset";
		// Rows top to bottom: reset options, simulation file, default activity, enable-rate table
		// and toggle-rate table, all in the north area; the collapsible constrained-clocks section
		// fills the center.
		panel.addComponent(0, row++, resetPanel, false);
		GridPanel inputPanel = createSimulationSettingsPanel();
		panel.addComponent(0, row++, inputPanel, true);
		resultsName = "Default Activity Settings";
		GridPanel defRatePanel = getBorderedPanel(resultsName);
		defRatePanel.setToolTipText(resultsName);
		int defaultrow =0;
		// Each call stores its text field in defaultRateFields at the setting's ordinal, which
		// reloadSettings, validateInputs and buildSettingsList later read.
		addDefaultRateRow(DefaultSetting.DEFAULT_TOGGLE_RATE, alignWidth, defRatePanel, defaultrow++);
		addDefaultRateRow(DefaultSetting.DEFAULT_PERCENT_HIGH, alignWidth, defRatePanel, defaultrow++);
		
		panel.addComponent(0, row++, defRatePanel, true);
		JPanel outputPanel = createStaticProbabilityPanel(alignWidth);
		JPanel logicpanel = createToggleRatePanel(alignWidth);
		panel.addComponent(0, row++, outputPanel, true);
		panel.addComponent(0, row++, logicpanel, true);
		pane.add(panel, BorderLayout.NORTH);
		constrainedClocksSection = createConstrainedClocksSection();
		pane.add(constrainedClocksSection, BorderLayout.CENTER);
		
		HScrollPane scCtrl = new HScrollPane(pane);
		scCtrl.setBorder(SwingUtils.createEmptyBorder());
		return scCtrl;
	}

	private JPanel createStaticProbabilityPanel(int alignWidth)
	{
		// Holds one row per PowerPort except MAX. Each row has a static-probability input at
		// column 1 and a toggle-rate input at column 4, under the two headers placed here.
		GridPanel panel = getBorderedPanel("Enable Rate Settings");
		int row =0;
		int col =1;
		int rowSpan =2;		
		int colSpan =17;
		int weightx =1;
		
		panel.addComponent(col,row, rowSpan, colSpan, weightx, 1.0, new HLabel("Static Probability",  PaResourceKeysTtoZ.XPowerSettingsDialog_STATIC_PROBABILITY));
		// The "Toggle Rate" header goes in column col+3 (4) to sit above the toggle inputs, which
		// addEnvActivityRows places at labelCol+3 after moving labelCol from 0 to 1.
		panel.createLabel(col+3, row++, "Toggle Rate", PaResourceKeysTtoZ.XPowerSettingsDialog_TOGGLE_RATE);
		// HTML tooltip, so '<' is written as the &lt entity.
		panel.setToolTipText("<html>Toggle rate must be > 0 when static probability is > 0 and &lt 1. " +
				"<br>Similarly, static probability must be 0 or 1 when toggle rate is 0." +
				"<br><br>" +
				"A valid activity rate setting should satisfy the following equation:<br>" +
				"(toggle_rate/200) &lt= static_probability &lt= 1-(toggle_rate/200)" +
				" </html>");
		for(PowerPort port : PowerPort.values()) 
		{		
			int labelCol = 0;
			if (!port.equals(PowerPort.MAX)) 
				addEnvActivityRows(port, alignWidth, panel, labelCol, row++);
		}
		
		return panel;
	}
	
	private JPanel createToggleRatePanel(int alignWidth) 
	{
		// Row order: the OUTPUT component type, a "Logic" heading with its logic types, then a
		// "GTs" heading with its GT types. Rows are taken in ComponentType enum order within each
		// ID range.
		GridPanel panel = getBorderedPanel("Toggle Rate Settings");
		int row =0;
		int col =1;
		int rowSpan =2;		
		int colSpan =17;
		int weightx =1;
		int labelCol = 0;
		
		panel.addComponent(col,row, rowSpan, colSpan, weightx, 1.0, new HLabel("Static Probability",  PaResourceKeysTtoZ.XPowerSettingsDialog_STATIC_PROBABILITY));
		panel.createLabel(col+3, row++, "Toggle Rate", PaResourceKeysTtoZ.XPowerSettingsDialog_TOGGLE_RATE);
		panel.setToolTipText("<html>Toggle rate must be > 0 when static probability is > 0 and &lt 1. " +
				"<br>Similarly, static probability must be 0 or 1 when toggle rate is 0." +
				"<br><br>" +
				"A valid activity rate setting should satisfy the following equation:<br>" +
				"(toggle_rate/200) &lt= static_probability &lt= 1-(toggle_rate/200)" +
				" </html>");
		// Only the OUTPUT row (ID 1) keeps its name without the four-space indent that
		// addOutputActivityRows adds to grouped rows.
		addOutputActivityRows(ComponentType.OUTPUT, alignWidth, panel, labelCol, row++);
		
		HLabel combRate = new HLabel("Logic", PaResourceKeysTtoZ.XPowerSettingsDialog_LOGIC);
		panel.addComponent(labelCol, row++, combRate, false);
		
		// logic component types have IDs 2 to 7
		for(ComponentType activityRate : ComponentType.values()) 
		{
			labelCol = 0;
			if (activityRate.getID() > 1 && activityRate.getID() < 8)
				addOutputActivityRows(activityRate, alignWidth, panel, labelCol, row++);
		}		
		
		HLabel registerRate = new HLabel("GTs", PaResourceKeysTtoZ.XPowerSettingsDialog_GTS);
		
		panel.addComponent(labelCol, row++, registerRate, false);
		
		// GT component types have IDs 8 and 9
		for(ComponentType activityRate : ComponentType.values()) 
		{
			labelCol = 0;
			if (activityRate.getID() >= 8 && activityRate.getID() <= 9)
				addOutputActivityRows(activityRate, alignWidth, panel, labelCol, row++);
		}		

		return panel;
	
	}
	
	private void addDefaultRateRow(DefaultSetting setting, int alignWidth, GridPanel panel, int row)
	{
		// A default row puts its label in column 0 and its single input in column 1; the range and
		// the float or whole-number display come from the DefaultSetting constant.
		this.addActivityRow(setting.getName(), setting.getResource(), setting.ordinal(), setting.getMinValue(), setting.getMaxValue(), setting.isDisplayFloatFormat(), alignWidth, panel, row, defaultRateFields);
	}
	
	private void addEnvActivityRows(PowerPort port, int alignWidth, GridPanel panel, int labelCol, int row)
	{
		// Static probability uses the range getMinValue() to getScale() and toggle rate uses
		// getOffset() to getMaxValue(); validateInputs checks the same bounds for ports.
		String displayName = port.getDisplayName();
		HResource resource = port.getResource();
		int index = port.ordinal();
		// labelCol is read and then incremented, so the label goes in the given column and the
		// static input goes one column to the right.
		int ip = labelCol++;
		JLabel label = panel.createLabel(ip, row, displayName + ":", resource, false);
		SwingUtils.setPreferredWidth(label, alignWidth);

		String tooltip = null;
		if (resource != null)
			tooltip = HResourceUtils.getDescription(resource.getDescription()) + " (Static Probability)";
		// invert(false) and invert(true) give the float-display flags for the static and toggle
		// fields.
		this.addActivityInput(displayName + " (Static Probability)", resource, index, port.getMinValue(), port.getScale(), port.invert(false), panel, labelCol, row, tooltip, envStaticProbFields);
		
		if (resource != null)
			tooltip = HResourceUtils.getDescription(resource.getDescription()) + " (Toggle Rate)";
		// The toggle field gets a null resource, so without a computed tooltip addActivityInput
		// falls back to the field's own name as tooltip.
		this.addActivityInput(displayName + " (Toggle Rate)", null, index, port.getOffset(), port.getMaxValue(), port.invert(true), panel, labelCol+3, row, tooltip, envToggleRateFields);
	}
	
	private void addOutputActivityRows(ComponentType activityRate, int alignWidth, GridPanel panel, int labelCol, int row)
	{
		String displayName = activityRate.getDisplayName();
		// Every type except ID 1 is indented by four spaces, so it appears under the Logic or GTs
		// heading; the indent is also part of the field name and its fallback tooltip.
		if(activityRate.getID()!=1){
			displayName = "    "+displayName;
		}
		HResource resource = activityRate.getResource();
		int index = activityRate.ordinal();
		int ip = labelCol++;
		JLabel label = panel.createLabel(ip, row, displayName + ":", resource, false);
		SwingUtils.setPreferredWidth(label, alignWidth);

		String tooltip = null;
		if (resource != null)
			tooltip = HResourceUtils.getDescription(resource.getDescription()) + " (Static Probability)";
		// ComponentType bounds: static probability from getLowerBound() to getUpperBound(), toggle
		// rate from getBaseline() to getPercentMax(); validateInputs checks the same pairs.
		this.addActivityInput(displayName + " (Static Probability)", resource, index, activityRate.getLowerBound(), activityRate.getUpperBound(), activityRate.invert(false), panel, labelCol, row, tooltip, outputStaticProbFields);
		
		if (resource != null)
			tooltip = HResourceUtils.getDescription(resource.getDescription()) + " (Toggle Rate)";
		this.addActivityInput(displayName + " (Toggle Rate)", null, index, activityRate.getBaseline(), activityRate.getPercentMax(), activityRate.invert(true), panel, labelCol+3, row, tooltip, outputToggleRateFields);
	}

	private void addActivityRow(String rateName, HResource resource, int index,
			float minValue, float maxValue, boolean isFloat, int alignWidth,
			GridPanel panel, int row, ResourceTextField[] fields) 
	{
		int ip = 0;
		// Default rows always place their label in column 0 and their input in column 1.
		JLabel label = panel.createLabel(ip, row, rateName + ":", resource, false);
		
		SwingUtils.setPreferredWidth(label, alignWidth);
		this.addActivityInput(rateName, resource, index, minValue, maxValue, isFloat, panel, 1, row, null, fields);
	}
	
	/**
	 * Creates one editable text field, stores it in fields[index] and adds it with a range label
	 * at (col, row), plus an empty label in col+1. The caller's array decides which later pass
	 * reads the field.
	 */
	private void addActivityInput(String rateName, HResource resource, int index, float minValue,
			float maxValue, boolean isFloat, GridPanel panel, int col, int row, String tooltip, ResourceTextField[] fields) 
	{   
		ResourceTextField valueText = new ResourceTextField("", resource); 
		valueText.setEditable(true);
		valueText.setName(rateName);
		// A non-empty computed tooltip wins; with no resource and no tooltip, the field's name
		// becomes its tooltip.
		if (Strings.isValid(tooltip))
			valueText.setToolTipText(tooltip);
		else if (resource == null && tooltip == null && Strings.isValid(rateName))
			valueText.setToolTipText(rateName);
		// The input mask allows only digits and '.', so minus signs, exponents and commas cannot
		// be typed; parsing in validation still catches text such as "1.2.3".
		valueText.setMaskWithRefresh("0123456789.", true);
		valueText.setHorizontalAlignment(SwingConstants.TRAILING);	
		fields[index] = valueText;
		String minValue2;
		String maxValue2;
		// Float ranges are printed with String.valueOf, so bounds 0 and 1 show as "0.0" and "1.0";
		// otherwise they go through NumberUtils.createFormat(0).
		if (isFloat) 
		{
			minValue2 = String.valueOf(minValue);
			maxValue2 = String.valueOf(maxValue);
		} 
		else 
		{
			NumberFormat nf = NumberUtils.createFormat(0);
			minValue2 = nf.format(minValue);
			maxValue2 = nf.format(maxValue);
		}

		LabeledSpinnerPanel labelPan 
			= new LabeledSpinnerPanel(valueText, minValue2, maxValue2, resource);
		panel.addComponent(col, row, labelPan, false);		
		col++;
		String resultsName = "";
		panel.createLabel(col, row, resultsName, (HResource)null , true);	
	
	}
	
	private GridPanel createResetPanel()
	{
		GridPanel panel = new GridPanel(false);
		
		resetSwitchingCheckBox = panel.createCheckBox(0, 0, "Reset switching activity before report power", false, PaResourceKeysTtoZ.XPowerSettingsDialog_RESET_SWITCHING_ACTIVITY_BEFORE_REPORT, true, true);
		// The combo lists ConstraintMode display names in enum order; buildSettingsList maps the
		// chosen text back with ConstraintMode.fromDisplayName.
		String[] options = new String[ConstraintMode.values().length];
		for(int i = 0; i < ConstraintMode.values().length; i++) 
		{
			options[i] = ConstraintMode.values()[i].getDisplayName();
		}
		
		resetActivityCombo = panel.createStringComboBox(0, 1, "Switching Activity for Resets: ", PaResourceKeysTtoZ.XPowerSettingsDialog_SWITCHING_ACTIVITY_FOR_RESETS, options, false, true);
		return panel;
	}
	
	private GridPanel createSimulationSettingsPanel()
	{
		GridPanel panel = getBorderedPanel("Simulation Settings");
		int row = 0;
		
		saifFileChooser = new FileChooserField(this, "Choose input simulation activity file (saif) for power report", "Simulation Activity Files", false, PaResourceKeysTtoZ.XPowerSettingsDialog_CHOOSE_INPUT_SIMULATION_ACTIVITY_FILE, HFileView.getSaifExtensions());
		JLabel activityLabel = panel.createLabel(0, row, "Simulation activity file (.saif): ", PaResourceKeysTtoZ.XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE_SAIF);
		panel.addComponent(1, row, saifFileChooser, true);
		activityLabel.setLabelFor(saifFileChooser);
		// DefaultPowerListener receives the dialog and is notified when the SAIF path changes;
		// reloadSettings leaves the reset combo alone while a SAIF path is present.
		saifFileChooser.setChangeListener(new DefaultPowerListener(this));
	
		return panel;
	}
	
	private ConstrainedClocksPanel createConstrainedClocksSection()
	{
		JPanel pane = new JPanel(new BorderLayout());
		pane.setBorder(SwingUtils.createEmptyBorder(0, 7, 7, 7));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		// ms_tipUseCaption is a static field, so the value set here stays in place after this
		// method returns, for every later reader.
		HResourceUtils.ms_tipUseCaption = "Show constrained clock and period information";
		showConstrainedClocksBox = new HyperlinkButton("Show Constrained Clocks", PaResourceKeysTtoZ.XPowerSettingsDialog_SHOW_CONSTRAINED_CLOCKS);
		buttonPanel.add(showConstrainedClocksBox);
		pane.add(buttonPanel, BorderLayout.NORTH);
		constrainedClocksPanel = new HPanel(new BorderLayout());
		constrainedClocksPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 7, 0));
		pane.add(constrainedClocksPanel, BorderLayout.CENTER);

		String resultsName = "Constrained Clocks";
		// The wrapper is given the inner constrainedClocksPanel as its content and starts
		// collapsed, so only the hyperlink row shows at first.
		ConstrainedClocksPanel cpane = new ConstrainedClocksPanel(this, "Constrained Clocks", constrainedClocksPanel, PaResourceKeysTtoZ.XPowerSettingsDialog_CONSTRAINED_CLOCKS);
		cpane.setCollapsed(true);

		return cpane;
	}
	
	private JPanel createDevicePanel()
	{
		JPanel jp1 = new JPanel(new BorderLayout(3, 3));
		jp1.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
		
		GridPanel jp2 = new GridPanel(false, new Insets(3, 0, 3, 3));
		int ip = 0;
		// Device rows come from the factory in its order; each row type is chosen in
		// createSettingsGroup.
		ArrayList settingsLst = settings.getDeviceSettings();
		GridPanel deviceGroup = createSettingsGroup(settingsLst, "Device Settings");
		// The voltage ID box goes one row below the device settings. It is created after that
		// group so isVoltageIdAllowed can read the device grade and process type combos the group
		// just built.
		voltageIdCheckBox = deviceGroup.createCheckBox(0, settingsLst.size() + 1, "Voltage ID used", settings.isVoltageIdUsed(), PaResourceKeysTtoZ.XPowerSettingsDialog_VOLTAGE_ID_USED, isVoltageIdAllowed(), false);
		voltageIdCheckBox.setVisible(settings.isVoltageIdVisible());
		
		jp2.addComponent(0, ip++, deviceGroup, true);
		settingsLst = new ArrayList();
		// Environment row order is fixed here; LOAD is an ActivityRate and goes through
		// addInputRow, while the rest are PowerParameters shown as combos or spinners.
		settingsLst.add(ActivityRate.LOAD);
		settingsLst.add(PowerParameter.JUNCTION_TEMP);
		settingsLst.add(PowerParameter.AMBIENT_TEMP);
		settingsLst.add(PowerParameter.THETA_JA);
		settingsLst.add(PowerParameter.AIRFLOW);
		settingsLst.add(PowerParameter.HEAT_SINK);
		settingsLst.add(PowerParameter.THETA_SA);
		settingsLst.add(PowerParameter.BOARD_TYPE);
		settingsLst.add(PowerParameter.BOARD_LAYERS);
		settingsLst.add(PowerParameter.THETA_JB);
		settingsLst.add(PowerParameter.BOARD_TEMP);
		deviceGroup = createSettingsGroup(settingsLst, "Environment Settings");
		jp2.addComponent(0, ip++, deviceGroup, true);
		// The source-color legend is pinned under the scrolling settings so it stays visible.
		JPanel jp3 = createLegendPanel();
		
		HScrollPane scCtrl = new HScrollPane(jp2);
		scCtrl.getViewport().setOpaque(false);
		scCtrl.setBorder(SwingUtils.createEmptyBorder());
		jp1.add(scCtrl, BorderLayout.CENTER);
		jp1.add(jp3, BorderLayout.SOUTH);
		return jp1;
	}
	
	private boolean isVoltageIdAllowed()
	{
		// Allowed only when the device grade combo shows "Commercial" and the process type combo
		// shows "Maximum", both ignoring case. A missing grade combo counts as not commercial, and
		// a missing process combo returns false.
		boolean grade_commerical = false;
		PowerParameter dg = PowerParameter.DEVICE_GRADE;
		HComboBox jb = envComboBoxes[dg.ordinal()];
		if (jb != null && ((String)jb.getSelectedItem()).equalsIgnoreCase("Commercial"))
			grade_commerical = true;
		
		PowerParameter pt = PowerParameter.PROCESS_TYPE;
		boolean process_max = false;
		jb = envComboBoxes[pt.ordinal()];
		if (jb != null)
		{
			String pval = (String)jb.getSelectedItem();
			process_max = grade_commerical && pval.equalsIgnoreCase("Maximum");
			return process_max;
		}
		
		return false;
	}
	
	private JPanel createVoltagePanel() 
	{
		// voltagePanel is kept in a field so rebuildVoltagePanel can clear and refill it whenever
		// settings are reloaded.
		voltagePanel = new JPanel(new BorderLayout(3, 3));    
		voltagePanel.setBorder(SwingUtils.createEmptyBorder(9, 7, 7, 7)); 
		rebuildVoltagePanel();
		return voltagePanel;
	}
	
	private void rebuildVoltagePanel()
	{
		// Clearing first lets this run again from reloadSettings without stacking duplicate rows;
		// voltageSpinners is likewise reallocated below.
		voltagePanel.removeAll();
		// Factory updates stay off while voltage data is read and are turned back on before the
		// legend is added; buildSettingsList uses the same bracket.
		settings.setUpdatesEnabled(false);
		int ip = 0;
		
		GridPanel jp2 = getGridPanel();
		int totalVoltages = settings.getVoltageCount();
		voltageSpinners = new FloatSpinner[totalVoltages];
		// With no voltages, a centered "Information is not available." message replaces the
		// spinner list.
		if (totalVoltages == 0)
		{
			JLabel emptyLabel = jp2.createLabel(0, ip, "Information is not available.", PaResourceKeysTtoZ.XPowerSettingsDialog_INFORMATION_NOT_AVAILABLE, true);
			
			emptyLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			emptyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		else
		{
			// The text field, sample label, clock-frequency unit and range sample are measured
			// only to get the column widths shared by every voltage row.
			ResourceTextField resultsName = new ResourceTextField(WIDTH_SAMPLE_TEXT, PaResourceKeysTtoZ.XPowerSettingsDialog_1000AY);
			Dimension width = resultsName.getPreferredSize();
			HLabel titleLabel = new HLabel("VVVVVVVVV: ", PaResourceKeysTtoZ.XPowerSettingsDialog_VVVVVVVVV);
			Dimension maxSize = titleLabel.getPreferredSize();
			titleLabel = new HLabel(settings.getActivityRateUnit(ActivityRate.CLK_FREQ_RATE.getID()), (HResource)null);
			Dimension unitSize = titleLabel.getPreferredSize(); 

			String rangeSample = RANGE_SAMPLE_TEXT;
			titleLabel = new HLabel(rangeSample, (HResource)null);
			Dimension rangeSize = titleLabel.getPreferredSize(); 			
			// The loop header advances ip and the body advances i, so each voltage takes its own
			// grid row with ip equal to i.
			for(int i = 0; i < totalVoltages; ip++) 
			{
				String rateName = settings.getVoltageName(i);
				float origValue = settings.getVoltage(i, false);
				String declUnit = settings.getVoltageUnit(false);
				
				JLabel jb = jp2.createLabel(0, ip, rateName + ": ", (HResource)null, false);
				float minValue = settings.getVoltageMin(i);
				float maxValue = settings.getVoltageMax(i);
				
				//if value is < min or > max, then reset to min or max
				float origValue2 = origValue < minValue ? minValue : origValue;
				// The stored voltage is clamped into [min, max]; with min 0.95, max 1.0 and stored
				// 1.05, the spinner starts at 1.0.
				origValue2 = origValue2 > maxValue ? maxValue : origValue2;
				
				boolean lowPrecision = settings.usesFineVoltageSteps();
				// When usesFineVoltageSteps() is true the spinner steps by 0.001 and shows three
				// decimals; otherwise it steps by 1.0 with the default editor.
				float step = lowPrecision ? 0.001f : 1.0f;
			
				FloatRangeSpinner spinner = new FloatRangeSpinner(origValue2, minValue, maxValue, step, declUnit, (HResource)null);
				FloatSpinner ns = spinner.getFloatModel();
				if (lowPrecision)
				{
		        	JSpinner.NumberEditor converter = new JSpinner.NumberEditor(ns, "0.000");
		        	ns.setEditor(converter);
				}
				voltageSpinners[i] = ns;
				int index = settings.getVoltageSource(i, false);
				setComponentColor(ns, index);
				// The listener is given the clamped start value, not the raw stored one, as its
				// baseline.
				ns.addChangeListener(createSpinnerListener(origValue2, ns, index));
				jb.setLabelFor(ns);
				NumberFormat nf = PowerFormatter.createVoltageFormat(lowPrecision);
				spinner.setRangeLabel(nf.format(minValue), nf.format(maxValue));
				spinner.setWidths(width.width + 10, unitSize.width, rangeSize.width);
				jp2.addComponent(1, ip, spinner, false);
				
				i++;
			}
		}
		
		HScrollPane scCtrl = new HScrollPane(jp2);
		scCtrl.getViewport().setOpaque(false);
		scCtrl.setBorder(SwingUtils.createTitledBorder("Settings"));
		voltagePanel.add(scCtrl, BorderLayout.CENTER);

		settings.setUpdatesEnabled(true);
		JPanel jp3 = createLegendPanel();
		voltagePanel.add(jp3, BorderLayout.SOUTH);
	}
	
	private ChangeListener createSpinnerListener(float origValue2, FloatSpinner ns, int index)
	{
		// Voltage, activity-rate and environment spinners all get their listener here, built from
		// the dialog, the spinner's starting value and its PowerSource index.
		return new SpinnerChangeListener(this, origValue2, ns, index);
	}
	
	final void updateAmbientEnabled(boolean enable)
	{
		// The ambient spinner stays enabled when enable is false or the junction spinner still
		// equals the stored junction temperature; it is disabled only when enable is true and the
		// junction value has been edited.
		int paramid = PowerParameter.JUNCTION_TEMP.getID();
		float origValue2 = settings.getParameterValue(paramid, false);
		FloatSpinner spinnerJT=envSpinners[paramid];
		paramid = PowerParameter.AMBIENT_TEMP.getID();
		FloatSpinner spinnerAT=envSpinners[paramid];
		if (!enable || !isSpinnerChanged(origValue2, spinnerJT))
			spinnerAT.setEnabled(true);
		else
			spinnerAT.setEnabled(false);
	}

	final void setComponentColor(JComponent comp, int sourceidx) 
	{
		PowerSource source = PowerSource.fromId(sourceidx);
		if (comp instanceof HComboBox)
		{
			HComboBox cbox = (HComboBox)comp;
			// Combo boxes take a white default background together with the source color; any
			// other component is made opaque so that Swing paints the colored background.
			cbox.setDefaultBackground(Color.white, source.getColor());
		}
		else
		{
			comp.setOpaque(true);
			comp.setBackground(source.getColor());
		}
	}
	
	private GridPanel createInputPanel(ArrayList settingsLst, String sectionName) 
	{
		GridPanel panel = getBorderedPanel(sectionName);
		int ip = 0;

		ResourceTextField nameLabel = new ResourceTextField(LABEL_SAMPLE_TEXT, PaResourceKeysTtoZ.XPowerSettingsDialog_1000AY);
		// Name and title widths come from sample text plus 10 and 15 pixels of padding, so rows
		// built from different lists stay aligned.
		Dimension nameDim = new Dimension(nameLabel.getPreferredSize().width + 10, nameLabel.getPreferredSize().height);
		JLabel titlePanel = new HLabel(settings.getActivityRateName(ActivityRate.ENABLE_PROB_RATE.getID()) + ": ", (HResource)null);
		
		Dimension titlePanelDim = new Dimension(titlePanel.getPreferredSize().width + 15, titlePanel.getPreferredSize().height);
		titlePanel = new HLabel(settings.getActivityRateUnit(ActivityRate.CLK_FREQ_RATE.getID()), (HResource)null); 
		Dimension unitSize = titlePanel.getPreferredSize();
		
		for(Iterator rateIterator = settingsLst.iterator(); rateIterator.hasNext();) 
		{
			ActivityRate ar = (ActivityRate)rateIterator.next();
			ip = addInputRow(panel, ip, nameDim, titlePanelDim, unitSize, ar);
		}
		
		return panel;
	}

	private int addInputRow(GridPanel panel, int ip, Dimension width, Dimension titlePanelDim, Dimension unitSize, ActivityRate rate) 
	{
		// The label is fixed to the shared title width so spinners in different groups start at
		// the same x position.
		JLabel jb = panel.createLabel(0, ip, settings.getActivityRateName(rate.getID()) + ": ", rate.getResource(), false);
		SwingUtils.setPreferredWidth(jb, titlePanelDim.width);
		
	
		HLabel titlePanel = new HLabel(RANGE_SAMPLE_TEXT, (HResource)null);
		Dimension rangeSize = titlePanel.getPreferredSize(); 			
		
		String declUnit = settings.getActivityRateUnit(rate.getID());
		int i = rate.getID();
		FloatSpinner ns;
		// A rate with a unit steps by 1.0; a unitless rate steps by 0.01 and gets a "0.00" editor,
		// so 0.50 steps to 0.51.
		float step = Strings.isValid(declUnit) ? 1.0f : 0.01f;
		float minValue = settings.getActivityRateMin(i);
		float maxValue = settings.getActivityRateMax(i);
		
		float origValue = settings.getActivityRate(i);
		FloatRangeSpinner spinner = new FloatRangeSpinner(origValue, minValue, 
				maxValue, step, declUnit, rate.getResource());

		ns = spinner.getFloatModel();
		if (!Strings.isValid(declUnit))
		{
        	JSpinner.NumberEditor converter = new JSpinner.NumberEditor(ns, "0.00");
        	ns.setEditor(converter);
		}
		
	    // The text field gets a HALF_UP DecimalFormat, so typed values with more digits than the
	    // format shows are rounded half up instead of to even.
	    DecimalFormat numberFormat = new DecimalFormat();
	    numberFormat.setRoundingMode(RoundingMode.HALF_UP);
	    NumberFormatter textFormatter = new NumberFormatter(numberFormat);       
	    DefaultFormatterFactory factory = new DefaultFormatterFactory(textFormatter);
	    ns.getTextField().setFormatterFactory(factory); 			
		
		int index = settings.getActivityRateSource(i);
		// The source color goes on the spinner's text field here, but reloadSettings colors the
		// spinner itself.
		setComponentColor(ns.getTextField(), index);

		ns.addChangeListener(createSpinnerListener(origValue, ns, index));
		jb.setLabelFor(ns);
		// Stored by ordinal although the settings are read by getID(); reloadSettings and
		// buildSettingsList read the same ordinal slot.
		inputSpinners[rate.ordinal()] = ns;
		NumberFormat nf = NumberUtils.createFormat(0);
		// The clock frequency row shows only its minimum; other rates show a min–max range.
		if (rate == ActivityRate.CLK_FREQ_RATE)
			spinner.setSingleValueLabel(nf.format(minValue));
		else
			spinner.setRangeLabel(nf.format(minValue), nf.format(maxValue));
		spinner.setWidths(width.width, unitSize.width, rangeSize.width);

		panel.addComponent(1, ip, spinner, false);
		
		return ip;
	}
	
	private GridPanel createSettingsGroup(ArrayList settingsLst, String sectionName) 
	{
		GridPanel panel = getBorderedPanel(sectionName);
		int ip = 0;
		
		ResourceTextField nameLabel = new ResourceTextField(
				settings.getParameterText(PowerParameter.BOARD_LAYERS.getID(), false), (HResource)null);
		// Column widths come from the board layers text, the junction temperature label with a
		// placeholder icon, the theta SA unit and the range sample, plus fixed padding.
		Dimension nameDim = new Dimension(nameLabel.getPreferredSize().width + 20, nameLabel.getPreferredSize().height);
		JLabel titlePanel = new HLabel(PowerParameter.JUNCTION_TEMP.getName() + ": ", HIcon.DUMMY.getIcon(), SwingConstants.LEFT, (HResource)null);
		Dimension titlePanelDim = new Dimension(titlePanel.getPreferredSize().width + 15, titlePanel.getPreferredSize().height);

		titlePanel = new HLabel(settings.getParameterUnit(PowerParameter.THETA_SA.getID()), (HResource)null);
		Dimension unitSize = titlePanel.getPreferredSize(); 
		titlePanel = new HLabel(RANGE_SAMPLE_TEXT, (HResource)null);
		Dimension rangeSize = titlePanel.getPreferredSize(); 
		
		for(Iterator itemIterator = settingsLst.iterator(); itemIterator.hasNext();) 
		{
			ParameterItem envCat = (ParameterItem)itemIterator.next();
			// ActivityRate items get spinner rows; PowerParameters the factory reports as choice
			// parameters get combos; every other parameter gets a spinner row.
			if (envCat instanceof ActivityRate)
			{
				ActivityRate ar = (ActivityRate)envCat;
				addInputRow(panel, ip++, nameDim, titlePanelDim, unitSize, ar);
			}
			else if (settings.isChoiceParameter(envCat.getID()))
			{
				addEnvComboRow(panel, ip++, nameDim, titlePanelDim, unitSize, rangeSize, (PowerParameter)envCat);
			}
			else
			{
				addEnvRow(panel, ip++, nameDim, titlePanelDim, unitSize, rangeSize, (PowerParameter)envCat);
			}
		}
		// Runs after every group and reads the device grade combo, so the first group built must
		// already contain DEVICE_GRADE.
		updateTempRanges();
	
		return panel;
	}
	
	private JPanel createLegendPanel() 
	{
		// The legend shows three sources in this order: user, calculated, default.
		ArrayList cats = new ArrayList();
		cats.add(PowerSource.USER);
		cats.add(PowerSource.CALCULATED);
		cats.add(PowerSource.DEFAULT);
		JPanel summaryPanel = buildLegend(cats);
		return summaryPanel;
	}
	
	private JPanel buildLegend(ArrayList legendLibrary)
	{
		JPanel summaryPanel = new HPanel(new BorderLayout());
		TitledBorder2 border = new TitledBorder2("Legend");
		summaryPanel.setBorder(border);
		ToolBar tb = new ToolBar("power_settings_legend", null, workspace);
		tb.setOpaque(false);
		tb.setPaintBackground(false);
		tb.setBorder(null);
		CommandBar cb = tb.getBar(0);
		PowerSource source;
		// The update clause runs after the body, so each label is built from the source just read;
		// the loop adds one legend label per entry.
		for(Iterator i = legendLibrary.iterator(); i.hasNext(); cb.add(LegendLabelPanel.createLegendLabel(source.getName(), source.getColor(), source.getResource())))
			source = (PowerSource)i.next();

		summaryPanel.add(tb);
		return summaryPanel;
	}
	
	void setEnvEnabled(PowerParameter param, boolean enable)
	{
		// Parameters without a spinner, such as combo rows, are left alone.
		FloatSpinner spinner = envSpinners[param.ordinal()];
		HLabel label = envFixedLabels[param.ordinal()];
		if (spinner != null)
		{
			// Junction temperature and theta JA switch between an editable spinner and a read-only
			// label; other parameters only have their spinner enabled or disabled.
			if (label != null && (param == PowerParameter.JUNCTION_TEMP || param == PowerParameter.THETA_JA))
			{
				spinner.setEnabled(enable);
				spinner.setVisible(enable);
				label.setVisible(!enable);
			}
			else
				spinner.setEnabled(enable);
		}
	}
	
	private void addEnvRow(GridPanel panel, int ip, Dimension nameDim, Dimension titlePanelDim, Dimension labelDim, Dimension rangeDim, PowerParameter component) 
	{
		String title = component.getName() + ":";
		boolean collapsed = false;
		// Junction temperature and theta JA get a checkbox instead of a plain label. It starts in
		// the factory's auto state, and CheckBoxActionListener handles its clicks.
		if (component == PowerParameter.JUNCTION_TEMP || component == PowerParameter.THETA_JA)
		{
			collapsed = isAutoTemp(component);
			ResourceCheckBox checkBox = panel.createCheckBox(0, ip, title, collapsed, component.getResource(), true, false);
			ActionListener listener = new CheckBoxActionListener(this, component, checkBox);
			checkBox.addActionListener(listener);
			SwingUtils.setPreferredWidth(checkBox, titlePanelDim.width);
			envCheckBoxes[component.ordinal()] = checkBox;
		}
		else
		{
			JLabel label = panel.createLabel(0, ip, title, component.getResource(), false);
			SwingUtils.setPreferredWidth(label, titlePanelDim.width);
		}
		
		String unit = settings.getParameterUnit(component.getID());
		float origValue = settings.getParameterValue(component.getID(), false);
		float minValue = settings.getParameterMin(component.getID());
		float maxValue = settings.getParameterMax(component.getID());

		FloatRangeSpinner ns;
		HLabel fixedLabel = new HLabel((HResource)null);
		// junction and ambient temperature ranges are set later from the device grade
		if (component == PowerParameter.JUNCTION_TEMP || component == PowerParameter.AMBIENT_TEMP)
			ns = panel.createSpinnerWithMetricsAndRange(1, ip, origValue, unit, component.getResource(), false);
		else
			ns = panel.createSpinnerWithMetricsAndRange(1, ip, origValue, minValue, maxValue, unit, component.getResource(), false);
		
		ns.setWidths(nameDim.width, labelDim.width, rangeDim.width);
		FloatSpinner spinner = ns.getFloatModel();
		// Stored by ordinal; setEnvEnabled, validateInputs and buildSettingsList read envSpinners
		// the same way.
		envSpinners[component.ordinal()] = spinner;

		if (component == PowerParameter.JUNCTION_TEMP || component == PowerParameter.THETA_JA)
		{
			// The fixed label shows the stored value as plain text and starts hidden;
			// setEnvEnabled shows it in place of the spinner.
			fixedLabel = ns.createLabel(0,0, String.valueOf(origValue), component.getResource(), false);
			fixedLabel.setHorizontalAlignment(HLabel.RIGHT);
			fixedLabel.setVisible(false);
			SwingUtils.setPreferredWidth(fixedLabel, nameDim.width);
		}
		
		// Every spinner row stores a label here, an empty one for parameters without a fixed
		// label, so a null slot always means the parameter was built as a combo or not at all.
		envFixedLabels[component.ordinal()] = fixedLabel;

		int index = settings.getParameterSource(component.getID(), false);
		setComponentColor(spinner, index);
		spinner.addChangeListener(createSpinnerListener(origValue, spinner, index));
		// The spinner's range label is kept so updateSpinnerRange can rewrite it when the
		// grade-based bounds change.
		envUnitLabels[component.ordinal()] = ns.getRangeLabel();

		if (component == PowerParameter.JUNCTION_TEMP 
				|| component == PowerParameter.THETA_JA
				|| component == PowerParameter.THETA_JB
				|| component == PowerParameter.THETA_SA
				|| component == PowerParameter.BOARD_TEMP)
		{
			// collapsed is only set for junction temperature and theta JA, so theta JB, theta SA
			// and board temperature always start disabled, and the other two start enabled only
			// when their auto flag is on.
			setEnvEnabled(component, collapsed);
		}
	}
	
	private boolean isAutoTemp(PowerParameter component)
	{
		// Reads the factory's auto flag for junction temperature or theta JA; any other parameter
		// returns false.
		if (component == PowerParameter.JUNCTION_TEMP)
			return settings.isJunctionTempAuto(false);
		else if (component == PowerParameter.THETA_JA)
			return settings.isThetaJaAuto(false);
		return false;
	}
	
	private void addEnvComboRow(GridPanel panel, int ip, Dimension nameDim, Dimension titleDim, Dimension labelDim, Dimension rangeDim, PowerParameter component) 
	{
		String title = component.getName() + ":";
		String unit = settings.getParameterUnit(component.getID());
		String origValue = settings.getParameterText(component.getID(), false);
		StringVector options = new StringVector();
		// The factory fills the StringVector with the parameter's options, which are then copied
		// into a Vector for the combo model.
		settings.getParameterOptions(options, component.getID());
		
		JLabel jb = panel.createLabel(0, ip, title, component.getResource(), false);
		SwingUtils.setPreferredWidth(jb, titleDim.width);

		Iterator i = options.createIter();
		Vector optionVector = new Vector(options.size());
		while (i.hasNext())
			optionVector.add((String)i.next());
		HComboBox combo = new HComboBox(optionVector, component.getResource());
		// The stored text is selected as given; text not among the options leaves the combo's own
		// selection.
		combo.setSelectedItem(origValue);
		DeviceInfo2 devInfo = workspace.getProject().getPart();
		// The device grade combo is disabled when the project's part belongs to a family whose
		// name contains the given family text.
		if (devInfo != null && devInfo.findFamily() != null && 
				 devInfo.findFamily().toString().contains("UltraScale") &&
				 (component.getID() == PowerParameter.DEVICE_GRADE.getID()) )
			combo.setEnabled(false);

		LabeledSpinnerPanel rangePanel = new LabeledSpinnerPanel(combo, unit, component.getResource());
		
		rangePanel.setComponentAndTitleWidths(nameDim.width, labelDim.width);
		
		int index = settings.getParameterSource(component.getID(), false);
		setComponentColor(combo, index);
		// The listener gets the original text and source index so it can compare later selections
		// with the loaded value.
		combo.addItemListener(new ComboItemListener(this, component, combo, origValue, index));
		envComboBoxes[component.ordinal()] = combo;
		panel.addComponent(1, ip, rangePanel, false);
		jb.setLabelFor(combo);
		panel.createLabel(2, ip, "", (HResource)null, true);

	}
	
	private void reloadSettings()
	{
		// Every editor is refilled from the factory in this order: name and RPX path, voltage ID
		// box, activity spinners, environment editors, reset combo, default rates, port and
		// component rates, then voltages.
		resultsNameField.setText(settings.getResultsName());
		String prjdir = workspace.getProject().getDirectoryName();
		if (workspace.getProject().getImplRun() != null)
			prjdir = workspace.getProject().getImplRun().getRunDir();
		else if (workspace.getProject().getCurrentExperimentRun() != null)
			prjdir = workspace.getProject().getCurrentExperimentRun().getRunDir();
		
		rpxFileChooser.setInitialDirectory(prjdir + HFileUtils.LINUX_FILE_SEPARATOR_STR + settings.getResultsName() + ".rpx");
		// Dropping the cache makes the first lookup below fetch fresh activity data.
		activityData = null;
		updateVoltageIdBox();
		float origValue2;
		
		for(ActivityRate param : ActivityRate.values())
		{
			if (param != ActivityRate.MAX)
			{
				FloatSpinner spinner = inputSpinners[param.ordinal()];
				if (spinner != null)
				{
					// LOAD is read from getLoad instead of getActivityRate, and buildSettingsList
					// compares against the same source.
					if (param.equals(ActivityRate.LOAD))
						origValue2 = settings.getLoad(false);
					else
						origValue2 = settings.getActivityRate(param.getID());
					spinner.setValue(origValue2);
					setComponentColor(spinner, settings.getActivityRateSource(param.getID()));
				}
			}
		}		
		
		for(PowerParameter param : PowerParameter.values())
		{
			if (param == PowerParameter.JUNCTION_TEMP 
					|| param == PowerParameter.THETA_JA)
			{
				boolean isAuto = isAutoTemp(param);
				ResourceCheckBox checkBox = envCheckBoxes[param.ordinal()];
				// doClick is used instead of setSelected so CheckBoxActionListener runs and the
				// spinner, fixed label and related fields change as they would on a user click.
				if (checkBox != null && checkBox.isSelected() != isAuto)
					checkBox.doClick();
			}
			if (param != PowerParameter.MAX)
			{
				FloatSpinner spinner = envSpinners[param.ordinal()];
				if (spinner != null)
				{
					origValue2 = settings.getParameterValue(param.getID(), false);
					spinner.setValue(origValue2);
					setComponentColor(spinner, settings.getParameterSource(param.getID(), false));
				}
				else
				{
					// A null spinner slot falls through to the fixed label and then to the combo,
					// matching how the row was built.
					HLabel labels = envFixedLabels[param.ordinal()];
					if (labels != null)
						labels.setText(String.valueOf(settings.getParameterValue(param.getID(), false)));
					else
					{
						HComboBox combo = envComboBoxes[param.ordinal()];
						if (combo != null)
						{
							String origValue = settings.getParameterText(param.getID(), false);
							combo.setSelectedItem(origValue);
							// Reloading the heat sink also rebuilds the airflow choices, because
							// those depend on the heat sink type.
							if (param == PowerParameter.HEAT_SINK)
								updateAirflowOptions(origValue);
							setComponentColor(combo, settings.getParameterSource(param.getID(), false));
						}
					}
				}
			}
		}
	
		// While a SAIF file is named, the reset combo keeps whatever the user picked.
		if(resetActivityCombo != null && !Strings.isValid(saifFileChooser.getResolvedText()))
			resetActivityCombo.setSelectedItem(settings.getResetActivity());
		
		for(DefaultSetting defaultSetting : DefaultSetting.values())
		{
			if (defaultSetting != DefaultSetting.MAX)
			{
				ResourceTextField defTextField = defaultRateFields[defaultSetting.ordinal()];
				if (defTextField != null)
				{
					defTextField.setText(Float.toString(defaultSetting.getDefaultValue(settings)));
				}
			}
		}
		
		for(PowerPort port : PowerPort.values())
		{
			if (port != PowerPort.MAX)
			{
				ResourceTextField staticProbField = envStaticProbFields[port.ordinal()];
				ResourceTextField toggleRateField = envToggleRateFields[port.ordinal()];
				if (staticProbField != null && toggleRateField != null)
				{
					// Ports without an activity entry (lookup gives -1) have both fields cleared.
					if ((getStaticProbability(port.getCommandName())) != -1)
						staticProbField.setFloatText(getStaticProbability(port.getCommandName()));
					else
						staticProbField.setText("");
					
					float held = getToggleRate(port.getCommandName());
					if (held != -1)
					{
						// The toggle field is rewritten only when empty or when its number
						// differs; text that does not parse makes isFieldChanged false, so it is
						// left as typed.
						if (toggleRateField.getText().isEmpty() || isFieldChanged(held, toggleRateField))
							toggleRateField.setFloatText(held);
					}
					else
					{
						toggleRateField.setText("");
					}
				}
			}
		}
		
		for(ComponentType compType : ComponentType.values())
		{
			if (compType != ComponentType.MAX)
			{
				ResourceTextField staticProbField = outputStaticProbFields[compType.ordinal()];
				ResourceTextField toggleRateField = outputToggleRateFields[compType.ordinal()];
				if (staticProbField != null && toggleRateField != null)
				{
					if ((getStaticProbability(compType.getCommandName())) != -1)
						staticProbField.setFloatText(getStaticProbability(compType.getCommandName()));
					else
						staticProbField.setText("");
					
					float held = getToggleRate(compType.getCommandName());
					if (held != -1)
					{
						if (toggleRateField.getText().isEmpty() || isFieldChanged(held, toggleRateField))
							toggleRateField.setFloatText(held);
					}
					else
						toggleRateField.setText("");
				}
			}
		}
		
		// The voltage panel is rebuilt last, which also restarts factory updates through its own
		// disable/enable bracket.
		rebuildVoltagePanel();
	}
	
	private boolean loadActivityData()
	{
		// Fetches once and keeps the result until reloadSettings clears the cache; the return
		// value is always true.
		if (activityData == null)
		{
			activityData = settings.getActivityData();
		}
		return true;
	}
	
	private float getToggleRate(String cmdName)
	{
		loadActivityData();
		// Linear scan with the first exact name match winning. The stored fraction is scaled to
		// percent, so a third value of 0.125 returns 12.5, and no match returns -1.
		TypeCmdsTupleIterator titer =  activityData.createIter();
		while (titer.hasNext())
		{
			TypeCmdsTuple cmd = titer.next();
			if (cmd.first().compareTo(cmdName) == 0)
			{
				return cmd.getThird() * 100;
			}
		}
		
		return -1;
	}
	
	private float getStaticProbability(String cmdName)
	{
		loadActivityData();
		// Same scan as getToggleRate, but the second value is returned unscaled, so a static
		// probability of 0.5 comes back as 0.5.
		TypeCmdsTupleIterator titer =  activityData.createIter();
		while (titer.hasNext())
		{
			TypeCmdsTuple cmd = titer.next();
			if (cmd.first().compareTo(cmdName) == 0)
			{
				return cmd.getSecond();
			}
		}
		
		return -1;
	}
	
	final void updateVoltageIdBox()
	{
		// The box is refreshed from the factory each reload and re-enabled only when the grade and
		// process combos allow it.
		voltageIdCheckBox.setSelected(settings.isVoltageIdUsed());
		boolean enable = isVoltageIdAllowed();
		voltageIdCheckBox.setEnabled(enable);
		voltageIdCheckBox.setVisible(settings.isVoltageIdVisible());
	}

	final void updateAirflowOptions(String sname)
	{
		PowerParameter param = PowerParameter.AIRFLOW;
		HComboBox combo = envComboBoxes[param.ordinal()];
		// The current airflow text is saved before the list is cleared so it can be restored when
		// the new heat sink still offers it.
		String origValue = combo.getSelectedValue();
		combo.removeAllItems();
		StringVector options = new StringVector();
		// The heat sink name is turned into its HeatSinkType ID, which selects the airflow options
		// the factory supplies.
		int heatId = HeatSinkType.fromName(sname).getID();
		settings.getAirflowOptions(options, heatId);
		Iterator optionIterator = options.createIter();
		while(optionIterator.hasNext())
		{
			combo.addItem(optionIterator.next());
		}
		
		if (combo.containsItem(origValue))
			combo.setSelectedItem(origValue);
			
	}
	
	final void updateTempRanges()
	{
		// The three temperature parameters get bounds for the device grade now selected, capped by
		// that grade's maximum junction temperature.
		PowerParameter[] tparams = new PowerParameter[3];
		int idx = 0;
		tparams[idx++] = PowerParameter.JUNCTION_TEMP;
		tparams[idx++] = PowerParameter.AMBIENT_TEMP;
		tparams[idx++] = PowerParameter.BOARD_TEMP;
		int paramid = PowerParameter.DEVICE_GRADE.ordinal();
		// Assumes the device grade combo already exists; the selected text is passed to the
		// factory's grade lookups.
		String dg = (String)envComboBoxes[paramid].getSelectedItem();
		
		paramid = PowerParameter.JUNCTION_TEMP.getID();
		float jt_max = settings.getGradeMaximum(paramid, dg);
		
		for (int i = 0; i < tparams.length; i++)
		{
			PowerParameter tparam = tparams[i];
			updateSpinnerRange(tparam, dg, jt_max);
		}
	}
	
	private void updateSpinnerRange(PowerParameter tparam, String dg, float jt_max)
	{
		// Junction and ambient temperature keep their open range, so among the three parameters
		// passed in, only board temperature gets new bounds.
		if (tparam == PowerParameter.JUNCTION_TEMP || tparam == PowerParameter.AMBIENT_TEMP)
		{
			;
		}
		else
		{
			FloatSpinner tspin = envSpinners[tparam.ordinal()];
			if (tspin != null)
			{
				float minv = settings.getGradeMinimum(tparam.getID(), dg);
				float maxv = settings.getGradeMaximum(tparam.getID(), dg);
				SpinnerNumberModel model = (SpinnerNumberModel)tspin.getModel();
				model.setMinimum(minv);
			
				// The upper bound is capped at the junction maximum; a grade maximum of 125 with a
				// junction maximum of 100 gives 100, and the range label shows the same capped
				// value.
				model.setMaximum(maxv > jt_max ? jt_max : maxv);
				JLabel label = envUnitLabels[tparam.ordinal()];
				NumberFormat nf = NumberUtils.createFormat(0);
				label.setText(SwingUtils.createRangeString(nf.format(minv), nf.format(maxv > jt_max ? jt_max : maxv)));
			}
		}
	}
	
	public void setSettings(PowerDataFactory powerSettings)
	{
		// Replacing the factory does not refresh the editors; the next showDialog reloads them
		// from the new factory.
		this.settings = powerSettings;
	}
	
	public ArrayList buildSettingsList() 
	{
		// Returns only values that differ from the factory, as PowerObject entries tagged by
		// PowerSetting kind; onOK passes the list to the handler.
		ArrayList ret = new ArrayList();
		
		for(ActivityRate param : ActivityRate.values())
		{
			if (param != ActivityRate.MAX)
			{
				FloatSpinner spinner = inputSpinners[param.ordinal()];
				// Disabled spinners are skipped, so a value the user cannot edit is never sent.
				if (spinner != null && spinner.isEnabled())
				{
					float origValue = -1.0f;
					if (param.equals(ActivityRate.LOAD))
						origValue = settings.getLoad(false);
					else
						origValue = settings.getActivityRate(param.getID());
					float newValue = spinner.getFloatValue();
					// Differences are tested with NumberUtils.compareFloats, not ==.
					if (isSpinnerChanged(origValue, spinner))
					{
						ret.add(new PowerObject(param.getID(), newValue, PowerSetting.ACTIVITY_RATE));
					}
				}
			}
		}		
		
		for(PowerParameter param : PowerParameter.values())
		{
			if (param != PowerParameter.MAX)
			{
				HComboBox combo = envComboBoxes[param.ordinal()];
				if (combo != null)
				{
					String origValue = settings.getParameterText(param.getID(), false);
					String newValue = (String)combo.getSelectedItem();
					if (!origValue.equals(newValue))
					{
						// Device grade and process type are inserted at index 0, so they come
						// before every other change; when both change, the one processed later
						// ends up first.
						if (param.equals(PowerParameter.DEVICE_GRADE)
								|| param.equals(PowerParameter.PROCESS_TYPE))
							ret.add(0, new PowerObject(param.getID(), newValue, PowerSetting.ENV_SETTING));
						else
							ret.add(new PowerObject(param.getID(), newValue, PowerSetting.ENV_SETTING));
					}
				}
				else
				{
					FloatSpinner spinner = envSpinners[param.ordinal()];
					ResourceCheckBox checkBox = envCheckBoxes[param.ordinal()];
					if (spinner != null)
					{
						// A spinner is sent when it has no auto checkbox or when its checkbox is
						// selected, and only if it is enabled and changed.
						if (checkBox == null || checkBox != null && checkBox.isSelected())
						{
							if (spinner.isEnabled())
							{
								float origValue = settings.getParameterValue(param.getID(), false);
								float newValue = spinner.getFloatValue();
								if (isSpinnerChanged(origValue, spinner))
								{
									ret.add(new PowerObject(param.getID(), newValue, PowerSetting.ENV_SETTING));
								}
							}
						}
						else if (checkBox.isSelected() != isAutoTemp(param))
						{
							boolean isCalculated = PowerSource.fromId(settings.getParameterSource(param.getID(), false)).equals(PowerSource.USER);
							if (isCalculated)
								ret.add(new PowerObject(param.getID(), "auto", PowerSetting.ENV_SETTING));
						}
					}
				}
			}
		}		
		
		// The reset mode is sent under its ConstraintMode ID unless it maps to NONE.
		if(resetActivityCombo != null && ConstraintMode.fromDisplayName(resetActivityCombo.getSelectedValue()) != ConstraintMode.NONE)	//to ignore 'None', we didn't add to list.
			ret.add(new PowerObject(ConstraintMode.fromDisplayName(resetActivityCombo.getSelectedValue()).getID(), resetActivityCombo.getSelectedValue(), PowerSetting.SWITCHING_ACTIVITY_RESETS));
		
		for (DefaultSetting defaultSetting : DefaultSetting.values())
		{
			if (defaultSetting != DefaultSetting.MAX)
			{
				ResourceTextField defTextField = defaultRateFields[defaultSetting.ordinal()];

				if (defTextField != null && defTextField.isEnabled())
				{
					String valueAsString = defTextField.getText();
					// Text that does not parse, or equals the stored default, adds nothing; parse
					// errors are dropped without a message.
					if (isFieldChanged(defaultSetting.getDefaultValue(settings), defTextField))
					{
						try {
							Float value = Float.parseFloat(valueAsString);
							ret.add(new PowerObject(defaultSetting.getID(), value.floatValue(), PowerSetting.DEFAULT_ACTIVITY_RATE));
						} catch( NumberFormatException ex) {
						
						}
					}
				}
			}
		}
		
		// Only ComponentType.getDefaultComponents() are sent, not every type with a row. A blank
		// field is sent as -9999 so one value can be given without the other.
		for(ComponentType port : (ArrayList<ComponentType>) ComponentType.getDefaultComponents())
		{
			if (port != ComponentType.MAX)
			{
				ResourceTextField staticProbField = outputStaticProbFields[port.ordinal()];
				ResourceTextField toggleRateField = outputToggleRateFields[port.ordinal()];
				if (staticProbField != null && staticProbField.isEnabled() && toggleRateField != null && toggleRateField.isEnabled())
				{
					String valueAsString = staticProbField.getText();
					String togValueAsString = toggleRateField.getText();
					if (Strings.isValid(valueAsString) || Strings.isValid(togValueAsString))
					{
						try {
							Float value = -9999f;
							Float many = -9999f;
							if (Strings.isValid(valueAsString))
								value = Float.valueOf(valueAsString);
							if (Strings.isValid(togValueAsString))
								many = Float.valueOf(togValueAsString);
							ret.add(new PowerObject(port.getCommandName(), value.floatValue(), many.floatValue(), PowerSetting.TOGGLE_RATE));
						}catch( NumberFormatException ex) {
							
						}
					}
				}
			}
		}
		
		// Ports follow the same rules as component types but are tagged SWITCHING_ACTIVITY, with
		// -9999 standing for a blank field.
		for(PowerPort port : PowerPort.values())
		{
			if (port != PowerPort.MAX)
			{
				ResourceTextField staticProbField = envStaticProbFields[port.ordinal()];
				ResourceTextField toggleRateField = envToggleRateFields[port.ordinal()];
				if (staticProbField != null && staticProbField.isEnabled() && toggleRateField != null && toggleRateField.isEnabled())
				{
					String valueAsString = staticProbField.getText();
					String togValueAsString = toggleRateField.getText();
					if (Strings.isValid(valueAsString) || Strings.isValid(togValueAsString))
					{
						try {
							Float value = -9999f;
							Float many = -9999f;
							if (Strings.isValid(valueAsString))
								value = Float.valueOf(valueAsString);
							if (Strings.isValid(togValueAsString))
								many = Float.valueOf(togValueAsString);
							ret.add(new PowerObject(port.getCommandName(), value.floatValue(), many.floatValue(), PowerSetting.SWITCHING_ACTIVITY));
						}catch( NumberFormatException ex) {
							
						}
					}
				}
			}
		}

		// Voltage reads are bracketed by disabling factory updates, as in rebuildVoltagePanel.
		settings.setUpdatesEnabled(false);
		for (int i  = 0; i < settings.getVoltageCount(); i++)
		{
			FloatSpinner spinner = voltageSpinners[i];
			if (spinner != null)
			{
				float origValue = settings.getVoltage(i, false);
				float newValue = spinner.getFloatValue();
				if (isSpinnerChanged(origValue, spinner))
				{
					String rname = settings.getVoltageName(i);
					ret.add(new PowerObject(rname, newValue, PowerSetting.VOLTAGE));
				}
			}
		}
		
		settings.setUpdatesEnabled(true);

		return ret;
	}
	
	boolean isSpinnerChanged(float origValue, FloatSpinner newSpinner)
	{
		float newValue = newSpinner.getFloatValue();
		// Changed means NumberUtils.compareFloats reports a nonzero difference from the original
		// value.
		return NumberUtils.compareFloats(origValue, newValue) != 0;
	}
	
	private boolean isFieldChanged(float origValue, ResourceTextField field)
	{
		// Text that does not parse counts as unchanged, so callers never overwrite it or send it.
		float newValue = 0.0f;
		try {
				newValue = Float.parseFloat(field.getText());
			} catch( NumberFormatException ex) {
				return false;
			}
	
		return NumberUtils.compareFloats(origValue, newValue) != 0;
	}
	
	private boolean isComboChanged(String origValue, HComboBox newCombo)
	{
		// Compares the combo's selected value text with the original; the original must not be
		// null.
		String newValue = newCombo.getSelectedValue();
		return !origValue.equals(newValue);
	}

	protected boolean validateInputs()
	{		
		// Every problem is collected first, then all are shown in one message, and the method
		// returns false if there were any.
		ArrayList<String> errors = new ArrayList<String>(ActivityRate.size());
		if (!Strings.isValid(resultsNameField.getText()))
			errors.add("Please specify a valid results name");

		// Reset at the start of each run so a cancelled export from an earlier attempt cannot
		// leave append on.
		appendOutput = false;
		// The output name stays null unless export is ticked; a resolved name is then replaced by
		// getPathText(true), and an empty result is an error.
		outputFileName = generateOutputFileBox.isSelected()? outputFileChooser.getResolvedText() : null;
		if (Strings.isValid(outputFileName))
		{
			outputFileName = outputFileChooser.getPathText(true);
			if (!Strings.isValid(outputFileName))
			{
				errors.add("Please specify a valid output file name");
			}
			else
				appendOutput = appendOption.isSelected();
		}

		xpeFileName = xpeCheckBox.isSelected() ? xpeFileChooser.getResolvedText() : null ;
		if (Strings.isValid(xpeFileName))
		{
			xpeFileName = xpeFileChooser.getPathText(true);
			if (!Strings.isValid(xpeFileName))
			{
				errors.add("Please specify a valid XPE output file name");
			}
		}
		
		rpxFileName = rpxCheckBox.isSelected() ? rpxFileChooser.getResolvedText() : null ;
		if (Strings.isValid(rpxFileName))
		{
			rpxFileName = rpxFileChooser.getPathText(true);
			if (!Strings.isValid(rpxFileName))
			{
				errors.add("Please specify a valid RPX output file name");
			}
		}

		// The SAIF file is read whatever the checkboxes show; a blank name leaves it blank and
		// raises no error.
		saifFileName = saifFileChooser.getResolvedText();
		if (Strings.isValid(saifFileName))
		{
			saifFileName = saifFileChooser.getPathText(true);
			if (!Strings.isValid(saifFileName))
			{
				errors.add("Please specify a valid SAIF input file name");
			}
		}

		float value = 0.0f;
		float minValue = 0.0f;
		float maxValue = 0.0f;	
		for(ActivityRate param : ActivityRate.values())
		{
			if (param != ActivityRate.MAX)
			{
				FloatSpinner spinner = inputSpinners[param.ordinal()];
				if (spinner != null)
				{
					value = spinner.getFloatValue();
					String sval = spinner.getTextField().getText();
					// When the editor text differs from the locale-formatted model value, the
					// typed text is pushed into the spinner; the range check then uses the value
					// read before that push.
					if (!NumberFormat.getInstance().format(value).equals(sval))
						spinner.setValue(sval);
					minValue = settings.getActivityRateMin(param.getID());
					maxValue = settings.getActivityRateMax(param.getID());
					
					// Activity rates are checked against the factory's min and max, not the
					// spinner model's bounds.
					if (value < minValue || value > maxValue)
					{
						errors.add("The valid range for \'" + settings.getActivityRateName(param.getID()) + "\' is " + minValue + " to " + maxValue);
					}				
				}
			}
		}
		
		for(PowerParameter param : PowerParameter.values())
		{
			if (param != PowerParameter.MAX)
			{
				FloatSpinner spinner = envSpinners[param.ordinal()];
				if (spinner != null && spinner.isEnabled())
				{
					value = spinner.getFloatValue();
					String sval = spinner.getTextField().getText();
					if (!NumberFormat.getInstance().format(value).equals(sval))
						spinner.setValue(sval);
					// Junction and ambient temperature skip the range check, matching their open
					// spinner ranges.
					if (param == PowerParameter.JUNCTION_TEMP || param == PowerParameter.AMBIENT_TEMP)
					{
						;
					}
					else
					{
						// Other spinners are checked against the model bounds, which for board
						// temperature may have been capped by updateSpinnerRange.
						SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
						minValue = ((Float)model.getMinimum());
						maxValue = ((Float)model.getMaximum());
					
						if (value < minValue || value > maxValue)
						{
							errors.add("The valid range for \'" + param.getName() + "\' is " + minValue + " to " + maxValue);
						}
					}
				}
			}
		}

		for (int i  = 0; i < settings.getVoltageCount(); i++)
		{
			FloatSpinner spinner = voltageSpinners[i];
			if (spinner != null)
			{
				value = spinner.getFloatValue();
				String sval = spinner.getTextField().getText();
				if (!NumberFormat.getInstance().format(value).equals(sval))
					spinner.setValue(sval);
				minValue = settings.getVoltageMin(i);
				maxValue = settings.getVoltageMax(i);
				if (value < minValue || value > maxValue)
				{
					errors.add("The valid range for \'" + settings.getVoltageName(i) + "\' is " + minValue + " to " + maxValue);
				}	
			}
		}
		
		String textValue;
		for(DefaultSetting defaultSetting : DefaultSetting.values())
		{
			if (defaultSetting != DefaultSetting.MAX)
			{
				ResourceTextField defTextField = defaultRateFields[defaultSetting.ordinal()];
				if (defTextField != null && defTextField.isEnabled())
				{
					textValue = defTextField.getText();
					// A blank default field is accepted; text that does not parse gets the same
					// range message as an out-of-range value.
					if (Strings.isValid(textValue))
					{
						minValue = defaultSetting.getMinValue();
						maxValue = defaultSetting.getMaxValue();
						try {
							Float fvalue = Float.valueOf(textValue);
							if (fvalue < minValue || fvalue > maxValue)
							{
								errors.add("The valid range for \'" + defaultSetting.getName() + "\' is " + minValue + " to " + maxValue);
							}
						} catch (NumberFormatException e) {
							errors.add("The valid range for \'" + defaultSetting.getName() + "\' is " + minValue + " to " + maxValue);
						}
					}
				}
			}

		}
		
		for(PowerPort port : PowerPort.values())
		{
			if (port != PowerPort.MAX)
			{
				ResourceTextField staticProbTextField = envStaticProbFields[port.ordinal()];
				ResourceTextField toggleRateTextField = envToggleRateFields[port.ordinal()];
				Float staticProbValue = -1.0f;
				Float toggleRateValue = -1.0f;
								
				if (staticProbTextField != null && staticProbTextField.isEnabled())
				{
					textValue = staticProbTextField.getText();
					if (Strings.isValid(textValue))
					{
						// Static probability and toggle rate must come as a pair; one blank while
						// the other is filled gives the "specified together" error.
						if (toggleRateTextField != null && toggleRateTextField.isEnabled() && !Strings.isValid(toggleRateTextField.getText()))
						{
							errors.add("Toggle rate and static probability for " + port.getDisplayName() + " need to be specified together");
						}
						else
						{
							float startProb = port.getMinValue();
							float endProb = port.getScale();
							
							try {
								float fvalue = Float.valueOf(textValue);
								if (fvalue < startProb || fvalue > endProb)
								{
									errors.add("The valid range for \'" + port.getDisplayName() + "\' static probability is " + startProb + " to " + endProb);
								}
								else
								{
									staticProbValue = fvalue;
								}
							} catch (NumberFormatException e) {
								errors.add("The valid range for \'" + port.getDisplayName() + "\' static probability is " + startProb + " to " + endProb);
							}
						}
					}
				}
				
				if (toggleRateTextField != null && toggleRateTextField.isEnabled())
				{
					textValue = toggleRateTextField.getText();
					if (Strings.isValid(textValue))
					{
						if (staticProbTextField != null && staticProbTextField.isEnabled() && !Strings.isValid(staticProbTextField.getText()))
						{
							errors.add("Toggle rate and static probability for " + port.getDisplayName() + " need to be specified together");
						}
						else
						{
							float startToggle = port.getOffset();
							float endToggle = port.getMaxValue();
							
							try {
								float tvalue = Float.valueOf(textValue);
								if (tvalue < startToggle || tvalue > endToggle)
								{
									errors.add("The valid range for \'" + port.getDisplayName() + "\' toggle rate is " + startToggle + " to " + endToggle);
								}				
								else
								{
									toggleRateValue = tvalue;
								}
							} catch (NumberFormatException e) {
								errors.add("The valid range for \'" + port.getDisplayName() + "\' toggle rate is " + startToggle + " to " + endToggle);
							}
						}
					}
				}
				
				// Both values were in range, so the pair must satisfy rate/200 <= probability <= 1
				// - rate/200; a toggle rate of 50 allows 0.25 to 0.75, and 100 allows only 0.5.
				if ((staticProbValue != -1) && (toggleRateValue != -1))
				{
					float staticVPmin = toggleRateValue/200;
					float staticVPmax = 1-(toggleRateValue/200);
					
					if (staticProbValue < staticVPmin || staticProbValue > staticVPmax)
					{
						errors.add("Based on the toggle rate provided for \'" + port.getDisplayName() + "\' the valid range for static probability is " + staticVPmin + " to " + staticVPmax +" ");
					} 
				} 
			}
		}
		
		// Component types repeat the port checks with their own bounds, covering every type except
		// MAX, including those buildSettingsList does not send.
		for(ComponentType port : ComponentType.values())
		{
			if (port != ComponentType.MAX)
			{
				ResourceTextField staticProbTextField = outputStaticProbFields[port.ordinal()];
				ResourceTextField toggleRateTextField = outputToggleRateFields[port.ordinal()];
				Float staticProbValue = -1.0f;
				Float toggleRateValue = -1.0f;
								
				if (staticProbTextField != null && staticProbTextField.isEnabled())
				{
					textValue = staticProbTextField.getText();
					if (Strings.isValid(textValue))
					{
						if (toggleRateTextField != null && toggleRateTextField.isEnabled() && !Strings.isValid(toggleRateTextField.getText()))
						{
							errors.add("Toggle rate and static probability for " + port.getDisplayName() + " need to be specified together");
						}
						else
						{
							float startProb = port.getLowerBound();
							float endProb = port.getUpperBound();
							
							try {
								float fvalue = Float.valueOf(textValue);
								if (fvalue < startProb || fvalue > endProb)
								{
									errors.add("The valid range for \'" + port.getDisplayName() + "\' static probability is " + startProb + " to " + endProb);
								}
								else
								{
									staticProbValue = fvalue;
								}
							} catch (NumberFormatException e) {
								errors.add("The valid range for \'" + port.getDisplayName() + "\' static probability is " + startProb + " to " + endProb);
							}
						}
					}
				}
				if (toggleRateTextField != null && toggleRateTextField.isEnabled())
				{
					textValue = toggleRateTextField.getText();
					if (Strings.isValid(textValue))
					{
						if (staticProbTextField != null && staticProbTextField.isEnabled() && !Strings.isValid(staticProbTextField.getText()))
						{
							errors.add("Toggle rate and static probability for " + port.getDisplayName() + " need to be specified together");
						}
						else
						{
							float startToggle = port.getBaseline();
							float endToggle = port.getPercentMax();
							
							try {
								float tvalue = Float.valueOf(textValue);
								if (tvalue < startToggle || tvalue > endToggle)
								{
									errors.add("The valid range for \'" + port.getDisplayName() + "\' toggle rate is " + startToggle + " to " + endToggle);
								}				
								else
								{
									toggleRateValue = tvalue;
								}
							} catch (NumberFormatException e) {
								errors.add("The valid range for \'" + port.getDisplayName() + "\' toggle rate is " + startToggle + " to " + endToggle);
							}
						}
					}
				}
				
				if ((staticProbValue != -1) && (toggleRateValue != -1))
				{
					float staticVPmin = toggleRateValue/200;
					float staticVPmax = 1-(toggleRateValue/200);
					
					if (staticProbValue < staticVPmin || staticProbValue > staticVPmax)
					{
						errors.add("Based on the toggle rate provided for \'" + port.getDisplayName() + "\' the valid range for static probability is " + staticVPmin + " to " + staticVPmax +" ");
					} 				
				}
			}
		}

		if (errors.size() > 0)
		{
			// All collected messages appear in one validation dialog titled "Estimate Power".
			SwingUtils.issueInputValidationMsg(this, "Estimate Power", errors);			
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void addReplyPanelButtons(JPanel panel) 
	{
		String resultsName = "Save these settings and run";
		// Both buttons send their action to the dialog through action commands "ok" and "cancel";
		// OK is the root pane's default button, so Enter triggers it.
		m_okButton = createButton("OK", PaResourceKeysTtoZ.XPowerSettingsDialog_SAVE_THESE_SETTINGS_AND_RUN);
		m_okButton.setToolTipText(PaResourceKeysTtoZ.XPowerSettingsDialog_SAVE_THESE_SETTINGS_AND_RUN + " " + getDialogTitle(workspace.getDesign()).toLowerCase());
		m_okButton.setActionCommand("ok");
		HResourceUtils.ms_tipUseCaption = "Cancel these settings";
		m_cancelButton = createButton("Cancel",  PaResourceKeysTtoZ.XPowerSettingsDialog_CANCEL);
		m_cancelButton.setActionCommand("cancel");
		m_okButton.addActionListener(this);
		m_okButton.setDefaultCapable(true);
	
		m_cancelButton.addActionListener(this);
		ArrayList bList = new ArrayList();
		bList.add(m_okButton);
		bList.add(m_cancelButton);
		// Both buttons are given equal widths before being added.
		SwingUtils.setButtonWidthEqual(bList);
		panel.add(m_okButton);
		panel.add(m_cancelButton);
		getRootPane().setDefaultButton(m_okButton);
	}
	
	/**
	 * Opens the dialog on its first tab. A given report file becomes the output file of the power
	 * report, with the output file turned on.
	 */
	public void showReport(String reportFile)
	{
		if (Strings.isValid(reportFile))
		{
			generateOutputFileBox.setSelected(true);
			outputFileChooser.setPathFromText(reportFile);
		}
		showDialogOnTab(null);
	}

	public void showDialogOnTab(String tab)
	{
		// A tab name that is missing or not found opens the first tab.
		if (Strings.isValid(tab))
		{
			int index = tabbedPane.indexOfTab(tab);
			if (index >= 0)
			{
				tabbedPane.setSelectedIndex(index);
			}
			else
				tabbedPane.setSelectedIndex(0);
		}
		else
			tabbedPane.setSelectedIndex(0);
		showDialog();
	}
	
	@Override
	public void showDialog()
	{		
		// Editors are refreshed from the factory on every show, so edits left from a cancelled
		// session are discarded.
		reloadSettings();
		super.showDialog();
	}
	
	@Override
	public void onOK() 
	{    
		// Nothing is applied if validation fails, and the dialog keeps its state.
		if (!validateInputs())
			return;
		super.onOK();
		
		PowerEstimationHandler handler = (PowerEstimationHandler)workspace.findCommand(ActionCommand.RUN_POWER_ESTIMATION);
		// Without a registered handler that can run, the command stops here after the base OK
		// handling.
		if(handler == null || (handler != null && !handler.canRunCommand())) 
		{
			return;
		}
		
		String chosenname = resultsNameField.getText();
		String incrname = chosenname;
		int index = 1;
		// append a counter to the base name until the results name is unused
		while (isResultNameTaken(chosenname))
		{
			chosenname = incrname + "(" + index + ")";
			++index;
		}
		handler.setReportName(chosenname);
		handler.setPowerOptions(settings);
		// The handler gets the settings list and the names recorded by validateInputs through
		// setLogFile, setReportTitle, setOutputDir and setDumpFile, in that order.
		handler.setInputFiles(buildSettingsList());
		handler.setLogFile(outputFileName);
		handler.setReportTitle(xpeFileName);
		handler.setOutputDir(rpxFileName);
		handler.setDumpFile(saifFileName);
		handler.setAppend(appendOutput);
		handler.setQuiet(resetSwitchingCheckBox.isActivelySelected());
		// The voltage ID choice is sent only when the box is both visible and enabled.
		if (voltageIdCheckBox.isVisible() && voltageIdCheckBox.isEnabled())
		{
			boolean sel = voltageIdCheckBox.isSelected();
			handler.setOverwrite(sel);
		}

		handler.runCommand();
	}
	
	private boolean isResultNameTaken(String name)
	{
		// A name is taken when the project workspace already has a view titled "<dialog title> -
		// <name>".
		return (workspace.getProjectWorkspace().findViewByWorkspaceTitle(getDialogTitle(workspace.getDesign()) + " - " + name) != null);
	}
	
}
