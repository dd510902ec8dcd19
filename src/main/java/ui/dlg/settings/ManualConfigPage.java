/*
 * Settings page for entering remote job hosts by hand, together with the launch command, optional
 * pre- and post-job scripts and job email options. The host list lives in hostModel.hosts as
 * HostEntry objects. The renderers, editors and actions in this package share it through the
 * package-private hostModel and hostTable fields. The page builds the hosts panel before the
 * script panel, because loading preferences fills hostModel. save writes every control back to
 * Preferences, and onCancel reloads them all, which discards unsaved edits.
 */
package ui.dlg.settings;

import com.jidesoft.animation.CustomAnimation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.data.experiment.ExperimentUtils;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Page for users to manually configure remote host information.
 *
 */
public class ManualConfigPage extends RemoteHostsPage {
	
	private static final String MANUAL_CONFIGURATION_TITLE = "Manual Configuration";

	/**
	 * Items of the email frequency combo box.
	 */
	private static final String AFTER_EACH_JOB = "After each job";
	private static final String AFTER_ALL_JOBS = "After all jobs";
	
	/**
	 * Model for the table to hold the hosts.
	 */
	HostTableModel		hostModel;
	
	/**
	 * <code>JTable</code> to display the hosts.
	 */
	ExtendedTable		hostTable;
		
	private FileChooserField pre_script_field;
	private FileChooserField post_script_field;
	private ResourceCheckBox sendEmailCheckBox;
	private ResourceTextField emailAddressField;
	private ResourceButton2 removeButton;
	private ResourceButton2 testButton;
	private ResourceButton2 addButton;
	private HComboBox emailFrequencyCombo;
	ResourceTextField launchCommand;
	private ResourceCheckBox pre_script_checkBox;
	private ResourceCheckBox post_script_checkBox;
	/**
	 * One key listener instance is shared by the email address field and the launch command field.
	 */
	private final HostOptionKeyListener keyListener = new HostOptionKeyListener(this);

	
	public ManualConfigPage(SettingsDialog owner) {
		super(owner, MANUAL_CONFIGURATION_TITLE);
	}
	
	/**
	 * The main panel fills the first grid row of a scrolling property panel with an empty border.
	 * That property panel is stored in the inherited mainPanel field as the page content.
	 */
	@Override
	protected void buildContent() {
		PropertyPanel propPanel = new PropertyPanel();
		propPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		GridPanel gridPanel = propPanel.getGridPanel();
		int row = 0;
		//create the main panel of our dialog
		HPanel mainPanel = createMainPanel();
		gridPanel.addComponent(0, row++, mainPanel, true );
		this.mainPanel = propPanel;		
	}
	
	@Override
	protected String getDescription() {
		return "Configure hosts manually.";
	}

	@Override
	protected HResource getDescriptionResource() {
		return ResourceStrings2.SettingsRemoteHostsManualConfPage_CONFIGURE_HOSTS_MANUALLY;
	}

	/**
	 * Hosts go in CENTER so they take any extra height, and the options sit in SOUTH. The hosts
	 * panel must be built first, because createScriptPanel loads preferences into the hostModel
	 * that createHostsPanel creates.
	 */
	private HPanel createMainPanel() {
		HPanel mainPanel = new HPanel( new BorderLayout());
		HPanel hostsPanel = createHostsPanel();
		mainPanel.add(hostsPanel, BorderLayout.CENTER);
		JPanel scriptPanel = createScriptPanel();
		mainPanel.add(scriptPanel, BorderLayout.SOUTH);
		return mainPanel;
	}

