/*
 * Settings page of fourteen check boxes, each bound to one boolean preference key that defaults to
 * true when unset. buildContent builds the grid and seeds every box from the preferences, then
 * attaches the inherited listener so any click enables Apply. save copies each box's state back to
 * its key, and onCancel rereads the stored values to discard unsaved clicks. Each key string
 * appears in three places: creation, loadPreferences and save. Renaming or adding a key means
 * editing all three, or the box and the store drift apart.
 */
package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * settings page for notifications options
 * 
 */
public class NotificationsPage extends DialogPage {

	private static final String TITLE = "Notifications";
	/**
	 * These fields are null until createNotificationsPanel runs. loadPreferences, addListeners and
	 * save all dereference them, so buildContent must run first.
	 */
	private ResourceCheckBox synthesisSuccessCheckBox;
	private ResourceCheckBox implementationSuccessCheckBox;
	private ResourceCheckBox generateScriptsSuccessCheckBox;
	private ResourceCheckBox bitstreamSuccessCheckBox;
	private ResourceCheckBox bitstreamFailCheckBox;
	private ResourceCheckBox setUpDebugCheckBox;
	private ResourceCheckBox configModesCheckBox;
	private ResourceCheckBox ipCatalogCheckBox;
	private ResourceCheckBox unroutedNetsCheckBox;
	private ResourceCheckBox unrouteRerouteCheckBox;
	private ResourceCheckBox tclAppCheckBox;
	private ResourceCheckBox saveConstraintsCheckBox;
	private ResourceCheckBox cfgMemCheckBox;
	private ResourceCheckBox launchRunsCheckBox;

	/**
	 * DialogPage forwards this title together with its own title string to the SettingsPage
	 * constructor.
	 */
	public NotificationsPage(SettingsDialog d) {
		super(d, TITLE);
	}

	/**
	 * Builds the page in a fixed order: the outer PropertyPanel, then the check-box grid as its
	 * single cell at 0,0, then publication to the base class, then listener wiring.
	 */
	@Override
	protected void buildContent() {
		// Insets arguments run top, left, bottom, right: 5 above and to the left, nothing below or
		// to the right.
		PropertyPanel mainPanel = new PropertyPanel(false, false, new Insets(5,5,0,0));
		// Passing null removes the scroll pane's border entirely.
		mainPanel.getScrollPane().setBorder(null);

		mainPanel.getGridPanel().addComponent(0, 0, createNotificationsPanel(), true);
		
		// The local variable shadows the inherited mainPanel field, so this assignment is what
		// hands the built panel to the base page.
		this.mainPanel = mainPanel;
		
		// Must follow createNotificationsPanel, which creates the boxes; called earlier, every
		// addActionListener would hit a null field.
		addListeners();
	}
	@Override
	protected String getDescription() {
		return "Personalize vivado notifications.";
	}
	@Override
	protected HResource getDescriptionResource() {
		String description = "Personalize vivado notifications.";
		return ResourceStrings2.SettingsWBNotificationsPage_PERSONALIZE_VIVADO_NOTIFICATIONS;
	}
	
