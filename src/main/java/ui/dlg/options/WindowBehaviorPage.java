/*
 * Builds and backs an options page of checkboxes that turn confirmation, notification and alert
 * dialogs on or off. Each box mirrors one entry in a shared Preferences store. initComponents
 * wraps a grid of three titled panels in a borderless PropertyPanel, and each build method
 * pre-selects its boxes from the store. loadSettings re-reads every entry into the existing boxes,
 * applyPage writes every box back, and onCancel reuses loadSettings to discard edits that were not
 * applied. The checkbox fields are assigned only inside the build methods that initComponents
 * reaches. A new setting therefore needs its field, its build call, a loadSettings line and an
 * applyPage line, all using the same key and default, and usually a registerListeners line as
 * well.
 */
package ui.dlg.options;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.data.PAEnvUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;

/**
 * This PrefrencePage allows the user to Set the window behavior in Options window
 */
public class WindowBehaviorPage extends OptionsPage {

  /**
   * Caption handed to the OptionsPage constructor. The three sub-panels pass their own literal
   * captions to TitledGridPanel.
   */
  private static final String TITLE = "Window Behavior";
  
  /**
   * The single store used for every read and write on this page. It is assigned during
   * construction, right after the OptionsPage constructor returns, so it is already set before any
   * build method or loadSettings can run.
   */
  private Preferences m_prefs = Preferences.getInstance();
  

  // Warnings
  private ResourceCheckBox confirmCloseFloorplan;
  private ResourceCheckBox confirmClosePlannerBeforeSwitch;
  private ResourceCheckBox confirmCloseProject;
  private ResourceCheckBox confirmUpgradeProject;
  private ResourceCheckBox confirmExitPlanahead;
  private ResourceCheckBox confirmResetRun;
  private ResourceCheckBox confirmRerunSynthesis;
  private ResourceCheckBox confirmRerunImplementation;
  private ResourceCheckBox confirmRerunParentRuns;
  private ResourceCheckBox showEditLaunchOptions;
  private ResourceCheckBox confirmElaboration;
  private ResourceCheckBox confirmRelaunchSimulation;
  private ResourceCheckBox confirmResetSimulation;
  private ResourceCheckBox confirmCloseSimulation;
  private ResourceCheckBox confirmAddWcfg;
  private ResourceCheckBox promptCreateNewRun;
  private ResourceCheckBox warnSelectioGtCrosstalk;
  private ResourceCheckBox saveReadOnlyProject;
  private ResourceCheckBox confirmSelectionTooManyObjects;
  private ResourceCheckBox promptForUnmappedSlaveAddrBlks;
  private ResourceCheckBox askToUpdateOrCreateConstrsFile;
  private ResourceCheckBox promptForAutoDetectLinks;
  private ResourceCheckBox confirmProgramEfuse;
  private ResourceCheckBox confirmShowIpHierarchy;
  private ResourceCheckBox askToEnableCoreContainer;
  private ResourceCheckBox confirmDeleteHwDashboard;

  private ResourceCheckBox confirmCloseWaveforms;
  private ResourceCheckBox confirmSaveEditedSources;
  private ResourceCheckBox promptCloseTargetError;

  // Notifications
  private ResourceCheckBox notifySynthesisFail;
  private ResourceCheckBox notifyImplementationFail;
  private ResourceCheckBox notifySynthesisSuccess;
  private ResourceCheckBox notifyImplementationSuccess;
  private ResourceCheckBox notifyGenerateScriptsSuccess;
  private ResourceCheckBox notifyBitgenSuccess;
  private ResourceCheckBox notifyBitgenFail;
  private ResourceCheckBox spareCheckBox;
  private ResourceCheckBox showSetupDebugDialog;
  private ResourceCheckBox showConfigChangesDialog;
  private ResourceCheckBox showInitialSettingsDialog;
  private ResourceCheckBox showCriticalWarningDesignDialog;
  private ResourceCheckBox showCriticalWarningPackagerDialog;
  private ResourceCheckBox showHighNumberNetsDialog;
  private ResourceCheckBox showUnrouteRerouteDialog;
  private ResourceCheckBox showTclAppInstallDialog;
  private ResourceCheckBox showSaveConstraintsDialog;
  private ResourceCheckBox confirmCfgMemAdded;

  // Alerts
  private ResourceCheckBox alertRunFail;
  private ResourceCheckBox alertRunSuccess;
  private ResourceCheckBox showTouchpointSurvey;
  private ResourceCheckBox alertUnsupportedOs;

  /**
   * Although declared after the alert fields, this box is built in the warnings panel, between the
   * constraints-file row and the serial-link detection row.
   */
  private ResourceCheckBox askToMigrateDebugCommands;

  /**
   * Passes only the title and icon up. No checkbox exists yet, because every box is created later
   * by initComponents.
   */
  public WindowBehaviorPage() {
	    super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
	 }

  /**
   * Creates every checkbox and the panels that hold them. Until this has run, the checkbox fields
   * are null and loadSettings does nothing.
   */
  @Override
  public void initComponents() {
	    super.initComponents();
	    // The two flags are passed as false, and zero insets leave no padding around the content
	    // placed in the grid.
	    PropertyPanel propertyPanel = new PropertyPanel(false, false, new Insets(0, 0, 0, 0));
	    // A null border removes the scroll pane's border entirely instead of replacing it with
	    // another one.
	    propertyPanel.getScrollPane().setBorder(null);
	    // The whole stack of titled panels goes into one cell, at column 0 and row 0 of the
	    // property panel's grid.
	    propertyPanel.getGridPanel().addComponent(0, 0, buildMainPanel(), true);
	    addMainComponent(propertyPanel);
	  }
  
