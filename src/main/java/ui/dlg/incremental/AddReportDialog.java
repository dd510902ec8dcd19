/*
 * Builds the form for adding a report configuration to a step of an experiment run, and is also
 * reused to edit one existing report entry. Constructors fill runs, run and selectable.
 * initComponents then loads the run's reportable steps and the spec list and picks the starting
 * type and option group. createActionContent stacks the form above an options table. Combo
 * listeners keep the default name and options in step with the chosen run, step and type. On OK
 * the name is checked and a CreateReportTask runs through a TaskDialog; the task classes read this
 * dialog's package-level and protected fields directly.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.OptGroup;
import ui.data.experiment.ExpReportSpec;
import ui.data.experiment.ExpReportSpecMgr;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportList;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.experiment.ExperimentUtils2;
import ui.dlg.PropertyDialog;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AddReportDialog extends AbstractInfoDialog {
	
	private static final String ADD_REPORT_TITLE = "Add Report";
	private static final String OPTIONS_PREFIX = "OPTIONS.";
	private static final String MORE_OPTIONS_PREFIX = " -name {OPTIONS.MORE_OPTIONS} -value {";

	private static final String OBJECTS_PREFIX = " -objects [";
	private static final String OBJECTS_SUFFIX = "} ";
	private static final String REPORT_PREFIX = "report_";

	private ExpReportSpecMgr reportTypeRegistry;

	protected ExperimentRun run;
	protected Selectable selectable;

	protected HComboBox runStepCombo;
	protected HComboBox reportTypeCombo;
	protected ResourceTextField reportNameField;

	/**
	 * Every ExpReportSpec from the registry, in registry order; the type combo is filled from it
	 * and findReportType searches it.
	 */
	protected ArrayList reportTypeList;
	/**
	 * Full flow-step names of the steps the current run accepts reports on, in iterator order.
	 * This list and stepsByName are rebuilt together by loadRunSteps and go stale if run changes
	 * without that call.
	 */
	private ArrayList runStepNames;
	private Map stepsByName;
	/**
	 * The one option group shown in the table: the edited entry's own group on the edit path,
	 * otherwise the selected type's defaults. A type change replaces it.
	 */
	protected OptGroup optionsSet;
    protected PropertyDialog optionsTable;
	protected ExpReportSpec selectedReportType = null;
	protected HashMap optionsMap;
	/**
	 * Candidate runs. With more than one, a run combo is shown; loadRunSteps falls back to the
	 * first entry when run is null.
	 */
	protected ArrayList runs = null;
	protected HComboBox runCombo;
	
	private String defaultReportName = "";
	protected ResourceCheckBox enabledCheckBox;
	
	/**
	 * True on both adding constructors, which hide the enabled box; false on the edit constructor,
	 * which hides the run, step and type combos and calls the addRunOptions hook.
	 */
	protected boolean creatingFromList;
	
	protected String m_title;
	/**
	 * Size of the list getChangedProperties returned in the last collectOptions call.
	 * EditReportTask applies options only when it is above zero, and it stays 0 if collectOptions
	 * never ran.
	 */
	protected int optionCount = 0;

	/**
	 * Create the dialog for a single run
	 * @param context
	 * @param run
	 * @param selectable
	 */
	public AddReportDialog(ViewContext2 context, ExperimentRun run, Selectable selectable) {
		this(context, null, run, selectable);
	}
	
	/**
	 * A null runs list is replaced by a list holding run, or by an empty list when run is also
	 * null. A given list is kept as passed.
	 */
	public AddReportDialog(ViewContext2 context, ArrayList runs, ExperimentRun run, Selectable selectable) {
		super(context.getTopLevelFrame(), ADD_REPORT_TITLE, DialogOption.OK_CANCEL_OPTION);
		this.m_title = ADD_REPORT_TITLE;
		if (runs == null) {
			this.runs = new ArrayList();
			if (run != null) {
				this.runs.add(run);
			}
		} else {
			this.runs = runs;
		}
		this.run = run;
		this.selectable = selectable;
		
		optionsMap = new HashMap();
		
		creatingFromList = true;
		
		initComponents();
		
		init();
	}
	
	/**
	 * Precondition: runs is non-null and non-empty, since its first element becomes run.
	 */
	public AddReportDialog(ViewContext2 context, ArrayList runs) {
		super(context.getTopLevelFrame(), ADD_REPORT_TITLE, DialogOption.OK_CANCEL_OPTION);
		this.m_title = ADD_REPORT_TITLE;
		this.runs = runs;
		this.run = (ExperimentRun)runs.get(0);
		this.selectable = null;
		
		optionsMap = new HashMap();
		
		creatingFromList = true;
		
		initComponents();
		
		init();
	}
	
	/**
	 * selectable must be an ExperimentReportEntry. Its options are kept and shown in the options
	 * table; a type's default options are used only when the entry has none.
	 * init() is not called on this path.
	 */
	public AddReportDialog(String title, ViewContext2 context, ExperimentRun run, Selectable selectable) {
		super(context.getTopLevelFrame(), title, DialogOption.OK_CANCEL_OPTION);
		m_title = title;
		runs = new ArrayList();
		if (run != null) {
			runs.add(run);
		}
		this.run = run;
		this.selectable = selectable;
		ExperimentReportEntry report = (ExperimentReportEntry)this.selectable;
		// Because optionsSet is set before initComponents, that method leaves it in place instead
		// of loading the type defaults.
		this.optionsSet = report.getOptions();
		
		optionsMap = new HashMap();
		creatingFromList = false;
		
		initComponents();
	}

	/**
	 * find an available report name based on default naming convention
	 * 
	 * @return
	 */
	private String buildDefaultName()
	{
		// First tries the plain name of type display name, ExperimentManager.SEPARATOR, step name;
		// only when that is taken or cannot be built does it number the type name. Example: with
		// type 'Timing' and step 'route', if 'Timing'+SEP+'route' exists, the loop tries 'Timing
		// 1'+SEP+'route', then 'Timing 2'+SEP+'route', and so on.
		String candidate = buildCandidateName();
		if (Strings.isEmpty(candidate))
		{
			StringBuilder defaultName = new StringBuilder();

			if (run == null || selectedReportType == null)
			{
				return candidate;
			}

			String stepName = getSelectedStepName();
			defaultName.append(selectedReportType.getDisplayName());
			
			int derivedIndex = 1;
			boolean uniqueNameNotFound = false;
			// The loop ends on the first candidate that run.isUniqueReportConfigName accepts, with
			// no upper bound on derivedIndex.
			while (!uniqueNameNotFound)
			{
				candidate = defaultName.toString() + " " + derivedIndex + ExperimentManager.SEPARATOR + stepName;
				++derivedIndex;
				uniqueNameNotFound = run.isUniqueReportConfigName(candidate);
			}
		}

		return candidate;
	}

	/**
	 * Returns the unnumbered name. It returns an empty string when run, type, step name or spec
	 * display name is missing, or when the name is already used, which tells buildDefaultName to
	 * number it.
	 */
	private String buildCandidateName()
	{

		if (run == null || selectedReportType == null)
		{
			return "";
		}

		String stepName = getSelectedStepName();
		String specName = selectedReportType.getDisplayName();

		if (!Strings.isValid(stepName) || !Strings.isValid(specName)) {
			return "";
		}

		StringBuilder candidateName = new StringBuilder();
		candidateName.append(specName).append(ExperimentManager.SEPARATOR).append(stepName);
		String rptName = candidateName.toString();
		boolean success = run.isUniqueReportConfigName(rptName);
		if (!success) {
			rptName = "";
		}
		return rptName;
	}

	/**
	 * Exact match on getSpecName, returning the first hit or null; a null name throws, because
	 * String.compareTo rejects null.
	 */
	private ExpReportSpec findReportType(String name) {
		for (Iterator iter = reportTypeList.iterator(); iter.hasNext();) {
			ExpReportSpec spec = (ExpReportSpec) iter.next();
			if (spec.getSpecName().compareTo(name) == 0) {
				return spec;
			}
		}
		
		return null;
	}

	/**
	 * Keeps only the steps for which run.canAddReport is true, keyed by the flow step's full name.
	 * That full name is the combo text that getRunStepCode, getSelectedStepName and
	 * findReportConfig resolve later. With run null it first adopts runs.get(0), so runs must then
	 * be non-empty.
	 */
	final void loadRunSteps() {
		this.stepsByName = new HashMap();
		runStepNames =  new ArrayList();
		if (run == null) {
			run = (ExperimentRun)runs.get(0);
		}
		ExperimentRunStepIter iter = run.getStepIterator();
		while(iter.hasNext()) {
			ExperimentRunStep step = iter.nextRunStep();

			if (run.canAddReport(step)) {
				String fullName = step.getFlowStep().getFullName();
				runStepNames.add(fullName);
				stepsByName.put(fullName, step);
			}
		}
	}

	/**
	 * Must run before createActionContent, because createFormPanel reads runStepNames and
	 * reportTypeList and createOptionsPanel reads optionsSet. The type is the one the edited entry
	 * names when it is found, else the first spec. optionsSet is filled from the type only when no
	 * constructor set it.
	 */
	private void initComponents() {
		loadRunSteps();
		
		reportTypeRegistry = ExpReportSpecMgr.getInstance();
		reportTypeList = reportTypeRegistry.getAllSpecs();

		if (reportTypeList != null && !reportTypeList.isEmpty()) {
			
			if (selectable != null) {
				selectedReportType = findReportType(((ExperimentReportEntry)selectable).getSpecName());
			}
			
			if (selectedReportType == null) {
				selectedReportType = (ExpReportSpec)reportTypeList.get(0);
			}
		}
		
		if (selectedReportType != null && optionsSet == null) {
			optionsSet = selectedReportType.getOptions(true);
		}
		
	}


	@Override
	protected String getInfoText() {
		return 
		"Create a report for a specific Run Step with a selected Report Type.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreateRunReportDialog_CREATE_REPORT_FOR_SPECIFIC_RUN_STEP;
	}

	protected void hideEnabledCheckBox() {
		if (enabledCheckBox != null) {
			enabledCheckBox.setVisible(false);
			enabledCheckBox.setEnabled(false);
		}
	}

	/**
	 * Hides and disables each combo with its label; used on the edit path, where the entry fixes
	 * run, step and type.
	 */
	protected void hideRunSelectors() {
		if (runCombo != null) {
			runCombo.getLabelComponent().setVisible(false);
			runCombo.setVisible(false);
			runCombo.setEnabled(false);
		}
		
		if (reportTypeCombo != null) {
			reportTypeCombo.getLabelComponent().setVisible(false);
			reportTypeCombo.setVisible(false);
			reportTypeCombo.setEnabled(false);
		}
		
		if (runStepCombo != null) {
			runStepCombo.getLabelComponent().setVisible(false);
			runStepCombo.setVisible(false);
			runStepCombo.setEnabled(false);
		}
	}
	
	/**
	 * Hook for the edit path. It is called with the next free grid row and must return the next
	 * free row after any rows it adds; here it adds none.
	 */
	protected int addRunOptions(GridPanel gp, int row) {
		return row;
	}
	
	/**
	 * Writes only a valid name, so when no default can be built the field keeps its current text.
	 */
	final void updateReportName() {
		defaultReportName = buildDefaultName();
		
		if (Strings.isValid(defaultReportName)) {
			reportNameField.setText(defaultReportName);
		}
	}

	protected Component createFormPanel() {

		GridPanel gp = new GridPanel(false, new Insets(3, 3, 3, 3));
		
		int row = 0;
		reportNameField = gp.createTextField(0, row++, "Report Name: ", "", Character.valueOf('C'), 
				ResourceStrings.CreateRunReportDialog_REPORT_NAME, true, true);
		
		enabledCheckBox = gp.createCheckBox(0, row++, "Enabled", true, 
				ResourceStrings.CreateRunReportDialog_ENABLED, true, false);
		
		// With one run, that run becomes run and no run combo is made. With several, the combo is
		// preselected before its listener is attached.
		if (runs != null) {
			if (runs.size() == 1) {
				run = (ExperimentRun)runs.get(0);
			} else if (runs.size() > 1) {
				runCombo = gp.createComboBox(0, row++, "Run: ", 
						ResourceStrings.CreateRunReportDialog_RUN, runs.iterator(), false, true);
				runCombo.setSelectedItem(run);
				runCombo.addActionListener(new RunSelectionListener2(this));
			}
		}
		
		runStepCombo = gp.createComboBox(0, row++, "Run Step: ", 
				ResourceStrings.CreateRunReportDialog_RUN_STEP, runStepNames.iterator(), false, true);
		runStepCombo.addActionListener(new RunStepSelectionListener(this));
		
		// A lone step is still the selected item, only hidden, so name building and getRunStepCode
		// still see it.
		if (runStepNames.size() == 1) {
			runStepCombo.getLabelComponent().setVisible(false);
			runStepCombo.setVisible(false);
		}
		
		reportTypeCombo = gp.createComboBox(0, row++, "Report Type: ", 
				ResourceStrings.CreateRunReportDialog_REPORT_TYPE, reportTypeList.iterator(), false, true);
		reportTypeCombo.addActionListener(new ReportTypeSelectionListener(this));


		if (creatingFromList) {
			hideEnabledCheckBox();
		} else {
			row = addRunOptions(gp, row);
			hideRunSelectors();
		}

		return gp;
	}
	
	/**
	 * Refills the step combo from runStepNames, which the caller must already have reloaded with
	 * loadRunSteps for the new run. The previous step stays selected when its full name exists in
	 * the new run, else index 0. Example: old 'b' with new list [a, b, c] gives index 1; if 'b' is
	 * absent, index 0.
	 */
	final void onRunChanged() {
		run = (ExperimentRun)runCombo.getSelectedItem();
		String prevSelection = (String)runStepCombo.getSelectedItem();
		int index = 0;
		int selection = 0;
		runStepCombo.removeAllItems();
		boolean visible = (runStepNames.size() > 1);
		runStepCombo.setVisible(visible);
		runStepCombo.getLabelComponent().setVisible(visible);
		for (Iterator iter = runStepNames.iterator(); iter.hasNext();) {
			String entry = (String)iter.next();
			if (entry.equals(prevSelection)) {
				selection = index;
			}
			
			++index;
			runStepCombo.addItem(entry);
		}
		if (!runStepNames.isEmpty()) {
			runStepCombo.setSelectedIndex(selection);
		}
		
	}


	@Override
	protected Component createActionContent()
	{
		// createFormPanel runs before createOptionsPanel, and both rely on fields that
		// initComponents filled.
		JPanel container = new JPanel(new BorderLayout());
		container.add(createFormPanel(), BorderLayout.NORTH);
		container.add(createOptionsPanel(), BorderLayout.CENTER);
		
		return container;
	}

	
	protected Component createOptionsPanel()
	{
		String title =  "Options Table";
		
        // The table gets a one-element iterator holding optionsSet. collectOptions, the tasks and
        // the type listener all pass that same one-element shape back.
        optionsTable = new PropertyDialog(null, null, 
		                                          ResourceStrings.CreateRunReportDialog_OPTIONS_TABLE);
		optionsTable.getFilterable().setFiltersApplied(false);
        ArrayList optAsList = new ArrayList();
        optAsList.add(optionsSet);
		optionsTable.reloadProperties(optAsList.iterator(), true);
		optionsTable.hideDescription();
        optionsTable.setBorder(SwingUtils.createTitledBorderNoIndent("Options"));
        	
		return optionsTable;	
	}


	/**
	 * Overridden onOk method
	 */
	@Override
	public void onOK() {
		
		// Takes the type from the combo at OK time, overriding whatever initComponents picked.
		selectedReportType = (ExpReportSpec)reportTypeCombo.getSelectedItem();
		if (!validateName()) return;
		
		// The task is built before super.onOK() because its constructor calls collectOptions and
		// so reads the table's edits first; the work itself then runs in the TaskDialog.
		CreateReportTask crTask = new CreateReportTask(this);
		super.onOK();
				
		new TaskDialog(this, crTask).startLongTask();
	}
	
	/**
	 * Returns true only when the text is valid, run is set and run reports the name unique. A
	 * taken name gets the 'unique' message. An empty name gets the 'empty' message, and so does a
	 * valid name while run is null.
	 */
	protected boolean validateName() {
		String name = reportNameField.getText();
		boolean unique = false;
		if (Strings.isValid(name)) {
			if (run != null) {
				unique = run.isUniqueReportConfigName(name);
				if (!unique) {
					MessageDialogs.showTypedMessage(this, "A unique report display name is required.",
							m_title, JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		
		if (unique) {
			return true;
		}
		
		MessageDialogs.showTypedMessage(this, "Report display name is empty. A unique report display name is required.", 
				m_title, JOptionPane.ERROR_MESSAGE);
		
		return false;
	}
	
	@Override
	public void onCancel()
	{
		super.onCancel();
	}

	/**
	 * Precondition: selectedReportType is non-null.
	 */
	public String getReportSpecName() {
		return selectedReportType.getSpecName();
	}
	
	public boolean hasRunSteps() {
		return runStepNames.size() > 0;
	}
	
	/**
	 * allow the run step to be preset
	 * @param runStep
	 */
	public void selectRunStep(ExperimentRunStep runStep) {
		if (runStep != null) {
			String stepFullName = runStep.getFlowStep().getFullName();
			if (runStepCombo != null) {
				runStepCombo.setSelectedItem(stepFullName);
			}
		}
	}
	
	/**
	 * Flushes pending table edits with collectChanges, then counts the changed properties and
	 * returns true when at least one changed. The tasks call collectChanges again later to get the
	 * name/value pairs they apply.
	 */
	protected boolean collectOptions() {
		ArrayList optAsList = new ArrayList();
		optAsList.add(optionsSet);
		optionsTable.collectChanges(optAsList.iterator());
		
		ArrayList changes = optionsTable.getChangedProperties(optAsList.iterator());
		optionCount = (changes == null) ? 0 : changes.size();
		return (changes != null && optionCount > 0);
	}
	
	/**
	 * Example: text '  Timing 1 ' becomes '{Timing 1}'; the braces are part of the returned value.
	 */
	protected String buildReportName() {
		String displayName = reportNameField.getText();
		StringBuilder reportName = new StringBuilder();
		reportName.append('{').append(displayName.trim()).append('}');

		return reportName.toString();
	}
	

	/**
	 * Takes the text between the first '(' and the first ')' of the selected full step name. '('
	 * must not be the first character, and at least two characters must lie between: 'x (ab)'
	 * gives 'ab', while 'x (a)' and '(ab)' give ''. Before the combo exists it uses the first
	 * loaded name.
	 */
	final String getRunStepCode() {
		String runStepName = null;
		if (runStepCombo != null) {
			runStepName = runStepCombo.getSelectedValue();
		} else if (runStepNames.size() > 0) {
			runStepName = (String)runStepNames.get(0);
		}
		if (runStepName != null) {
			int start = runStepName.indexOf('(');
			int end = runStepName.indexOf(')');
			if (start > 0 && end > start + 2) {
				return runStepName.substring(start + 1, end);
			}
		}
		
		return "";
	}

	/**
	 * filter the leading step code 
	 * @return
	 */
	private String getSelectedStepName() {
		
		// Maps the selected full name through getStepDisplayName to the flow step's own name, or
		// returns null when nothing is selected or the name was not loaded.
		String runStepName = null;
		if (runStepCombo != null) {
			runStepName = runStepCombo.getSelectedValue();
		} else if (hasRunSteps()) {
			runStepName = (String)runStepNames.get(0);
		}
		
		if (Strings.isValid(runStepName)) {
			return getStepDisplayName(runStepName);
		}
		
		return null;
	}
	
	/**
	 * Looks up the run step by its full name and returns the name
	 * of its flow step.
	 * 
	 * @param runStepCode
	 * @return
	 */
	private String getStepDisplayName(String runStepCode) {
		String stepName = null;

		if (stepsByName != null && stepsByName.size() > 0) {
			ExperimentRunStep er = (ExperimentRunStep)stepsByName.get(runStepCode);
			if (er != null && er.getFlowStep() != null) {
				stepName = er.getFlowStep().getName();
			}
		}
		
		return stepName;
	}
	
	
	@Override
	public void showDialog() {

		// When the field already has text, defaultReportName keeps whatever was last built and, if
		// valid, still overwrites the field below.
		if (!Strings.isValid(reportNameField.getText())) {
			defaultReportName = buildDefaultName();
		}
		
		if (Strings.isValid(defaultReportName)) {
			reportNameField.setText(defaultReportName);
		}
		
		// Aligns the type combo with selectedReportType, which initComponents may have taken from
		// the edited entry.
		Object selectedReport = reportTypeCombo.getSelectedItem();
		if (selectedReportType != null) {
			if (!selectedReportType.equals(selectedReport)) {
				reportTypeCombo.setSelectedItem(selectedReportType);
			}
		}
		
		super.showDialog();
	}

	/**
	 * Searches only the selected step's report configs, comparing exactly with getConfigName when
	 * byConfigName is set and with getName otherwise. Returns the first match, or null for an
	 * empty name, an unknown step or no match.
	 */
	final ExperimentReportEntry findReportConfig(String configName, boolean byConfigName) {
		ExperimentReportEntry foundConfig = null;
		
		if (Strings.isEmpty(configName)) {
			return foundConfig; 
		}
		
		String stepName = null; 
		if (runStepCombo != null) {
			stepName = runStepCombo.getSelectedValue();
		} else if (runStepNames.size() > 0) {
			stepName = (String)runStepNames.get(0);
		}
		
		ExperimentRunStep step = (ExperimentRunStep)this.stepsByName.get(stepName);
		if (step != null) {
			ExperimentReportList configIter = step.createReportConfigIter();
			while(configIter != null && configIter.hasNext())
			{
				ExperimentReportEntry config = configIter.nextReportConfig();
				if (byConfigName) {
					if (configName.compareTo(config.getConfigName()) == 0) {
						return config;
					}
				} else {
					if (configName.compareTo(config.getName()) == 0) {
						return config;
					}
				}
			}
		}
		
		return foundConfig;
	}
	
	/**
	 * Depends on run, the selected step code and selectedReportType, so the result follows
	 * whatever onOK last set.
	 */
	final String buildReportConfigName() {
		return ExperimentUtils2.createReportName(run, getRunStepCode(), 
				selectedReportType);
	}
}