	private JPanel createScriptPanel() {
		//create a panel to hold the script and email options
		GridPanel letterPanel = new GridPanel();
		
		// These file extensions are offered by both script choosers.
		String[] exts = {"tcl", "sh", "csh", "pl", "py"};
		
		//create pre launch script	
		HResource desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_SPECIFY_NAME_OF_SCRIPT_TOBE_EXECUTED;
		pre_script_field = new FileChooserField(this, "Specify Pre-script", "Script Files", false, desc, exts);
		
		//create post launch script
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_SPECIFY_NAME_OF_SCRIPT_TOBE_EXECUTED_AFTER;
		post_script_field = new FileChooserField(this, "Specify Post-script", "Script Files", false, desc, exts);
		
		// Grid rows: 0 holds the launch command, 1 the pre-script, 2 the post-script and 3 the
		// email options. Labels and checkboxes sit in column 0 and their fields in column 1.
		int row = 0;
		
		//create launch command
		String label = "Launch jobs with: ";
		String value = "ssh";
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_LAUNCH_JOBS_WITH;
		launchCommand = letterPanel.createTextField(0, row, label, value, desc, true, true);
		row++;
		
		//pre_script checkbox
		label = "Run pre-launch script: ";
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_RUN_PRE_LAUNCH_SCRIPT;
		pre_script_checkBox = letterPanel.createCheckBox(0, row, label, false, desc, true, false); 
		letterPanel.addComponent(1, row, pre_script_field, true);
		row++;
		
		//post_script checkbox
		label = "Run post-completion script: ";
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_RUN_POST_COMPLETION_SCRIPT;
		post_script_checkBox = letterPanel.createCheckBox(0, row, label, false, desc, true, false); 
		letterPanel.addComponent(1, row, post_script_field, true);
		row++;
		
		//email
		label = "Send email to: ";
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_SEND_EMAIL;
		sendEmailCheckBox = letterPanel.createCheckBox(0, row, label, false, desc, true, false);
		
		JPanel emailPanel = new JPanel( new BorderLayout(4,0));
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_ENTER_SPACE_SEPARATED_LIST_OF_EMAIL;
		emailAddressField = new ResourceTextField(desc);
		emailPanel.add(emailAddressField, BorderLayout.CENTER);

		String[] emailItems = { AFTER_EACH_JOB, AFTER_ALL_JOBS };
		
		
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_EMAIL;
		emailFrequencyCombo = new HComboBox("email", emailItems, desc);
		emailPanel.add(emailFrequencyCombo, BorderLayout.EAST);
		// This is only the initial choice; loadPreferences replaces it with the stored one.
		emailFrequencyCombo.setSelectedItem(AFTER_ALL_JOBS);
		
		letterPanel.addComponent(1, row, emailPanel, true);
		
		// Loading needs every control above to exist. It runs before the listeners are attached,
		// so the initial fill at build time does not go through them.
		loadPreferences();
		
		// One listener serves the three checkboxes and the combo: each action refreshes the
		// enabled states and enables Apply.
		OptionChangeListener changeListener = new OptionChangeListener(this);

		sendEmailCheckBox.addActionListener(changeListener);
		pre_script_checkBox.addActionListener(changeListener);
		post_script_checkBox.addActionListener(changeListener);
		emailFrequencyCombo.addActionListener(changeListener);
		emailAddressField.addKeyListener(keyListener);
		launchCommand.addKeyListener(keyListener);
		ScriptDialogListener scriptDialogListener = new ScriptDialogListener(this);
		pre_script_field.setChangeListener(scriptDialogListener);
		post_script_field.setChangeListener(scriptDialogListener);

		// Syncs the enabling of the fields with the checkbox states just loaded.
		updateEnabledState();	
		return letterPanel;
	}

	/**
	 * Responsible for enabling and disabling the email and script options.
	 */
	final void updateEnabledState() {
		//enable or disable the email options 		
		emailAddressField.setEnabled(sendEmailCheckBox.isSelected());
		emailFrequencyCombo.setEnabled(sendEmailCheckBox.isSelected());
		// Each script chooser is usable only while its run checkbox is ticked; save still stores
		// its path either way.
		pre_script_field.setEnabled(pre_script_checkBox.isSelected());
		post_script_field.setEnabled(post_script_checkBox.isSelected());
	}

