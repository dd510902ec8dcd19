/*
 * Options dialog for choosing the HBM plot's maximum sample count from four radio buttons (50,
 * 100, 500, 1000) that share one ButtonGroup. Construction builds the buttons, content and title
 * bar, selects the button matching the monitor data's current maximum, and only then attaches the
 * shared ButtonActionListener. As an IntListener, onIndex re-syncs the selection and clears
 * pending state on SetHbmMaxDisplaySampleCountAction. confirmSettingsChange warns when the monitor
 * is running and its counter has reached the current or new maximum. cleanup drops the cell and
 * data references.
 */
package ui.views.activity;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.IntListener;
import ui.data.labtools.buffer.MonitorData;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;
import ui.views.targetactions.hbm.SetHbmMaxDisplaySampleCountAction;

/**
 * Options dialog for choosing how many HBM samples the plot displays.
 */
public class PlotSettingsPanel extends OptionsDialog implements IntListener {
	private static final String TITLE = "Plot Settings";

	/**
	 * The cell whose monitor state confirmSettingsChange checks; it is null after cleanup.
	 */
	HbmCell activity;

	MonitorData monitorData;

	/**
	 * Commands looked up by ActionCommand for each sample count and handed to createSampleButton.
	 */
	CommandHandler command50;
	CommandHandler command100;
	CommandHandler command500;
	CommandHandler command1000;

	ResourceRadioButton button50;

	ResourceRadioButton button100;

	ResourceRadioButton button500;
	ResourceRadioButton button1000;

	/**
	 * Shared by all four buttons; removeButtonListeners relies on it being the same instance that
	 * addButtonListeners attached.
	 */
	private ButtonActionListener sampleCountListener;

	private ButtonGroup buttonGroup;

	public PlotSettingsPanel(DialogOwner2 owner, ViewContext2 context,
			HbmCell activity, MonitorData monitorData) {
		super(owner, context, TITLE);
		this.activity = activity;
		this.monitorData = monitorData;
		buildLayout();
		setPreferredSize(SwingUtils.scaleSize(200, 150));
	}

