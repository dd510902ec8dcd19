/*
 * Dialog that builds and runs the clock interaction report. It shows a results name field and a
 * tabbed pane: an Options tab with a cell filter, delay type, significant digits and file output,
 * and a timing settings tab. onChange rebuilds the command text from all controls. runTask only
 * opens the multi-corner dialog with this dialog as callback, and a ClockInteractionTask starts in
 * taskEnded only when that step reports DONE.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.data.common.TaskStatus;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.sdccmdsi;
import ui.frmwork.resource.HResource;
import ui.resource.s_ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext;
import ui.views.timing.settings.DelayTypeComboBox;
import ui.views.timing.settings.TimerSettingsPanel;

public class ReportClockInteractionDialog extends ReportDialogBase implements ChangeHandler, TaskEndedListener
{
	private TimerSettingsPanel clockOptions;
	private DelayTypeComboBox delayType;
	private HSpinner digits;

	/**
	 * Guards the one-time default in showDialog, so the MIN_MAX choice is applied only on the
	 * first showing and later user choices are kept.
	 */
	boolean initialized = false;

	public ReportClockInteractionDialog(ViewContext view)
	{
		super(view, ActionCommand.REPORT_CLOCK_INTERACTION.getShortName(true));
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
		return "Report on inter clock timing paths and unclocked registers.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return s_ResourceStrings2.ReportClockInteractionDialog_REPORT_ON_INTER_CLOCK_TIMING_PATHS;
	}

	private static final String TabTitle_Options = "Options";

	@Override
	protected JPanel createOptionsPanel()
	{
		// This must come first. The tabbed pane adds clockOptions, and the Options tab places
		// delayType and fileOutput, so those would still be null without this step.
		setUpOptions();

		JPanel panePanel = getJPanel();
		panePanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		int row = 0;

		// The results name field takes row 0, above the tabbed pane.
		resultNameField = TimingDialogUtils.addResultsNameField(panePanel, c, row++, changeListener);

		TabbedPane tabbedPane = createTabbedPane();

		SwingUtils.resetGridBagConstraints(c, 0, row++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
		c.weightx = 1;
		c.weighty = 1;
		c.insets.set(4, 0, 0, 0);
		panePanel.add(tabbedPane, c);
		// The shared option controls go on the rows after the tabbed pane.
		addOptionControls(panePanel, c, row);
		rememberOptions.setVisible(false);
		setRegressionModeAutoOK(true);

		return panePanel;
	}

	private void setUpOptions()
	{
		clockOptions = new TimerSettingsPanel(view);
		// The multi-corner check box controls whether min-max delays are allowed; see
		// updateDelayEnabled.
		clockOptions.getMultiCornerCheckBox().addItemListener(new ClockOptionsListener(this));
		delayType = new DelayTypeComboBox(false);
		delayType.addItemListener(changeListener);
		createFileOptions();
	}

	private TabbedPane createTabbedPane()
	{
		final String cmd = "Tabbed Pane";

		TabbedPane tabbedPane = new TabbedPane(1, 1, true, s_ResourceStrings2.ReportClockInteractionDialog_TABBED_PANE);
		tabbedPane.setTabShape(0);
		// The mnemonic index is the tab index: O goes to tab 0 (Options) and S to tab 1, the tab
		// added next by addTimingSettingsSection.
		int mnemonic = 0;

		tabbedPane.addIconResourceTab(TabTitle_Options, null, createOptionsPanel4(),
			s_ResourceStrings2.ReportClockInteractionDialog_OPTIONS);
		tabbedPane.setMnemonicAt(mnemonic++, KeyEvent.VK_O);

		TimingDialogUtils.addTimingSettingsSection(tabbedPane, clockOptions);
		tabbedPane.setMnemonicAt(mnemonic, KeyEvent.VK_S);

		return tabbedPane;
	}

	private JPanel createOptionsPanel4()
	{
		JPanel paneOptionsPanel = new JPanel(new GridBagLayout());
		paneOptionsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
		GridBagConstraints c = new GridBagConstraints();
		int row = 0;
		int r = 0;

		GridPanel reportPanel = new GridPanel(false);
		reportPanel.setBorder(SwingUtils.createTitledBorder("Report"));

		// This creates cellPanel, so it must run before the panel is added to the grid.
		createCellOptions();
		reportPanel.addComponent(0, r++, cellPanel, true);

		final String cmd = "Delay type";
		reportPanel.addComponent(0, r, new HLabel("Delay type:", s_ResourceStrings2.ReportClockInteractionDialog_DELAY_TYPE), false);
		reportPanel.addComponent(1, r, delayType, false);
		reportPanel.addComponent(2, r++, Box.createHorizontalGlue(), true);
		// The spinner is kept for onChange, which reads its value as an Integer.
		digits = TimingDialogUtils.addSignificantDigitsToGrid(reportPanel, 0, r++, changeListener);

		// Report panel and file output each take a full-width row, and the spacer below takes the
		// leftover height.
		SwingUtils.resetGridBagConstraints(c, 0, row++, 0,
			1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(6, 0, 0, 0);
		c.weightx = 2;
		paneOptionsPanel.add(reportPanel, c);

		SwingUtils.resetGridBagConstraints(c, 0, row++, 0,
			1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(6, 0, 0, 0);
		c.weightx = 2;
		paneOptionsPanel.add(fileOutput, c);

		SwingUtils.addVerticalSpacer(paneOptionsPanel, c, row);

		return paneOptionsPanel;
	}

	/**
	 * Min-max delays are allowed only when multi-corner is both enabled and selected. The flag is
	 * returned so showDialog can choose MIN_MAX as the first default.
	 */
	final boolean updateDelayEnabled()
	{
		final boolean enab = clockOptions.isMultiCornerEnabled() && clockOptions.isMultiCornerSelected();
		delayType.setMinMaxEnabled(enab);
		return enab;
	}

	@Override
	public void showDialog()
	{
		// Timer settings are reloaded on every showing, before the enabled state is computed from
		// them.
		clockOptions.loadSettings();
		if (!initialized)
		{
			if (updateDelayEnabled()) delayType.setSelectedItem(TimingCorner.MIN_MAX);
			initialized = true;
		}
		super.showDialog();
	}

	@Override
	protected void onShow()
	{
		// Recomputes the delay type enabling each time the dialog appears, since the clock options
		// may have changed.
		updateDelayEnabled();
	}

	@Override
	protected void runTask()
	{
		// The report doesn't start here; taskEnded starts it once the multi-corner dialog calls
		// back.
		clockOptions.setCallback(this);
		clockOptions.openMultiCornerDialog();
	}

	@Override
	public void onChange()
	{
		// The cell filter text is used only while its check box is selected, and a null file name
		// becomes an empty string. The two fixed false flags are passed unchanged.
		final String delayTypeString = delayType.getSelectedDelayType().toString();
		final int dig = (Integer)digits.getValue();
		final String name = resultNameField.getText().trim();
		final String fileName = fileOutput.getFileName();
		final boolean append = fileOutput.isAppend();

		final String cmdString = sdccmdsi.SDCCommands_writeReportClockInteractionStr(
			cellsCheckbox.isSelected() ? cellSelector.getText() : "", delayTypeString, dig, false, false, name,
			fileName != null ? fileName : "", append);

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
			ClockInteractionTask task = (ClockInteractionTask)createTask();
			TaskDialog dlg = new TaskDialog(view.getTopLevelFrame(), task);
			dlg.startLongTask();
		}
	}

	@Override
	protected Task createTask()
	{
		return new ClockInteractionTask(this);
	}
}