	/**
	 * Writes all controls to Preferences and always returns true.
	 */
	@Override
	protected boolean save() {
		Preferences prefs = Preferences.getInstance();	
		
		// set the host string
		StringBuilder buffer = new StringBuilder();
		// Hosts are flattened into one space-separated string of name, count and enabled triples.
		// For example, alpha with count 2 enabled and beta with count 1 disabled give "alpha 2
		// true beta 1 false". The separator goes before every entry except the first.
		for (HostEntry host : (ArrayList<HostEntry>) hostModel.hosts) {
			if (buffer.length() != 0) {
				buffer.append(" ");
			}
			buffer.append(host.m_name);
			buffer.append(" ");
			buffer.append(host.getCount().toString());
			buffer.append(" ");
			buffer.append(Boolean.valueOf(host.enabled).toString());
		}
		prefs.setPreference("REMOTE_HOSTS", buffer.toString());
		prefs.store();
				
		//an empty or default command line removes the preference and shows the default,
		//any other command line is stored
		String cmd = launchCommand.getText().trim();
		// The text is trimmed first, so a command that differs from the default only by
		// surrounding spaces still counts as the default.
		if (!Strings.isValid(cmd) || cmd.equals(ExperimentUtils.getDefaultMhJobCmd())) {
			prefs.removePreference("REMOTE_JOB_CMD");
			launchCommand.setText(ExperimentUtils.getDefaultMhJobCmd());
		} else {
			prefs.setPreference("REMOTE_JOB_CMD", cmd);
		}

		//prescript
		String prePath = pre_script_field.getPathText(false);
		// A null path leaves any earlier PRE_JOB_SCRIPT value in place, while the run flag below
		// is always written.
		if (prePath != null){
			prefs.setPreference("PRE_JOB_SCRIPT", prePath);
		}
		prefs.setPreference("RUN_PRE_JOB_SCRIPT", pre_script_checkBox.isSelected());
		

		//postcript
		String postPath = post_script_field.getPathText(false);
		// A null path likewise keeps the earlier POST_JOB_SCRIPT value.
		if (postPath != null){
			prefs.setPreference("POST_JOB_SCRIPT", postPath);
		}
		prefs.setPreference("RUN_POST_JOB_SCRIPT", post_script_checkBox.isSelected());
		
		
		//send email
		prefs.setPreference("SEND_JOB_EMAIL", sendEmailCheckBox.isSelected());
		
		//email address
		String email = emailAddressField.getText().trim();
		// An address that fails Strings.isValid is not written, so the earlier stored address
		// remains.
		if (Strings.isValid(email)){
			prefs.setPreference("JOB_EMAIL_ADDR", email);
		}
		// This is true only when "After each job" is selected.
		prefs.setPreference("JOB_EMAIL_EVERY_JOB", emailFrequencyCombo.getSelectedItem().equals(AFTER_EACH_JOB));
		
	
		return true;
	}

	/**
	 * Reverts the host list and every option control to the stored preferences.
	 */
	@Override
	protected void onCancel() {
		loadPreferences();
	}
	