	/**
	 * Create the Notifications panel.
	 * 
	 * @return the panel holding the notification check boxes
	 */
	private JPanel createNotificationsPanel() {
		// Rows come from y++, so boxes land in column 0 at rows 0 through 13 in the order created
		// here. launchRunsCheckBox sits at row 5 even though it is declared and wired last.
		GridPanel panel = new GridPanel();
		int y = 0;
		// Each call seeds the box from the stored preference with true as the default, so on first
		// use every notification starts checked.
		synthesisSuccessCheckBox = panel.createCheckBox(0, y++, "Show information dialog when synthesis completes successfully",m_prefs.getPreference("NOTIFY_SYNTHESIS_SUCCESS",true), 
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_SYNTHESIS,true,true);
		implementationSuccessCheckBox = panel.createCheckBox(0, y++, "Show information dialog when implementation completes successfully", m_prefs.getPreference("NOTIFY_IMPLEMENTATION_SUCCESS", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_IMPLEMENTATION,true,true);

		generateScriptsSuccessCheckBox = panel.createCheckBox(0, y++, "Show information dialog when generate scripts completes successfully",
				m_prefs.getPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_GENERATE,true,true);

		bitstreamSuccessCheckBox = panel.createCheckBox(0, y++, "Show information dialog when bitstream completes successfully", 
				m_prefs.getPreference("NOTIFY_BITGEN_SUCCESS", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM,true,true);
		
		// Failure has its own key, separate from the success key above, so either box can be
		// turned off alone.
		bitstreamFailCheckBox = panel.createCheckBox(0, y++, "Show information dialog when bitstream fails", m_prefs.getPreference("NOTIFY_BITGEN_FAIL", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM_FAILS,true,true);
		// Row 5: moving this call changes the row of every box created after it.
		launchRunsCheckBox = panel.createCheckBox(0, y++, "Show Launch Runs dialog when launching run",
				m_prefs.getPreference("SHOW_EDIT_LAUNCH_OPTIONS", true), ResourceStrings2.SettingsWBNotificationsPage_SHOW_LAUNCH_RUNS_DIALOG_WHEN_LAUNCHING,true,true);
		setUpDebugCheckBox = panel.createCheckBox(0, y++, "Show dialog when set up debug is required", m_prefs.getPreference("SKIP_RUN_SETUP_DEBUG", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_DIALOG_WHEN_SET_UP_DEBUG_REQUIRED,true,true);
		configModesCheckBox = panel.createCheckBox(0, y++, "Show information dialog after 'Set Configuration Modes'", m_prefs.getPreference("CONFIRM_CONFIG_CHANGES_FOUND", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_AFTER_SET_CONFIGURATION,true,true);
		ipCatalogCheckBox = panel.createCheckBox(0, y++, "Show initial settings dialog when opening 'IP Catalog' from 'Getting Started'", m_prefs.getPreference("NOTIFY_MANAGE_IP_INFO", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INITIAL_SETTINGS_DIALOG_WHEN_OPENING,true,true);
		
		unroutedNetsCheckBox = panel.createCheckBox(0, y++, "Show high number of unrouted and partially routed nets message dialog",
				m_prefs.getPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_HIGH_NUMBER_OF_UNROUTED_AND_PARTIALLY,true,true);
		
		unrouteRerouteCheckBox = panel.createCheckBox(0, y++, "Show unroute and reroute branches on placement change message dialog",
				m_prefs.getPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_UNROUTE_AND_REROUTE_BRANCHES_ON,true,true);
		
		tclAppCheckBox = panel.createCheckBox(0, y++, "Show dialog before installing Tcl Applications",
				m_prefs.getPreference("DISPLAY_TCLAPP_INFO_DIALOG", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_INSTALLING_TCL_APPLICATIONS,true,true);
		
		saveConstraintsCheckBox = panel.createCheckBox(0, y++, "Show dialog before saving design constraints",
				m_prefs.getPreference("SHOW_BAD_STALE_ON_SAVE_MSG", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_SAVING_DESIGN_CONSTRAINTS,true,true);
		
		// Last row, 13; y ends at 14 and is not read again.
		cfgMemCheckBox = panel.createCheckBox(0, y++, "Show information dialog when configuration memory device is added successfully", m_prefs.getPreference("CONFIRM_SET_CFGMEM", true),
				ResourceStrings2.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_CONFIGURATION,true,true);
		
		// the whole panel is hidden in labtools standalone mode
		if (HSystem.isLabtoolsStandaloneMode()) {
			// Only the grid is hidden. The boxes still exist, still get listeners, and are still
			// written back by save, which has no mode check.
			panel.setVisible(false);
		}
		return panel;
	}
	
	/**
	 * Resets every box to its stored value, true when the key is unset, using the same keys and
	 * defaults as createNotificationsPanel. The fields must already exist, so buildContent has to
	 * have run.
	 */
	public void loadPreferences() {
		synthesisSuccessCheckBox.setSelected(m_prefs.getPreference("NOTIFY_SYNTHESIS_SUCCESS", true));
		implementationSuccessCheckBox.setSelected(m_prefs.getPreference("NOTIFY_IMPLEMENTATION_SUCCESS", true));
		generateScriptsSuccessCheckBox.setSelected(m_prefs.getPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true));
		bitstreamSuccessCheckBox.setSelected(m_prefs.getPreference("NOTIFY_BITGEN_SUCCESS", true));
		bitstreamFailCheckBox.setSelected(m_prefs.getPreference("NOTIFY_BITGEN_FAIL", true));
		launchRunsCheckBox.setSelected(m_prefs.getPreference("SHOW_EDIT_LAUNCH_OPTIONS", true));
		setUpDebugCheckBox.setSelected(m_prefs.getPreference("SKIP_RUN_SETUP_DEBUG", true));
		configModesCheckBox.setSelected(m_prefs.getPreference("CONFIRM_CONFIG_CHANGES_FOUND", true));
		ipCatalogCheckBox.setSelected(m_prefs.getPreference("NOTIFY_MANAGE_IP_INFO", true));
		unroutedNetsCheckBox.setSelected(m_prefs.getPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", true));
		unrouteRerouteCheckBox.setSelected(m_prefs.getPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true));
		tclAppCheckBox.setSelected(m_prefs.getPreference("DISPLAY_TCLAPP_INFO_DIALOG", true));
		saveConstraintsCheckBox.setSelected(m_prefs.getPreference("SHOW_BAD_STALE_ON_SAVE_MSG", true));
		cfgMemCheckBox.setSelected(m_prefs.getPreference("CONFIRM_SET_CFGMEM", true));
	}
	
	/**
	 * Registers the one inherited listener on all fourteen boxes. A box added to the panel but not
	 * here would change without enabling Apply.
	 */
	private void addListeners() {
		
		synthesisSuccessCheckBox.addActionListener(actionListener);
		implementationSuccessCheckBox.addActionListener(actionListener);
		generateScriptsSuccessCheckBox.addActionListener(actionListener);
		bitstreamSuccessCheckBox.addActionListener(actionListener);
		bitstreamFailCheckBox.addActionListener(actionListener);
		setUpDebugCheckBox.addActionListener(actionListener);
		configModesCheckBox.addActionListener(actionListener);
		ipCatalogCheckBox.addActionListener(actionListener);
		unroutedNetsCheckBox.addActionListener(actionListener);
		unrouteRerouteCheckBox.addActionListener(actionListener);
		tclAppCheckBox.addActionListener(actionListener);
		saveConstraintsCheckBox.addActionListener(actionListener);
		cfgMemCheckBox.addActionListener(actionListener);
		launchRunsCheckBox.addActionListener(actionListener);
	}

	/**
	 * Writes all fourteen states unconditionally, changed or not, and always reports success.
	 * Nothing here checks whether the panel is visible.
	 */
	@Override
	protected boolean save() {
		m_prefs.setPreference("NOTIFY_SYNTHESIS_SUCCESS", synthesisSuccessCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_IMPLEMENTATION_SUCCESS", implementationSuccessCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", generateScriptsSuccessCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_BITGEN_SUCCESS", bitstreamSuccessCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_BITGEN_FAIL", bitstreamFailCheckBox.isSelected());
		m_prefs.setPreference("SHOW_EDIT_LAUNCH_OPTIONS", launchRunsCheckBox.isSelected());
		m_prefs.setPreference("SKIP_RUN_SETUP_DEBUG", setUpDebugCheckBox.isSelected());
		m_prefs.setPreference("CONFIRM_CONFIG_CHANGES_FOUND", configModesCheckBox.isSelected());
		m_prefs.setPreference("NOTIFY_MANAGE_IP_INFO", ipCatalogCheckBox.isSelected());
		m_prefs.setPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", unroutedNetsCheckBox.isSelected());
		m_prefs.setPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", unrouteRerouteCheckBox.isSelected());
		m_prefs.setPreference("DISPLAY_TCLAPP_INFO_DIALOG", tclAppCheckBox.isSelected());
		m_prefs.setPreference("SHOW_BAD_STALE_ON_SAVE_MSG", saveConstraintsCheckBox.isSelected());
		m_prefs.setPreference("CONFIRM_SET_CFGMEM", cfgMemCheckBox.isSelected());

		return true;
	}
	
	/**
	 * Rereading the store undoes clicks not yet saved, because save is the only code here that
	 * writes these keys.
	 */
	@Override
	protected void onCancel()
	{
		//restore original values
		loadPreferences();
	}

}
