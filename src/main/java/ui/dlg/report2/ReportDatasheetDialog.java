/*
 * Dialog that builds and runs the datasheet report. Its tabbed pane has an Options tab (results
 * name, sort order, per-corner reporting, significant digits, file output and two check boxes), a
 * Groups tab backed by GroupListPanel, and a timing settings tab. onChange reads every control,
 * including each group row, and writes the generated command into commandOutput. runTask only
 * opens the multi-corner dialog with this dialog as callback; the DatasheetTask starts in
 * taskEnded when that step reports DONE.
 */
package ui.dlg.report2;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.sdccmdsi;
import ui.frmwork.resource.HResource;
import ui.resource.s_ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext;
import ui.views.timing.settings.TimerSettingsPanel;

public class ReportDatasheetDialog extends ReportDialogBase implements ChangeHandler, TaskEndedListener
{
	/**
	 * Sort by what to sort the datasheet.
	 */
	private HComboBox sortBox;
	/**
	 * Created by createGroupsPanel; onChange reads its groups list directly, and cleanup releases
	 * it.
	 */
	private GroupListPanel groupsPanel;
	private TimerSettingsPanel clockOptions;
	/**
	 * Its state becomes the first argument of the datasheet command.
	 */
	private ResourceCheckBox reportCornersCheck;
	private HSpinner digits;
	/**
	 * Holds the suspend-limits check box; onChange passes its state as suspendLimits.
	 */
	private ResourceCheckBox groupsCheck;

	public ReportDatasheetDialog(ViewContext view)
	{
		super(view, ActionCommand.REPORT_DATASHEET.getShortName(true));
	}

	@Override
	protected void init()
	{
		// optionsPanel is assigned first, so it is already set when super.init() runs.
		optionsPanel = createOptionsPanel();
		super.init();
	}

	@Override
	protected String getInfoText()
	{
		return "Create a datasheet report for the current design. The datasheet has the timing characteristics of a design at the I/O pads.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return s_ResourceStrings2.ReportDatasheetDialog_CREATE_DATASHEET_REPORT_FOR_CURRENT;
	}

	private static final String TabTitle_Options = "Options";
	private static final String TabTitle_Groups = "Groups";