	/**
	 * Replaces the hosts and all option controls with stored values. When a key is absent, each
	 * getPreference call falls back to the default it is given.
	 */
	private void loadPreferences() {
		Preferences prefs = Preferences.getInstance();
		// Clearing first stops a reload from appending copies of the stored hosts.
		hostModel.hosts.clear();
		// Each triplet is cast to a String name, an Integer count and a Boolean enabled flag, and
		// any other type throws ClassCastException. addHost creates the entry enabled with count
		// 1, so both values are overwritten right after.
		for (Triplet pair : (ArrayList<Triplet>) prefs.getJobEmailPairs()) {
			String name = (String) pair.getObj1();
			int num = (Integer) pair.getObj2();
			boolean enabled = (Boolean) pair.getObj3();
			HostEntry host = addHost(name);
			host.enabled = enabled;
			host.setCount(num);
		}
		// addHost already refreshes once per host; this final refresh also covers an empty list
		// after the clear.
		tableChanged();
		
		// A missing REMOTE_JOB_CMD shows the default command, which matches save removing the key
		// when the default is entered.
		String launch_cmd = prefs.getPreference("REMOTE_JOB_CMD", ExperimentUtils.getDefaultMhJobCmd());
		launchCommand.setText(launch_cmd);
		
		String prePath = prefs.getPreference("PRE_JOB_SCRIPT", "");
		pre_script_field.setPathFromText(prePath);
		boolean run_pre_job = prefs.getPreference("RUN_PRE_JOB_SCRIPT", false);
		pre_script_checkBox.setSelected(run_pre_job);
		
		String path = prefs.getPreference("POST_JOB_SCRIPT", "");
		post_script_field.setPathFromText(path);
		run_pre_job = prefs.getPreference("RUN_POST_JOB_SCRIPT",false);
		post_script_checkBox.setSelected(run_pre_job);
		
		boolean send_email = prefs.getPreference("SEND_JOB_EMAIL",false);
		sendEmailCheckBox.setSelected(send_email);
		
		String email = prefs.getPreference("JOB_EMAIL_ADDR","");
		emailAddressField.setText(email);
		
		boolean every_job = prefs.getPreference("JOB_EMAIL_EVERY_JOB", false);
		// A stored false or a missing key selects "After all jobs".
		emailFrequencyCombo.setSelectedItem(every_job ? AFTER_EACH_JOB : AFTER_ALL_JOBS);
		
	}

	private HPanel createHostsPanel() {

		HPanel hostsPanel = new HPanel(new BorderLayout());
		hostsPanel.setBorder(new TitledBorder2("Hosts"));
		// The model must exist before the table that displays it is constructed.
		createHostModel();
		HResource desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_HOSTS_TABLE;
		hostTable = new HostTable(this, hostModel, desc);
		HScrollPane scrollPane = new HScrollPane(hostTable);
		hostsPanel.add(scrollPane, BorderLayout.CENTER);
		
		
		hostTable.setRowSelectionAllowed(true);
		// Multiple-interval selection lets Remove and Test act on several hosts at once.
		hostTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		hostTable.getSelectionModel().addListSelectionListener(new HostSelectionListener(this));

        hostTable.updateLayout();

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_ADD_NEW_REMOTE_HOST;
		addButton = new ResourceButton2("Add...", desc);
		addButton.addActionListener(new AddHostAction(this));
		buttonPanel.add(addButton);
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_REMOVE_SELECTED_HOST;
		removeButton = new ResourceButton2("Remove", desc);
		removeButton.addActionListener(new RemoveHostAction(this));
		buttonPanel.add(removeButton);
		desc = ResourceStrings2.SettingsRemoteHostsManualConfPage_TEST_CONNECTION_TO_SELECTED_HOST;
		testButton = new ResourceButton2(" Test ", desc);
		testButton.addActionListener(new TestHostAction(this));
		buttonPanel.add(testButton);		
		hostsPanel.add(buttonPanel, BorderLayout.SOUTH);
		// This runs last because it needs the test and remove buttons; with nothing selected yet,
		// both start disabled.
		updateButtonState();
		return hostsPanel;
	}

	/**
	 * Add is never touched here; Test and Remove need at least one selected row.
	 */
	final void updateButtonState() {
		boolean someSelected = hostTable.getSelectedRowCount() > 0;
		testButton.setEnabled(someSelected);
		removeButton.setEnabled(someSelected);
	}

	/**
	 * Returns the selected HostEntry objects in ascending view-row order, or an empty list when
	 * nothing is selected.
	 */
	private ArrayList getSelectedHosts() {
		int[] rows = hostTable.getSelectedRows();
		ArrayList hosts = new ArrayList();
		for (int i = 0; i < rows.length; i++) {
			int row = rows[i];
			// View rows are mapped to model rows before indexing hosts, since the displayed order
			// can differ from the list order.
			row = hostTable.convertToModelRow(row);
			hosts.add(hostModel.hosts.get(row));
		}
		return hosts;
	}