  /**
   * Stacks the warnings, notifications and alerts panels in one column, then attaches the
   * listeners and returns the stack to initComponents.
   */
  private JPanel buildMainPanel() {
	    GridPanel mainPanel = new GridPanel();

	    // Post-increment places the three panels at rows 0, 1 and 2, leaving rowIndex at 3, which
	    // is never used.
	    int rowIndex = 0;
	    mainPanel.addComponent(0, rowIndex++, buildWarningsPanel(), true);
	    mainPanel.addComponent(0, rowIndex++, buildNotificationsPanel(), true);
	    mainPanel.addComponent(0, rowIndex++, buildAlertsPanel(), true);
	 
	    // This call must come after all three build calls. Each build method assigns the checkbox
	    // fields that registerListeners dereferences, so running it earlier would throw a
	    // NullPointerException on the first addActionListener.
	    registerListeners();

	    return mainPanel;
	  }
  
  /**
   * Creates the warnings-and-confirmations boxes from top to bottom, each at column 0 on the next
   * free row. Every box except one is pre-selected from a boolean preference whose default is
   * true, so a key that was never written shows as checked. It then gives most boxes a component
   * name and, in standalone mode, hides the ones about designs, runs, simulation and IP. Hidden
   * boxes are still reloaded by loadSettings and written by applyPage from whatever state they
   * were given.
   */
  private JPanel buildWarningsPanel() {
	    GridPanel warningsPanel = new TitledGridPanel("Warnings and Confirmations");

	    // One row counter is shared by every createCheckBox call below. Each call takes the
	    // current value and advances it by one, so the order of the calls is the order of the
	    // rows.
	    int rowIndex = 0;

	    // Arguments are column, row, label text, initial selection, resource key, then two flags.
	    // Both flags are true for every box on this page.
	    confirmCloseFloorplan = warningsPanel.createCheckBox(0, rowIndex++,
	        "Show warning dialog before closing a design",
	        m_prefs.getPreference("CONFIRM_CLOSE_DESIGN", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING, true, true);
	    confirmClosePlannerBeforeSwitch = warningsPanel.createCheckBox(0, rowIndex++,
	        "Show dialog before switching to a different design",
	        m_prefs.getPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_DIALOG_BEFORE_SWITCHING_TO_DIFFERENT, true, true);
	    confirmCloseProject = warningsPanel.createCheckBox(0, rowIndex++,
	        "Show warning dialog before closing a project",
	        m_prefs.getPreference("CONFIRM_CLOSE_PROJECT", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING_PROJECT, true, true);
	    confirmUpgradeProject = warningsPanel.createCheckBox(0, rowIndex++,
	        "Show warning dialog before upgrading an old project",
	        m_prefs.getPreference("CONFIRM_UPGRADE_OLD_PROJECT", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_BEFORE_UPGRADING, true, true);
	    // The label appends the product name that PAEnvUtils reports when the panel is built. The
	    // text is fixed from then on; loadSettings changes only the selection.
	    confirmExitPlanahead = warningsPanel.createCheckBox(0, rowIndex++,
	        "Show warning dialog before exiting " + PAEnvUtils.sharedInstance().getProductName(),
	        m_prefs.getPreference("CONFIRM_EXIT_VIVADO", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_BEFORE_EXITING, true, true);

	    // From here on, each call continues the same pattern at the next row, reading a boolean
	    // key with true as the fallback.
	    confirmResetRun = warningsPanel.createCheckBox(0, rowIndex++, "Ask before overwriting synthesis or implementation results",
	            m_prefs.getPreference("CONFIRM_RESET_RUN", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_OVERWRITING_SYNTHESIS, true, true);

	    confirmRerunSynthesis =
	        warningsPanel.createCheckBox(0, rowIndex++, "Ask to rerun out-of-date synthesis before implementation",
	            m_prefs.getPreference("CONFIRM_RERUN_SYNTHESIS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_RERUN_OUT_OF_DATE_SYNTHESIS_BEFORE, true, true);
	    confirmRerunImplementation = warningsPanel.createCheckBox(0, rowIndex++, "Ask to rerun out-of-date implementation",
	            m_prefs.getPreference("CONFIRM_RERUN_IMPLEMENTATION", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_RERUN_OUT_OF_DATE_IMPLEMENTATION, true, true);
	    confirmRerunParentRuns = warningsPanel.createCheckBox(0, rowIndex++, "Ask to rerun out-of-date parent runs",
	            m_prefs.getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_RERUN_OUT_OF_DATE_PARENT_RUNS, true, true);
	    showEditLaunchOptions = warningsPanel.createCheckBox(0, rowIndex++, "Show Launch Runs dialog when launching run",
	            m_prefs.getPreference("SHOW_EDIT_LAUNCH_OPTIONS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_LAUNCH_RUNS_DIALOG_WHEN_LAUNCHING, true, true);
	    confirmElaboration = warningsPanel.createCheckBox(0, rowIndex++, "Ask before elaboration ",
	            m_prefs.getPreference("ELABORATION", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_ELABORATION, true, true);
	    confirmRelaunchSimulation = warningsPanel.createCheckBox(0, rowIndex++,
	            "Ask before relaunching simulation that's already running",
	            m_prefs.getPreference("SIMULATION_CONFIRM_RELAUNCH", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_RELAUNCHING_SIMULATION_THATS, true, true);
	    confirmResetSimulation = warningsPanel.createCheckBox(0, rowIndex++, "Ask before resetting simulation",
	            m_prefs.getPreference("SIMULATION_CONFIRM_RESET", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_RESETTING_SIMULATION, true, true);
	    confirmCloseSimulation = warningsPanel.createCheckBox(0, rowIndex++, "Ask before closing simulation",
	            m_prefs.getPreference("SIMULATION_CONFIRM_CLOSE", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_CLOSING_SIMULATION, true, true);
	    confirmAddWcfg = warningsPanel.createCheckBox(0, rowIndex++,
	            "Ask before adding waveform configuration file (wcfg) to project",
	            m_prefs.getPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_ADDING_WAVEFORM_CONFIGURATION, true, true);
	    promptCreateNewRun = warningsPanel.createCheckBox(0, rowIndex++, "Prompt to create new run for project property changes",
	            m_prefs.getPreference("PROMPT_CREATE_NEW_RUN", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_PROMPT_TO_CREATE_NEW_RUN_FOR_PROJECT, true, true);
	    warnSelectioGtCrosstalk = warningsPanel.createCheckBox(0, rowIndex++, "Warn before viewing SSN results",
	            m_prefs.getPreference("WARN_S6_SELECTIO_GT_CROSSTALK", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_WARN_BEFORE_VIEWING_SSN_RESULTS, true, true);
	    saveReadOnlyProject = warningsPanel.createCheckBox(0, rowIndex++,
	            "Ask to do a 'Save Project As' after opening a read-only project",
	            m_prefs.getPreference("CONFIRM_READ_ONLY_PROJECT", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_DO_SAVE_PROJECT_AS_AFTER, true, true);
	    confirmSelectionTooManyObjects = warningsPanel.createCheckBox(0, rowIndex++, "Ask before selecting too many objects",
	            m_prefs.getPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_SELECTING_TOO_MANY_OBJECTS, true, true);
	    promptForUnmappedSlaveAddrBlks =
	        warningsPanel.createCheckBox(0, rowIndex++, "Prompt for automatic assignment of unmapped slave address blocks",
	            m_prefs.getPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_PROMPT_FOR_AUTOMATIC_ASSIGNMENT_OF_UNMAPPED, true, true);
	    // This setting is a string, not a boolean, and is read with null as the second argument.
	    // The box starts checked whenever Strings.isValid rejects the stored value. applyPage
	    // writes an empty string when the box is checked and the literal always_update when it is
	    // cleared, so the box state is encoded in which string is stored.
	    askToUpdateOrCreateConstrsFile = warningsPanel.createCheckBox(
	    		0,
	                rowIndex++, "Ask to update existing or create new file when saving constraints",
	                !Strings.isValid(m_prefs.getPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", null)),
	                PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_UPDATE_EXISTING_OR_CREATE_NEW, true,
	                true);
      // Like the boolean boxes, it reads ASK_MIGRATE_DEBUG_COMMANDS with true as the fallback.
      // loadSettings and applyPage use the same key.
      askToMigrateDebugCommands = warningsPanel.createCheckBox(
              0,
              rowIndex++, "Ask to migrate debug commands",
              m_prefs.getPreference("ASK_MIGRATE_DEBUG_COMMANDS", true),
              PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_UPDATE_EXISTING_OR_CREATE_NEW, true,
              true);
	    
	    // Placed after the debug-migration box, so it takes the row that follows it.
	    promptForAutoDetectLinks = warningsPanel.createCheckBox(0,
	        rowIndex++,
	            "Prompt for automatic detection of serial I/O links",
	            m_prefs.getPreference("PROMPT_AUTO_DETECT_SIO_LINKS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_PROMPT_FOR_AUTOMATIC_DETECTION_OF_SERIAL, true, true);

	    confirmProgramEfuse = warningsPanel.createCheckBox(0, rowIndex++,"Ask before programming eFUSE",
	            m_prefs.getPreference("CONFIRM_PROGRAM_EFUSE", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_BEFORE_PROGRAMMING_EFUSE, true, true);
	    confirmShowIpHierarchy = warningsPanel.createCheckBox(0, rowIndex++,"Confirm before expanding IP hierarchy",
	            m_prefs.getPreference("CONFIRM_SHOW_IP_HIERARCHY", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_CONFIRM_BEFORE_EXPANDING_IP_HIERARCHY, true, true);
	    askToEnableCoreContainer = warningsPanel.createCheckBox(0, rowIndex++,"Ask to enable core container when upgrading IP",
	            m_prefs.getPreference("CONFIRM_ENABLE_CORE_CONTAINER", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_ENABLE_CORE_CONTAINER_WHEN_UPGRADING, true, true);
        confirmDeleteHwDashboard = warningsPanel.createCheckBox(0, rowIndex++,"Confirm before deleting dashboard",
                m_prefs.getPreference("CONFIRM_DELETE_HW_DASHBOARD", true),
                PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_CONFIRM_BEFORE_DELETING_DASHBOARD, true, true);

        // This box and the two after it appear in neither the naming block nor the standalone
        // hiding block below, although loadSettings and applyPage handle them like the rest.
        confirmCloseWaveforms =
	            warningsPanel.createCheckBox(0, rowIndex++, "Notify when waveforms will be closed",
	                m_prefs.getPreference("CONFIRM_CLOSE_WAVEFORMS", true),
	                PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_NOTIFY_WHEN_WAVEFORMS_WILL_BE_CLOSED, true, true);
	    confirmSaveEditedSources = warningsPanel.createCheckBox(0, rowIndex++, "Ask to save sources before source analysis",
	            m_prefs.getPreference("CONFIRM_SAVE_EDITED_SOURCES", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ASK_TO_SAVE_SOURCES_BEFORE_SOURCE_ANALYSIS, true,
	            true);
	    // This is the final row of the panel, so rowIndex is passed without incrementing. A box
	    // appended after it would otherwise land on this same row.
	    promptCloseTargetError = warningsPanel.createCheckBox(
	    		0,
	                rowIndex, "Prompt when error occurred while closing hardware target",
	                m_prefs.getPreference("PROMPT_CLOSE_TARGET_ERROR", true),
	                PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_PROMPT_WHEN_ERROR_OCCURRED_WHILE_CLOSING, true, true);
	    
	    // Gives each box a component name that getName returns. These names are separate from both
	    // the preference keys and the resource keys, so renaming one never affects the others.
	    confirmCloseFloorplan.setName("confirm_close_floorplan");
	    confirmClosePlannerBeforeSwitch.setName("confirm_close_planner_before_switch");
	    confirmCloseProject.setName("confirm_close_project");
	    confirmUpgradeProject.setName("confirm_upgrade_project");
	    confirmExitPlanahead.setName("confirm_exit_planahead");
	    confirmResetRun.setName("confirm_reset_run");
	    confirmRerunSynthesis.setName("confirm_rerun_synthesis");
	    confirmRerunImplementation.setName("confirm_rerun_implementation");
	    confirmRerunParentRuns.setName("confirm_rerun_parent_runs");
	    showEditLaunchOptions.setName("show_edit_launch_Options");
	    confirmElaboration.setName("confirm_elaboration");
	    confirmRelaunchSimulation.setName("confirm_relaunch_simulation");
	    confirmResetSimulation.setName("confirm_reset_simulation");
	    confirmCloseSimulation.setName("confirm_close_simulation");
	    confirmAddWcfg.setName("confirm_add_wcfg");
	    promptCreateNewRun.setName("prompt_create_new_run");
	    warnSelectioGtCrosstalk.setName("warn_selectio_gt_crosstalk");
	    saveReadOnlyProject.setName("save_read_only_project");
	    confirmSelectionTooManyObjects.setName("confirm_selection_too_many_objects");
	    promptForUnmappedSlaveAddrBlks.setName("prompt_for_unmapped_slave_addrblks");
	    askToUpdateOrCreateConstrsFile.setName("ask_to_update_or_create_constrs_file");
	    promptForAutoDetectLinks.setName("prompt_for_auto_detect_links");
	    confirmProgramEfuse.setName("confirm_program_efuse");
	    confirmShowIpHierarchy.setName("confirm_show_ip_hierarchy");
	    askToEnableCoreContainer.setName("ask_to_enable_core_container");
	    confirmDeleteHwDashboard.setName("confirm_delete_hw_dashboard");

	    // In standalone mode, the confirmations about designs, runs, simulation, constraints and
	    // IP are hidden. Boxes such as closing a project, exiting, adding a wcfg file, programming
	    // eFUSE and deleting a dashboard stay visible. Hiding only changes visibility: the boxes
	    // keep their selection and are still saved.
	    if (HSystem.isLabtoolsStandaloneMode()) {
	      confirmCloseFloorplan.setVisible(false);
	      confirmClosePlannerBeforeSwitch.setVisible(false);
	      confirmResetRun.setVisible(false);
	      confirmRerunSynthesis.setVisible(false);
	      confirmRerunImplementation.setVisible(false);
	      confirmRerunParentRuns.setVisible(false);
	      showEditLaunchOptions.setVisible(false);
	      confirmElaboration.setVisible(false);
	      confirmRelaunchSimulation.setVisible(false);
	      confirmResetSimulation.setVisible(false);
	      confirmCloseSimulation.setVisible(false);
	      promptCreateNewRun.setVisible(false);
	      warnSelectioGtCrosstalk.setVisible(false);
	      saveReadOnlyProject.setVisible(false);
	      confirmCloseFloorplan.setVisible(false);
	      promptForUnmappedSlaveAddrBlks.setVisible(false);
	      askToUpdateOrCreateConstrsFile.setVisible(false);
	      confirmShowIpHierarchy.setVisible(false);
	      askToEnableCoreContainer.setVisible(false);
	    }

	    // The caller only places this panel in its grid; the boxes stay reachable through the
	    // fields.
	    return warningsPanel;
	  }
  
  /**
   * Follows the warnings pattern for dialogs shown after runs, bitstream steps, constraint saves
   * and similar events. Each box reads a boolean key with true as the fallback. In standalone mode
   * the whole titled panel is hidden at once rather than box by box, and its boxes are still
   * reloaded and saved.
   */
  private JPanel buildNotificationsPanel() {
	    GridPanel notificationsPanel = new TitledGridPanel("Notifications");

	    int rowIndex = 0;
	    // Because every fallback in this panel is true, a store that holds none of these keys
	    // shows all the notification boxes checked.
	    notifySynthesisFail = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show warning dialog when synthesis fails",
	            m_prefs.getPreference("NOTIFY_SYNTHESIS_FAIL", true), PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_WHEN_SYNTHESIS_FAILS, true,
	            true);
	    notifyImplementationFail = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show warning dialog when implementation fails",
	            m_prefs.getPreference("NOTIFY_IMPLEMENTATION_FAIL", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_WARNING_DIALOG_WHEN_IMPLEMENTATION, true, true);
	    notifySynthesisSuccess = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show information dialog when synthesis completes successfully",
	            m_prefs.getPreference("NOTIFY_SYNTHESIS_SUCCESS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_SYNTHESIS, true, true);
	    notifyImplementationSuccess = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show information dialog when implementation completes successfully",
	            m_prefs.getPreference("NOTIFY_IMPLEMENTATION_SUCCESS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_IMPLEMENTATION, true, true);
	    notifyGenerateScriptsSuccess = notificationsPanel.createCheckBox(0, rowIndex++,
	        "Show information dialog when generate scripts completes successfully",
	            m_prefs.getPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_GENERATE, true, true);
	    notifyBitgenSuccess = notificationsPanel.createCheckBox(0, rowIndex++,
	        "Show information dialog when bitstream completes successfully",
	            m_prefs.getPreference("NOTIFY_BITGEN_SUCCESS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM, true, true);
	    notifyBitgenFail = notificationsPanel.createCheckBox(0, rowIndex++,
	        "Show information dialog when bitstream fails",
	        m_prefs.getPreference("NOTIFY_BITGEN_FAIL", true),
	        PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM_FAILS, true, true);

	    showSetupDebugDialog = notificationsPanel.createCheckBox(0, rowIndex++, "Show dialog when set up debug is required",
	            m_prefs.getPreference("SKIP_RUN_SETUP_DEBUG", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_DIALOG_WHEN_SET_UP_DEBUG_REQUIRED, true, true);

	    showConfigChangesDialog = notificationsPanel.createCheckBox(0, rowIndex++, "Show information dialog after 'Set Configuration Modes'",
	            m_prefs.getPreference("CONFIRM_CONFIG_CHANGES_FOUND", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_AFTER_SET_CONFIGURATION, true, true);
	    showInitialSettingsDialog = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show initial settings dialog when opening 'IP Catalog' from 'Getting Started'",
	            m_prefs.getPreference("NOTIFY_MANAGE_IP_INFO", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INITIAL_SETTINGS_DIALOG_WHEN_OPENING, true, true);
	    showCriticalWarningDesignDialog = notificationsPanel.createCheckBox(0,
	            rowIndex++, "Show critical warning and error messages dialog for designs",
	            m_prefs.getPreference("SHOW_CW_MSG_DIALOG_DESIGN", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES, true, true);
	    showCriticalWarningPackagerDialog = notificationsPanel.createCheckBox(0,
	            rowIndex++, "Show critical warning and error messages dialog for 'IP Packager'",
	            m_prefs.getPreference("SHOW_CW_MSG_DIALOG_PACKAGER", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES_DIALOG, true, true);
	    showHighNumberNetsDialog = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show high number of unrouted and partially routed nets message dialog",
	            m_prefs.getPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_HIGH_NUMBER_OF_UNROUTED_AND_PARTIALLY, true, true);
	    showUnrouteRerouteDialog = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show unroute and reroute branches on placement change message dialog",
	            m_prefs.getPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_UNROUTE_AND_REROUTE_BRANCHES_ON, true, true);
	    showTclAppInstallDialog = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show dialog before installing Tcl Applications",
	            m_prefs.getPreference("DISPLAY_TCLAPP_INFO_DIALOG", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_DIALOG_BEFORE_INSTALLING_TCL_APPLICATIONS, true,
	            true);
	    showSaveConstraintsDialog = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show dialog before saving design constraints",
	            m_prefs.getPreference("SHOW_BAD_STALE_ON_SAVE_MSG", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_DIALOG_BEFORE_SAVING_DESIGN_CONSTRAINTS, true, true);
	    confirmCfgMemAdded = notificationsPanel.createCheckBox(0, rowIndex++,
	            "Show information dialog when configuration memory device is added successfully",
	            m_prefs.getPreference("CONFIRM_SET_CFGMEM", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_SHOW_INFORMATION_DIALOG_WHEN_CONFIGURATION, true, true);
	    
	    // Hiding the container hides all of its boxes together, so this panel needs no per-box
	    // visibility calls.
	    if (HSystem.isLabtoolsStandaloneMode()) {
	      notificationsPanel.setVisible(false);
	    }
	    
	    // Returned even when hidden, so it still takes row 1 of the main grid.
	    return notificationsPanel;
	  }
  
  /**
   * Builds the alerts panel, with the success alert placed above the failure alert; that is the
   * reverse of the order used in the field list and in loadSettings. One box gets its initial
   * state from a version comparison instead of a boolean key.
   */
  private JPanel buildAlertsPanel() {
	    GridPanel alertsPanel = new TitledGridPanel("Alerts");
	    int rowIndex = 0;

	    alertRunSuccess = alertsPanel.createCheckBox(0, rowIndex++,
	            "Alert when non-active synthesis or implementation completes successfully",
	            m_prefs.getPreference("ALERT_RUN_SUCCESS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION, true, true);
	    alertRunFail = alertsPanel.createCheckBox(0, rowIndex++,
	            "Alert when non-active synthesis or implementation fails",
	            m_prefs.getPreference("ALERT_RUN_FAIL", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION_FAILS, true, true);
	    // The initial state comes from the survey check further down. That check compares a stored
	    // version string with the running product version instead of reading a boolean.
	    showTouchpointSurvey = alertsPanel.createCheckBox(0, rowIndex++,
	            "Display Touchpoint survey dialog after 5th successful bitstream generation",
	            shouldShowTouchpointSurvey(),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_DISPLAY_TOUCHPOINT_SURVEY_DIALOG_AFTER, true, true);
	    // This is the last row, so rowIndex is passed without advancing it.
	    alertUnsupportedOs = alertsPanel.createCheckBox(0, rowIndex,
	            "Alert when running on an unsupported operating system",
	            m_prefs.getPreference("ALERT_UNSUPPORTED_OS", true),
	            PaResourceKeysTtoZ.ToolOptionsWindowBehaviorPage_ALERT_WHEN_RUNNING_ON_UNSUPPORTED, true, true);
	    
	    // Only the two run alerts and the survey box are hidden in standalone mode; the
	    // unsupported-OS alert stays visible.
	    if (HSystem.isLabtoolsStandaloneMode()) {
	      alertRunFail.setVisible(false);
	      alertRunSuccess.setVisible(false);
	      showTouchpointSurvey.setVisible(false);
	    }
	    

	    // Returned to buildMainPanel, which places it in row 2.
	    return alertsPanel;
	  }
  
  /**
   * Pushes the stored values back into the existing boxes using the same keys and fallbacks as the
   * build methods, so the page matches the store without being rebuilt. It covers every box the
   * build methods create, hidden ones included. It only calls setSelected, so visibility and
   * component names are left as they are.
   */
  public void loadSettings() {
	// Returns early unless OptionsPage reports the page as initialized. Before initComponents,
	// every checkbox field is null and the first setSelected call would throw.
	if (!isInitialized()) {
	   return;
	}

    // Keys and fallbacks here must match the build methods exactly. If they did not, a box would
    // show one value when the page is first built and another after a cancel.
    confirmCloseFloorplan.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_DESIGN", true));
    confirmClosePlannerBeforeSwitch
        .setSelected(m_prefs.getPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true));
    confirmCloseProject.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_PROJECT", true));
    confirmUpgradeProject.setSelected(m_prefs.getPreference("CONFIRM_UPGRADE_OLD_PROJECT", true));
    confirmExitPlanahead.setSelected(m_prefs.getPreference("CONFIRM_EXIT_VIVADO", true));
    confirmResetRun.setSelected(m_prefs.getPreference("CONFIRM_RESET_RUN", true));
    confirmRerunSynthesis.setSelected(m_prefs.getPreference("CONFIRM_RERUN_SYNTHESIS", true));
    confirmRerunImplementation
        .setSelected(m_prefs.getPreference("CONFIRM_RERUN_IMPLEMENTATION", true));
    confirmRerunParentRuns.setSelected(m_prefs.getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true));
    showEditLaunchOptions.setSelected(m_prefs.getPreference("SHOW_EDIT_LAUNCH_OPTIONS", true));
    confirmElaboration.setSelected(m_prefs.getPreference("ELABORATION", true));
    confirmRelaunchSimulation
        .setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_RELAUNCH", true));
    confirmResetSimulation.setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_RESET", true));
    confirmCloseSimulation.setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_CLOSE", true));
    confirmAddWcfg.setSelected(m_prefs.getPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", true));
    promptCreateNewRun.setSelected(m_prefs.getPreference("PROMPT_CREATE_NEW_RUN", true));
    warnSelectioGtCrosstalk
        .setSelected(m_prefs.getPreference("WARN_S6_SELECTIO_GT_CROSSTALK", true));
    saveReadOnlyProject.setSelected(m_prefs.getPreference("CONFIRM_READ_ONLY_PROJECT", true));
    confirmSelectionTooManyObjects
        .setSelected(m_prefs.getPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true));
    promptForUnmappedSlaveAddrBlks
        .setSelected(m_prefs.getPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true));
    // Follows the same string rule as at build time: the box is checked exactly when
    // Strings.isValid rejects what the store returns for this key with null as the second
    // argument.
    askToUpdateOrCreateConstrsFile
        .setSelected(!Strings.isValid(m_prefs.getPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", null)));
      askToMigrateDebugCommands
          .setSelected(m_prefs.getPreference("ASK_MIGRATE_DEBUG_COMMANDS", true));
    promptForAutoDetectLinks.setSelected(m_prefs.getPreference("PROMPT_AUTO_DETECT_SIO_LINKS", true));

    confirmProgramEfuse.setSelected(m_prefs.getPreference("CONFIRM_PROGRAM_EFUSE", true));
    confirmShowIpHierarchy.setSelected(m_prefs.getPreference("CONFIRM_SHOW_IP_HIERARCHY", true));
    askToEnableCoreContainer.setSelected(m_prefs.getPreference("CONFIRM_ENABLE_CORE_CONTAINER", true));
    confirmDeleteHwDashboard.setSelected(m_prefs.getPreference("CONFIRM_DELETE_HW_DASHBOARD", true));
    
    confirmCloseWaveforms.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_WAVEFORMS", true));
    confirmSaveEditedSources.setSelected(m_prefs.getPreference("CONFIRM_SAVE_EDITED_SOURCES", true));
    promptCloseTargetError.setSelected(m_prefs.getPreference("PROMPT_CLOSE_TARGET_ERROR", true));

    // The notification boxes are reset even when standalone mode has hidden their panel.
    notifySynthesisFail.setSelected(m_prefs.getPreference("NOTIFY_SYNTHESIS_FAIL", true));
    notifyImplementationFail.setSelected(m_prefs.getPreference("NOTIFY_IMPLEMENTATION_FAIL", true));
    notifySynthesisSuccess.setSelected(m_prefs.getPreference("NOTIFY_SYNTHESIS_SUCCESS", true));
    notifyImplementationSuccess
        .setSelected(m_prefs.getPreference("NOTIFY_IMPLEMENTATION_SUCCESS", true));
	notifyGenerateScriptsSuccess.setSelected(
	        m_prefs.getPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true));
    notifyBitgenSuccess.setSelected(m_prefs.getPreference("NOTIFY_BITGEN_SUCCESS", true));
    notifyBitgenFail.setSelected(m_prefs.getPreference("NOTIFY_BITGEN_FAIL", true));
    showSetupDebugDialog.setSelected(m_prefs.getPreference("SKIP_RUN_SETUP_DEBUG", true));
    showConfigChangesDialog.setSelected(m_prefs.getPreference("CONFIRM_CONFIG_CHANGES_FOUND", true));
    showInitialSettingsDialog.setSelected(m_prefs.getPreference("NOTIFY_MANAGE_IP_INFO", true));
    showCriticalWarningDesignDialog.setSelected(m_prefs.getPreference("SHOW_CW_MSG_DIALOG_DESIGN", true));
    showCriticalWarningPackagerDialog
        .setSelected(m_prefs.getPreference("SHOW_CW_MSG_DIALOG_PACKAGER", true));
    showHighNumberNetsDialog.setSelected(m_prefs.getPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", true));
    showUnrouteRerouteDialog
        .setSelected(m_prefs.getPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true));
    showTclAppInstallDialog.setSelected(m_prefs.getPreference("DISPLAY_TCLAPP_INFO_DIALOG", true));
    showSaveConstraintsDialog.setSelected(m_prefs.getPreference("SHOW_BAD_STALE_ON_SAVE_MSG", true));
    confirmCfgMemAdded.setSelected(m_prefs.getPreference("CONFIRM_SET_CFGMEM", true));

    // Each call is independent, so the failure-before-success order here has no effect on the
    // result.
    alertRunFail.setSelected(m_prefs.getPreference("ALERT_RUN_FAIL", true));
    alertRunSuccess.setSelected(m_prefs.getPreference("ALERT_RUN_SUCCESS", true));
    // Recomputed from the stored version string each time the page reloads. A change in the
    // running product version can therefore flip this box back to checked.
    showTouchpointSurvey.setSelected(shouldShowTouchpointSurvey());
    alertUnsupportedOs.setSelected(m_prefs.getPreference("ALERT_UNSUPPORTED_OS", true));
  }

  /**
   * Returns true unless the stored string equals the running product version exactly. applyPage
   * stores that version when the box is cleared, so clearing it suppresses the survey for the
   * current version only. For example, with version A stored and A running the result is false.
   * Once the product reports version B, the strings differ and the result is true again. The
   * empty-string fallback applies when nothing has been stored.
   */
  protected boolean shouldShowTouchpointSurvey() {
        return !m_prefs.getPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", "").equals(HSystem.getEnvUtils().getProductVersion());
  }

  /**
   * Writes every box's current state to the store under the key it was read from, hidden boxes
   * included. It does no validation and returns true in every case.
   */
  @Override
  protected boolean applyPage() {
    // Runs first, ahead of every preference write below.
    HostSettingsDialog.resetInitialized();
    // Each boolean key here matches one read in loadSettings and in a build method. If a key were
    // renamed in only one of those places, the box would fall back to true on its next read while
    // the saved value sat under the other name.
    m_prefs.setPreference("CONFIRM_CLOSE_DESIGN", confirmCloseFloorplan.isSelected());
    m_prefs.setPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", confirmClosePlannerBeforeSwitch
        .isSelected());
    m_prefs.setPreference("CONFIRM_CLOSE_PROJECT", confirmCloseProject.isSelected());
    m_prefs.setPreference("CONFIRM_UPGRADE_OLD_PROJECT", confirmUpgradeProject.isSelected());
    m_prefs.setPreference("CONFIRM_EXIT_VIVADO", confirmExitPlanahead.isSelected());
    m_prefs.setPreference("CONFIRM_RESET_RUN", confirmResetRun.isSelected());
    m_prefs.setPreference("CONFIRM_RERUN_SYNTHESIS", confirmRerunSynthesis.isSelected());
    m_prefs.setPreference("CONFIRM_RERUN_IMPLEMENTATION", confirmRerunImplementation.isSelected());
    m_prefs.setPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", confirmRerunParentRuns.isSelected());
    m_prefs.setPreference("SHOW_EDIT_LAUNCH_OPTIONS", showEditLaunchOptions.isSelected());
    m_prefs.setPreference("ELABORATION", confirmElaboration.isSelected());
    m_prefs.setPreference("SIMULATION_CONFIRM_RELAUNCH", confirmRelaunchSimulation.isSelected());
    m_prefs.setPreference("SIMULATION_CONFIRM_RESET", confirmResetSimulation.isSelected());
    m_prefs.setPreference("SIMULATION_CONFIRM_CLOSE", confirmCloseSimulation.isSelected());
    m_prefs.setPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", confirmAddWcfg.isSelected());
    m_prefs.setPreference("PROMPT_CREATE_NEW_RUN", promptCreateNewRun.isSelected());
    m_prefs.setPreference("WARN_S6_SELECTIO_GT_CROSSTALK", warnSelectioGtCrosstalk.isSelected());
    m_prefs.setPreference("CONFIRM_READ_ONLY_PROJECT", saveReadOnlyProject.isSelected());
    m_prefs.setPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS",
        confirmSelectionTooManyObjects.isSelected());
    m_prefs.setPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS",
        promptForUnmappedSlaveAddrBlks.isSelected());
    // This is the write half of the string encoding: a checked box stores an empty string and a
    // cleared box stores always_update. loadSettings turns the stored value back into a box state
    // through Strings.isValid.
    m_prefs.setPreference("ASK_UPDATE_CREATE_CONSTRS_FILE",
        askToUpdateOrCreateConstrsFile.isSelected() ? "" : "always_update");
      m_prefs.setPreference("ASK_MIGRATE_DEBUG_COMMANDS",
              askToMigrateDebugCommands.isSelected());
    m_prefs.setPreference("PROMPT_AUTO_DETECT_SIO_LINKS", promptForAutoDetectLinks.isSelected());
    m_prefs.setPreference("CONFIRM_PROGRAM_EFUSE", confirmProgramEfuse.isSelected());
    m_prefs.setPreference("CONFIRM_SHOW_IP_HIERARCHY", confirmShowIpHierarchy.isSelected());
    m_prefs.setPreference("CONFIRM_ENABLE_CORE_CONTAINER", askToEnableCoreContainer.isSelected());
    m_prefs.setPreference("CONFIRM_DELETE_HW_DASHBOARD", confirmDeleteHwDashboard.isSelected());
    
    m_prefs.setPreference("CONFIRM_CLOSE_WAVEFORMS", confirmCloseWaveforms.isSelected());
    m_prefs.setPreference("CONFIRM_SAVE_EDITED_SOURCES", confirmSaveEditedSources.isSelected());
    m_prefs.setPreference("PROMPT_CLOSE_TARGET_ERROR", promptCloseTargetError.isSelected());

    m_prefs.setPreference("NOTIFY_SYNTHESIS_FAIL", notifySynthesisFail.isSelected());
    m_prefs.setPreference("NOTIFY_IMPLEMENTATION_FAIL", notifyImplementationFail.isSelected());
    m_prefs.setPreference("NOTIFY_SYNTHESIS_SUCCESS", notifySynthesisSuccess.isSelected());
    m_prefs
        .setPreference("NOTIFY_IMPLEMENTATION_SUCCESS", notifyImplementationSuccess.isSelected());
    m_prefs.setPreference("NOTIFY_GENERATE_SCRIPTSS_SUCCESS",
            notifyGenerateScriptsSuccess.isSelected());
    m_prefs.setPreference("NOTIFY_BITGEN_SUCCESS", notifyBitgenSuccess.isSelected());
    m_prefs.setPreference("NOTIFY_BITGEN_FAIL", notifyBitgenFail.isSelected());
    // Stores the setup-debug box under the same key that the notifications panel and loadSettings
    // read, keeping the three places in step.
    m_prefs.setPreference("SKIP_RUN_SETUP_DEBUG", showSetupDebugDialog.isSelected());
    m_prefs.setPreference("CONFIRM_CONFIG_CHANGES_FOUND", showConfigChangesDialog.isSelected());
    m_prefs.setPreference("NOTIFY_MANAGE_IP_INFO", showInitialSettingsDialog.isSelected());
    m_prefs
        .setPreference("SHOW_CW_MSG_DIALOG_DESIGN", showCriticalWarningDesignDialog.isSelected());
    m_prefs.setPreference("SHOW_CW_MSG_DIALOG_PACKAGER", showCriticalWarningPackagerDialog
        .isSelected());
    m_prefs.setPreference("FED_SHOW_HIGH_NUMBER_NETS_MSG", showHighNumberNetsDialog.isSelected());
    m_prefs.setPreference("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", showUnrouteRerouteDialog
        .isSelected());
    m_prefs.setPreference("DISPLAY_TCLAPP_INFO_DIALOG", showTclAppInstallDialog.isSelected());
    m_prefs.setPreference("SHOW_BAD_STALE_ON_SAVE_MSG", showSaveConstraintsDialog.isSelected());
    m_prefs.setPreference("CONFIRM_SET_CFGMEM", confirmCfgMemAdded.isSelected());

    m_prefs.setPreference("ALERT_RUN_FAIL", alertRunFail.isSelected());
    m_prefs.setPreference("ALERT_RUN_SUCCESS", alertRunSuccess.isSelected());
    // A checked box stores an empty string and a cleared box stores the running product version.
    // The survey check compares against that version, so clearing the box hides the survey only
    // until the version changes.
    m_prefs.setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", showTouchpointSurvey.isSelected() ? "" : HSystem.getEnvUtils().getProductVersion());
    m_prefs.setPreference("ALERT_UNSUPPORTED_OS", alertUnsupportedOs.isSelected());

    return true;
  }
  
  /**
   * Attaches one ButtonActionListener, built with this page, to the boxes of all three panels. It
   * must run after every build method, because each addActionListener call dereferences a field
   * those methods assign. A box created in a build method gets a listener from this page only if
   * it is listed here.
   */
  private void registerListeners() {
	  // Only one instance is created for each call of this method, and every registration below
	  // shares it.
	  ButtonActionListener listener = new ButtonActionListener(this);
	    // Warnings
	    confirmCloseFloorplan.addActionListener(listener);
	    confirmClosePlannerBeforeSwitch.addActionListener(listener);
	    confirmCloseProject.addActionListener(listener);
	    confirmUpgradeProject.addActionListener(listener);
	    confirmExitPlanahead.addActionListener(listener);
	    confirmResetRun.addActionListener(listener);
	    confirmRerunSynthesis.addActionListener(listener);
	    confirmRerunImplementation.addActionListener(listener);
	    confirmRerunParentRuns.addActionListener(listener);
	    showEditLaunchOptions.addActionListener(listener);
	    confirmElaboration.addActionListener(listener);
	    confirmRelaunchSimulation.addActionListener(listener);
	    confirmResetSimulation.addActionListener(listener);
	    confirmCloseSimulation.addActionListener(listener);
	    confirmAddWcfg.addActionListener(listener);
	    promptCreateNewRun.addActionListener(listener);
	    warnSelectioGtCrosstalk.addActionListener(listener);
	    saveReadOnlyProject.addActionListener(listener);

	    confirmSelectionTooManyObjects.addActionListener(listener);
	    promptForUnmappedSlaveAddrBlks.addActionListener(listener);
	    askToUpdateOrCreateConstrsFile.addActionListener(listener);
	    promptForAutoDetectLinks.addActionListener(listener);
	    confirmProgramEfuse.addActionListener(listener);
	    confirmShowIpHierarchy.addActionListener(listener);
	    askToEnableCoreContainer.addActionListener(listener);
	    confirmDeleteHwDashboard.addActionListener(listener);

	    // Notifications
	    notifySynthesisFail.addActionListener(listener);
	    // Every box in the notifications panel is registered here, even though standalone mode can
	    // hide the whole panel.
	    notifyImplementationFail.addActionListener(listener);
	    notifySynthesisSuccess.addActionListener(listener);
	    notifyImplementationSuccess.addActionListener(listener);
	    notifyGenerateScriptsSuccess.addActionListener(listener);
	    notifyBitgenSuccess.addActionListener(listener);
	    notifyBitgenFail.addActionListener(listener);
	    showSetupDebugDialog.addActionListener(listener);
	    showConfigChangesDialog.addActionListener(listener);
	    showInitialSettingsDialog.addActionListener(listener);
	    showCriticalWarningDesignDialog.addActionListener(listener);
	    showCriticalWarningPackagerDialog.addActionListener(listener);
	    showHighNumberNetsDialog.addActionListener(listener);
	    showUnrouteRerouteDialog.addActionListener(listener);
	    showTclAppInstallDialog.addActionListener(listener);
	    showSaveConstraintsDialog.addActionListener(listener);
	    confirmCfgMemAdded.addActionListener(listener);
	    
	    //Alerts
	    alertRunSuccess.addActionListener(listener);
	    // All four alert boxes are registered, including the unsupported-OS box that stays visible
	    // in standalone mode.
	    alertRunFail.addActionListener(listener);
	    showTouchpointSurvey.addActionListener(listener);
	    alertUnsupportedOs.addActionListener(listener);
	  }

  /**
   * Cancelling reloads every box from the store, which discards any ticks the user changed but did
   * not apply.
   */
  @Override
  protected void onCancel() {
    // loadSettings checks initialization itself, so a cancel that arrives before the page was
    // built does nothing.
    loadSettings();
  }

}