	@Override
	protected JPanel createOptionsPanel()
	{
		// Must exist before createTabbedPane, which hands it to addTimingSettingsSection;
		// showDialog and runTask use it later.
		clockOptions = new TimerSettingsPanel(view);

		JPanel paneOptionsPanel = new JPanel();
		paneOptionsPanel.setLayout(new GridBagLayout());
		paneOptionsPanel.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));
		GridBagConstraints c = new GridBagConstraints();
		int r = 0;

		TabbedPane tabbedPane = createTabbedPane();
		// On each tab switch the selected tab's component is passed to SwingUtils.smartFocus.
		tabbedPane.addChangeListener(new TabSmartFocusListener(this, tabbedPane));

		SwingUtils.resetGridBagConstraints(c, 0, r++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		c.weighty = 1;
		paneOptionsPanel.add(tabbedPane, c);
		// The base class's shared option controls take the rows from r down, below the tabs.
		addOptionControls(paneOptionsPanel, c, r);
		return paneOptionsPanel;
	}

	private JPanel createSortAndCornersPanel()
	{
		JPanel paneOptionsPanel = new HPanel(new GridBagLayout());
		paneOptionsPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder2("Report"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));
		GridBagConstraints c = new GridBagConstraints();
		int r = 0;

		reportCornersCheck = new ResourceCheckBox("Report all process corners separately", false, s_ResourceStrings2.ReportDatasheetDialog_REPORT_ALL_PROCESS_CORNERS_SEPARATELY);
		reportCornersCheck.addItemListener(changeListener);
		SwingUtils.resetGridBagConstraints(c, 0, r++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.weightx = 1;
		c.insets.set(0, 0, 0, 0);
		paneOptionsPanel.add(reportCornersCheck, c);

		SwingUtils.addHorizontalSpacer(paneOptionsPanel, c, 2, r++);

		// onChange reads this spinner's value as an Integer.
		digits = TimingDialogUtils.addSignificantDigitsRow(paneOptionsPanel, c, r, changeListener);

		return paneOptionsPanel;
	}

	private TabbedPane createTabbedPane()
	{
		final String cmd = "Tabbed Pane";

		TabbedPane tabbedPane = new TabbedPane(1, 1, true, s_ResourceStrings2.ReportDatasheetDialog_TABBED_PANE);
		tabbedPane.setTabShape(0);

		tabbedPane.addIconResourceTab(TabTitle_Options, null, createOptionsPanel5(),
			s_ResourceStrings2.ReportDatasheetDialog_OPTIONS);
		// Tab order is Options, Groups, then the timing settings section.
		tabbedPane.addIconResourceTab(TabTitle_Groups, null, createGroupsPanel(),
			s_ResourceStrings2.ReportDatasheetDialog_GROUPS);
		TimingDialogUtils.addTimingSettingsSection(tabbedPane, clockOptions);

		return tabbedPane;
	}

	private JPanel createOptionsPanel5()
	{
		JPanel paneOptionsPanel = new JPanel();
		paneOptionsPanel.setLayout(new GridBagLayout());
		paneOptionsPanel.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));
		GridBagConstraints c = new GridBagConstraints();
		int r = 0;

		resultNameField = TimingDialogUtils.addResultsNameField(paneOptionsPanel, c, r++, changeListener);

		final String cmd = "Sort by";
		// The box holds SortBy values, so the command word comes from toString; clock is selected
		// by default.
		sortBox = SortBy.createSortByBox(s_ResourceStrings2.ReportDatasheetDialog_SORT_BY);
		sortBox.addItemListener(changeListener);
		final JLabel sortLabel = new HLabel("Sort by: ", s_ResourceStrings2.ReportDatasheetDialog_SORT_BY);
		sortLabel.setLabelFor(sortBox);
		SwingUtils.resetGridBagConstraints(c, 0, r, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		paneOptionsPanel.add(sortLabel, c);
		SwingUtils.resetGridBagConstraints(c, 1, r, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(4, 6, 0, 0);
		paneOptionsPanel.add(sortBox, c);

		// The spacer after the sort box takes the free width, so the label and box stay at the
		// left.
		SwingUtils.addHorizontalSpacer(paneOptionsPanel, c, 1, r++);

		SwingUtils.resetGridBagConstraints(c, 0, r++, 0,
			1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		paneOptionsPanel.add(createSortAndCornersPanel(), c);

		// This creates fileOutput, which is added just below, so it must run first.
		createFileOptions();
		SwingUtils.resetGridBagConstraints(c, 0, r++, 0,
				1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1;
		paneOptionsPanel.add(fileOutput, c);

		// detailOption is the ignore-errors box; onChange passes its state as ignoreErrors.
		detailOption = TimingDialogUtils.addIgnoreErrorsCheckBox(paneOptionsPanel, c, r++, changeListener);

		groupsCheck = TimingDialogUtils.addSuspendLimitsCheckBox(paneOptionsPanel, c, r, changeListener);
		// The panel's preferred height is set 20 pixels above what its children ask for.
		SwingUtils.setPreferredHeight(paneOptionsPanel, paneOptionsPanel.getPreferredSize().height + 20);

		return paneOptionsPanel;
	}

	private JPanel createGroupsPanel()
	{
		JPanel paneGroup = new JPanel(new BorderLayout());
		// The list starts with one empty group, because its constructor adds a row.
		groupsPanel = new GroupListPanel(this);
		JPanel gp = new JPanel(new BorderLayout());
		gp.add(groupsPanel, BorderLayout.CENTER);
		paneGroup.add(gp, BorderLayout.CENTER);
		return paneGroup;
	}

	@Override
	public void showDialog()
	{
		// Timer settings are reloaded on every showing, before the base class displays the dialog.
		clockOptions.loadSettings();
		super.showDialog();
	}

	@Override
	protected void runTask()
	{
		// The report starts only in taskEnded, after the multi-corner dialog calls back.
		clockOptions.setCallback(this);
		clockOptions.openMultiCornerDialog();
	}

	@Override
	public void onChange()
	{
		// A null file name becomes an empty string below, so the command always gets a file
		// argument.
		final boolean reportAllProcessCorners = reportCornersCheck.isSelected(); 
		final String sortBy = sortBox.getSelectedItem().toString();
		final int dig = (Integer)digits.getValue();
		final boolean ignoreErrors = detailOption.isChecked();
		final boolean suspendLimits = groupsCheck.isChecked();
		final String name = resultNameField.getText().trim();
		final String fileName = fileOutput.getFileName();
		final boolean append = fileOutput.isAppend();
		final StringVector groupList = new StringVector();
		// When both fields are filled they join into one quoted entry: reference clk with ports a
		// b gives "clk a b". Otherwise only the trimmed reference text is kept, so a row's ports
		// are dropped when it has no reference. Strings.isValid decides whether the entry is
		// added.
		for (GroupRow group: (ArrayList<GroupRow>)groupsPanel.groups)
		{
			String refPort = group.referencePort.getEnteredText().trim();
			final String ports = group.portList.getEnteredText().trim();
			if (!refPort.isEmpty() && !ports.isEmpty()) refPort = '"' + refPort + " " + ports + '"';
			if (Strings.isValid(refPort)) groupList.pushBack(refPort);
		}

		// The group entries are passed as groupList.getCPtr(), in row order.
		final String cmdString = sdccmdsi.SDCCommands_writeReportDataSheetStr(reportAllProcessCorners, sortBy,
			groupList.getCPtr(), dig, ignoreErrors, suspendLimits, name, fileName != null ? fileName : "", append);

		// The generated text is shown before the OK state is updated.
		commandOutput.getTextField().setText(cmdString);

		updateOkState();
	}

	@Override
	public void taskEnded(int status)
	{
		// Any other status starts no report.
		if (status == TaskStatus.DONE)
		{
			// Run the report.
			DatasheetTask task = (DatasheetTask)createTask();
			TaskDialog dlg = new TaskDialog(view.getTopLevelFrame(), task);
			dlg.startLongTask();
		}
	}

	@Override
	protected Task createTask()
	{
		return new DatasheetTask(this);
	}

	/**
	 * Clean up held objects.
	 */
	@Override
	public void cleanup()
	{
		// Groups are released first, and the field is nulled so a repeated cleanup skips them.
		if (groupsPanel != null)
		{
			groupsPanel.cleanup();
			groupsPanel = null;
		}
		super.cleanup();
	}
}