	final void showHostConfigDialog() {
		// The connection test runs on the selected hosts, inside a TaskDialog owned by the page's
		// owner.
		ConnectionTestTask testDialog = new ConnectionTestTask(this, getSelectedHosts());
	    new ui.dlg.common.TaskDialog(this.owner, testDialog).show();
	}

	final void removeSelectedHosts() {
		ArrayList hosts = getSelectedHosts();
		// Entries are collected first and then removed by object, because removing by index while
		// walking the selection would shift the later indices.
		for (Iterator iter = hosts.iterator(); iter.hasNext();) {
			HostEntry host = (HostEntry) iter.next();
			hostModel.hosts.remove(host);
		}
		tableChanged();
		// tableChanged has refreshed the table and buttons; Apply is enabled so the removal can be
		// saved.
		enableApplyButton();
	}

	final void showAddHostPopup() {
		HResource title = ResourceStrings2.SettingsRemoteHostsManualConfPage_ENTER_NAME_FOR_HOST_PRESS_ENTER;
		ValidatedInputPopup popup = new ValidatedInputPopup("Enter Name for Host",
		        "Press ENTER to Create Host, ESC to Cancel", "", title);
		
		// Add stays disabled while the popup is open; PopupCloseListener enables it again once the
		// popup's visible property turns false.
		addButton.setEnabled(false);
		popup.addPropertyChangeListener(new PopupCloseListener(addButton, popup));
		popup.setOwner(addButton);
		popup.removeExcludedComponent(addButton);
		Point p = addButton.getLocationOnScreen();
		// Pressing Enter in the popup's text field runs NewHostNameAction, which validates the
		// name and adds the host.
		popup.getTextField().addActionListener(new NewHostNameAction(this, popup));
		popup.setTimeout(0);
		CustomAnimation animation = new CustomAnimation(0, 101, 5, 10);
		// The show animation starts at the centre of the Add button: a button at screen point
		// (100, 200) sized 80 by 24 gives (140, 212).
		final Point startPos = new Point(p.x + addButton.getWidth() / 2, p.y + addButton.getHeight() / 2);
		animation.setStartLocation(startPos);
		popup.setShowAnimation(animation);

		// The popup's bottom edge sits 10 pixels above the button's top; with the button at y 200
		// and a popup 60 high, it is shown at y 130.
		popup.showPopup(p.x, p.y - 10 - popup.getPreferredSize().height);
	}

	/**
	 * Linear scan using case-sensitive equals; returns the first match, or null when no host has
	 * that name.
	 */
	final HostEntry findHost(String name) {
		for (HostEntry host : (ArrayList<HostEntry>) hostModel.hosts) {
			if (host.m_name.equals(name) )
				return host;
		}
		return null;
	}
	
	private void createHostModel() {
		hostModel = new HostTableModel(this);
	}

	/**
	 * Appends a new enabled entry with count 1 and refreshes the table. Duplicate names are
	 * rejected by NewHostNameAction before it calls this, not here.
	 */
	final HostEntry addHost(String name) {
		HostEntry host = new HostEntry(name);
		hostModel.hosts.add(host);
		tableChanged();
		return host;
	}
	
	/**
	 * Changes to hostModel.hosts go through this. It notifies the table, rechecks Test and Remove
	 * because selected rows may be gone, and resizes the columns to the new contents.
	 */
	private void tableChanged() {
		hostModel.fireTableDataChanged();
		updateButtonState();
		hostTable.sizeAllColumns();
	}	
	
	/**
	 * Returns (name, count) pairs for enabled hosts only, in list order, or an empty list when
	 * none is enabled. It reads the live table contents, so unsaved edits are included.
	 */
	public ArrayList getEnabledHostPairs() {
		ArrayList pairs = new ArrayList();
		for (HostEntry host : (ArrayList<HostEntry>) hostModel.hosts) {
			if (host.enabled) {
				pairs.add(new Pair(host.m_name, host.getCount()));
			}
		}
		return pairs;
	}

	/**
	 * Returns the field text as typed, untrimmed and possibly not yet saved.
	 */
	public String getLaunchCommand() {
		return launchCommand.getText();
	}
}