	private void buildLayout() {
		// The buttons must exist before the content panel adds them and before selectCurrentCount
		// reads them.
		createCommandsAndButtons();
		GridPanel panel = createContentPanel();
		HScrollPane consoleScroll = new HScrollPane(panel);
		consoleScroll.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));

		setContent(consoleScroll);

		JPanel buttonPanel = createButtonPanel(false);
		SyntheticaTitleBar titleBar = new SyntheticaTitleBar(TITLE,
				(HResource) null);
		titleBar.setButtonPanel(buttonPanel);
		add(titleBar, BorderLayout.NORTH);
		// The selection is set before the listener is created and attached, so the initial state
		// does not pass through it.
		selectCurrentCount();
		sampleCountListener = new ButtonActionListener(this);
		addButtonListeners();
	}

	/**
	 * Selects the button whose label matches the monitor data's maximum; any other value leaves
	 * the current selection as it is. For example, a maximum of 200 right after construction keeps
	 * 1000 selected, because that button starts selected.
	 */
	final void selectCurrentCount() {
		int count = monitorData.getMaxPoints();
		switch (count) {
		case 50:
			button50.setSelected(true);
			break;
		case 100:
			button100.setSelected(true);
			break;
		case 500:
			button500.setSelected(true);
			break;
		case 1000:
			button1000.setSelected(true);
			break;
		default:
			break;
		}
	}

	final void addButtonListeners() {
		button50.addActionListener(this.sampleCountListener);
		button100.addActionListener(this.sampleCountListener);
		button500.addActionListener(this.sampleCountListener);
		button1000.addActionListener(this.sampleCountListener);
	}

	final void removeButtonListeners() {
		button50.removeActionListener(this.sampleCountListener);
		button100.removeActionListener(this.sampleCountListener);
		button500.removeActionListener(this.sampleCountListener);
		button1000.removeActionListener(this.sampleCountListener);
	}

	private void createCommandsAndButtons() {
		command50 = viewContext.findCommand(ActionCommand.SET_HBM_MAX_COUNT_50);
		command100 = viewContext
				.findCommand(ActionCommand.SET_HBM_MAX_COUNT_100);
		command500 = viewContext
				.findCommand(ActionCommand.SET_HBM_MAX_COUNT_500);
		command1000 = viewContext
				.findCommand(ActionCommand.SET_HBM_MAX_COUNT_1000);
		// One group keeps the four buttons mutually exclusive.
		buttonGroup = new ButtonGroup();
		String tip50 = "50 samples maximum";
		button50 = createSampleButton("50", buttonGroup, false, null,
				command50);
		String tip100 = "100 samples maximum";
		button100 = createSampleButton("100", buttonGroup, false, null,
				command100);
		String tip500 = "500 samples maximum";
		button500 = createSampleButton("500", buttonGroup, false, null,
				command500);
		String tip1000 = "1000 samples maximum";
		// Only the 1000 button starts selected, and it stays selected when selectCurrentCount
		// finds a maximum that is not in the list.
		button1000 = createSampleButton("1000", buttonGroup, true, null,
				command1000);
	}

	/**
	 * Creates a sample count radio button.
	 * 
	 * @param name
	 *            The button text.
	 * @param buttonGroup
	 *            The group the button joins.
	 * @param selected
	 *            Whether the button starts selected.
	 * @param resource
	 *            The button icon resource.
	 * @param command
	 *            The command for this sample count; not used.
	 */
	private ResourceRadioButton createSampleButton(String name,
			ButtonGroup buttonGroup, boolean selected, HResource resource,
			CommandHandler command) {
		ResourceRadioButton button = new ResourceRadioButton(name, buttonGroup,
				selected, resource);
		button.setEnabled(true);
		return button;
	}

	private GridPanel createContentPanel() {
		GridPanel panel = new GridPanel();
		int y = 0;
		HResourceUtils.ms_tipUseCaption = "HBM plot samples to display";
		new HPanel(new VerticalLayout());
		JPanel samplePanel = new HPanel(new VerticalLayout());
		samplePanel.add(button50);
		samplePanel.add(button100);
		samplePanel.add(button500);
		samplePanel.add(button1000);
		samplePanel.setPreferredSize(SwingUtils.scaleSize(125, 120));
		TitledPanel radioGroupPanel = new TitledPanel("Samples to Display",
				samplePanel);
		// The whole radio group fills a single grid cell at column 0, row 0.
		panel.addComponent(0, y++, radioGroupPanel, true);
		return panel;
	}

	/**
	 * After this, confirmSettingsChange returns false without a dialog. selectCurrentCount, and
	 * with it onIndex, reads monitorData, so neither may run after cleanup.
	 */
	public void cleanup() {
		activity = null;
		monitorData = null;
	}

	/**
	 * Shows a dialog when the running monitor already holds at least the
	 * current or the new maximum of samples. Returns true when the dialog is
	 * shown and the user does not choose "Stop Monitor".
	 */
	final boolean confirmSettingsChange(int newCount) {
		if (activity != null && monitorData != null) {
			if (activity.isAMonOn()) {
				long count = monitorData.getCounter();
				long max = monitorData.getMaxPoints();
				// For example, counter 120, maximum 100 and newCount 500 show the dialog, because
				// 120 >= 100. Counter 30, maximum 100 and newCount 50 return false with no dialog.
				if (count >= max || count >= newCount) {
					Object[] options = { "Stop Monitor", "Cancel" };
					int option = MessageDialogs.showOptionDialog(this,
							"Activity Monitor is running. It must be stopped before changing settings.",
							"Activity Monitor Running",
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE, null, options,
							options[0]);
					// Only the first option, "Stop Monitor", gives false; every other returned
					// index gives true.
					return option != 0;
				}
			}
		}
		return false;
	}

	@Override
	public void onIndex(int index) {
		// Detaches the shared listener around the reselection, so any event the reselection raises
		// does not reach it.
		removeButtonListeners();
		selectCurrentCount();
		addButtonListeners();
		// These pending fields are static, so clearing them affects every user of that action.
		SetHbmMaxDisplaySampleCountAction.pendingHbmCore = null;
		SetHbmMaxDisplaySampleCountAction.pendingDisplayTask = null;
	}

}
