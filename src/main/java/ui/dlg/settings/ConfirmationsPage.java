/*
 * Builds the Confirmations page of the settings dialog: one column of check boxes, each tied to a
 * single preference key, that switch individual confirmation prompts on or off. buildContent calls
 * createCheckBoxPanel, which creates the boxes and seeds their state from m_prefs. It then
 * attaches the shared actionListener. save writes each box's state back under the key it was read
 * from. onCancel calls loadSettings to re-read those keys, so unsaved edits are dropped. Each key
 * and default appears three times, in createCheckBoxPanel, loadSettings and save, so renaming a
 * key or changing a default has to be done in all three places to keep load and save consistent.
 */
package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * m_prefs, mainPanel and actionListener are not declared in this class, so they come from
 * DialogPage or one of its supertypes; this page reads and writes preferences only through
 * m_prefs.
 */
public class ConfirmationsPage extends DialogPage {
    /**
     * Passed to the DialogPage constructor as the page title.
     */
    private final static String CONFIRMATIONS_TITLE = "Confirmations";

    // Confirmations page controls
    private ResourceCheckBox confirmClosePlannerBeforeSwitch;
    /**
     * Like the rest of these fields, this is assigned only inside createCheckBoxPanel, so it stays
     * null until buildContent has run. Calling loadSettings, save or onCancel before that throws a
     * NullPointerException.
     */
    private ResourceCheckBox confirmResetRun;
    private ResourceCheckBox confirmRerunSynthesis;
    private ResourceCheckBox confirmRerunImplementation;
    private ResourceCheckBox confirmRerunParentRuns;
    private ResourceCheckBox confirmElaboration;
    private ResourceCheckBox confirmRelaunchSimulation;
    private ResourceCheckBox confirmResetSimulation;
    private ResourceCheckBox confirmCloseSimulation;
    private ResourceCheckBox confirmAddWcfg;
    private ResourceCheckBox promptCreateNewRun;
    private ResourceCheckBox saveReadOnlyProject;
    private ResourceCheckBox confirmSelectionTooManyObjects;
    private ResourceCheckBox promptForUnmappedSlaveAddrBlocks;
    /**
     * Unlike its neighbours, this box is backed by a string preference rather than a boolean, so
     * its load and save code inverts and converts the value instead of copying it.
     */
    private ResourceCheckBox askToUpdateOrCreateConstrsFile;
    private ResourceCheckBox promptForAutoDetectLinks;
    private ResourceCheckBox confirmProgramEfuse;
    private ResourceCheckBox confirmShowIpHierarchy;
    private ResourceCheckBox askToEnableCoreContainer;
    private ResourceCheckBox confirmDeleteHwDashboard;
    private ResourceCheckBox notifyWhenWaveformsClosed;
    private ResourceCheckBox askToSaveSourcesBeforeAnalysis;
    private ResourceCheckBox promptForCloseTargetError;
    private ResourceCheckBox askMigrateDebugCommands;

    /**
     * Only the title is set here; no controls exist until buildContent is called.
     */
    public ConfirmationsPage(SettingsDialog dialog) {
        super(dialog, CONFIRMATIONS_TITLE);
    }

    @Override
    protected void buildContent() {
        // The Insets give a 5-pixel margin on the top and left and none on the bottom and right.
        PropertyPanel propertyPanel = new PropertyPanel(false, false, new Insets(5, 5, 0, 0));
        // A null border removes the scroll pane's frame, so the page blends into the surrounding
        // dialog.
        propertyPanel.getScrollPane().setBorder(null);
        // The whole check box column goes into the single cell at column 0, row 0 of the property
        // panel's grid.
        propertyPanel.getGridPanel().addComponent(0, 0, createCheckBoxPanel(), true);
        // Assigning the inherited mainPanel is what makes the property panel the page's visible
        // content.
        mainPanel = propertyPanel;
        // This must come after createCheckBoxPanel, because addListeners dereferences the check
        // box fields that it creates.
        addListeners();
    }

    @Override
    protected String getDescription() {
        // Plain-text description; getDescriptionResource returns the resource-string counterpart
        // for the same page.
        return "Personalize vivado confirmations.";
    }

    @Override
    protected HResource getDescriptionResource() {
        String description = "Personalize vivado confirmations.";
        // The resource key returned here is what callers get when they ask for the localizable
        // description.
        return ResourceStrings2.SettingsWBConfirmationsPage_PERSONALIZE_VIVADO_CONFIRMATIONS;
    }

    /**
     * Creates every box in column 0, stacked one per row, and stores each in its field. Each box
     * starts from its stored preference, and every key except ASK_UPDATE_CREATE_CONSTRS_FILE
     * defaults to true, so a fresh install shows all of those prompts enabled.
     */
    private JPanel createCheckBoxPanel() {
        GridPanel panel = new GridPanel();

        // Each createCheckBox call post-increments row, so the first box lands in row 0, the
        // second in row 1, and so on. The 23 calls before the last one leave row at 23 for the
        // final box.
        int row = 0;

        confirmClosePlannerBeforeSwitch = panel.createCheckBox(0, row++, "Show dialog before switching to a different design", m_prefs.getPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true), ResourceStrings2.SettingsWBConfirmationsPage_SHOW_DIALOG_BEFORE_SWITCHING_TO_DIFFERENT, true, true);
        confirmResetRun = panel.createCheckBox(0, row++, "Ask before overwriting synthesis or implementation results", m_prefs.getPreference("CONFIRM_RESET_RUN", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_OVERWRITING_SYNTHESIS, true, true);
        confirmRerunSynthesis = panel.createCheckBox(0, row++, "Ask to rerun out-of-date synthesis before implementation", m_prefs.getPreference("CONFIRM_RERUN_SYNTHESIS", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_SYNTHESIS_BEFORE, true, true);
        confirmRerunImplementation = panel.createCheckBox(0, row++, "Ask to rerun out-of-date implementation", m_prefs.getPreference("CONFIRM_RERUN_IMPLEMENTATION", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_IMPLEMENTATION, true, true);
        confirmRerunParentRuns = panel.createCheckBox(0, row++, "Ask to rerun out-of-date parent runs", m_prefs.getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_PARENT_RUNS, true, true);
        confirmElaboration = panel.createCheckBox(0, row++, "Ask before elaboration ", m_prefs.getPreference("ELABORATION", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_ELABORATION, true, true);
        confirmRelaunchSimulation = panel.createCheckBox(0, row++, "Ask before relaunching simulation that's already running", m_prefs.getPreference("SIMULATION_CONFIRM_RELAUNCH", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_RELAUNCHING_SIMULATION_THATS, true, true);
        confirmResetSimulation = panel.createCheckBox(0, row++, "Ask before resetting simulation", m_prefs.getPreference("SIMULATION_CONFIRM_RESET", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_RESETTING_SIMULATION, true, true);
        confirmCloseSimulation = panel.createCheckBox(0, row++, "Ask before closing simulation", m_prefs.getPreference("SIMULATION_CONFIRM_CLOSE", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_CLOSING_SIMULATION, true, true);
        confirmAddWcfg = panel.createCheckBox(0, row++, "Ask before adding waveform configuration file (wcfg) to project", m_prefs.getPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_ADDING_WAVEFORM_CONFIGURATION, true, true);
        promptCreateNewRun = panel.createCheckBox(0, row++, "Prompt to create new run for project property changes", m_prefs.getPreference("PROMPT_CREATE_NEW_RUN", true), ResourceStrings2.SettingsWBConfirmationsPage_PROMPT_TO_CREATE_NEW_RUN_FOR_PROJECT, true, true);
        saveReadOnlyProject = panel.createCheckBox(0, row++, "Ask to do a 'Save Project As' after opening a read-only project", m_prefs.getPreference("CONFIRM_READ_ONLY_PROJECT", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_DO_SAVE_PROJECT_AS_AFTER, true, true);
        confirmSelectionTooManyObjects = panel.createCheckBox(0, row++, "Ask before selecting too many objects", m_prefs.getPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_SELECTING_TOO_MANY_OBJECTS, true, true);
        promptForUnmappedSlaveAddrBlocks = panel.createCheckBox(0, row++, "Prompt for automatic assignment of unmapped slave address blocks", m_prefs.getPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true), ResourceStrings2.SettingsWBConfirmationsPage_PROMPT_FOR_AUTOMATIC_ASSIGNMENT_OF_UNMAPPED, true, true);
        // This preference holds a string. When the key is absent, null is passed to
        // Strings.isValid, and the box is checked exactly when isValid rejects the stored value.
        // That inversion mirrors save, which writes "always_update" for an unchecked box.
        askToUpdateOrCreateConstrsFile = panel.createCheckBox(0, row++, "Ask to update existing or create new file when saving constraints", !Strings.isValid(m_prefs.getPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", null)), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_UPDATE_EXISTING_OR_CREATE_NEW, true, true);
        // Although its field is declared last, this box is placed in the row straight after the
        // constraints-file box. The (HResource) cast fixes which createCheckBox overload receives
        // the null resource argument.
        askMigrateDebugCommands = panel.createCheckBox(0, row++, "Ask to migrate debug commands when saving constraints", m_prefs.getPreference("ASK_MIGRATE_DEBUG_COMMANDS", true), (HResource) null, true, true);
        promptForAutoDetectLinks = panel.createCheckBox(0, row++, "Prompt for automatic detection of serial I/O links", m_prefs.getPreference("PROMPT_AUTO_DETECT_SIO_LINKS", true), ResourceStrings2.SettingsWBConfirmationsPage_PROMPT_FOR_AUTOMATIC_DETECTION_OF_SERIAL, true, true);
        confirmProgramEfuse = panel.createCheckBox(0, row++, "Ask before programming eFUSE", m_prefs.getPreference("CONFIRM_PROGRAM_EFUSE", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_BEFORE_PROGRAMMING_EFUSE, true, true);
        confirmShowIpHierarchy = panel.createCheckBox(0, row++, "Confirm before expanding IP hierarchy", m_prefs.getPreference("CONFIRM_SHOW_IP_HIERARCHY", true), ResourceStrings2.SettingsWBConfirmationsPage_CONFIRM_BEFORE_EXPANDING_IP_HIERARCHY, true, true);
        askToEnableCoreContainer = panel.createCheckBox(0, row++, "Ask to enable core container when upgrading IP", m_prefs.getPreference("CONFIRM_ENABLE_CORE_CONTAINER", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_ENABLE_CORE_CONTAINER_WHEN_UPGRADING, true, true);
        confirmDeleteHwDashboard = panel.createCheckBox(0, row++, "Confirm before deleting dashboard", m_prefs.getPreference("CONFIRM_DELETE_HW_DASHBOARD", true), ResourceStrings2.SettingsWBConfirmationsPage_CONFIRM_BEFORE_DELETING_DASHBOARD, true, true);
        notifyWhenWaveformsClosed = panel.createCheckBox(0, row++, "Notify when waveforms will be closed", m_prefs.getPreference("CONFIRM_CLOSE_WAVEFORMS", true), ResourceStrings2.SettingsWBConfirmationsPage_NOTIFY_WHEN_WAVEFORMS_WILL_BE_CLOSED, true, true);
        askToSaveSourcesBeforeAnalysis = panel.createCheckBox(0, row++, "Ask to save sources before source analysis", m_prefs.getPreference("CONFIRM_SAVE_EDITED_SOURCES", true), ResourceStrings2.SettingsWBConfirmationsPage_ASK_TO_SAVE_SOURCES_BEFORE_SOURCE_ANALYSIS, true, true);
        // row is not incremented here because no box follows. Adding another box below this one
        // needs row++ on this call, or both would share row 23.
        promptForCloseTargetError = panel.createCheckBox(0, row, "Prompt when error occurred while closing hardware target", m_prefs.getPreference("PROMPT_CLOSE_TARGET_ERROR", true), ResourceStrings2.SettingsWBConfirmationsPage_PROMPT_WHEN_ERROR_OCCURRED_WHILE_CLOSING, true, true);

        // assign controls names
        confirmClosePlannerBeforeSwitch.setName("confirm_close_planner_before_switch");
        confirmResetRun.setName("confirm_reset_run");
        confirmRerunSynthesis.setName("confirm_rerun_synthesis");
        confirmRerunImplementation.setName("confirm_rerun_implementation");
        confirmRerunParentRuns.setName("confirm_rerun_parent_runs");
        confirmElaboration.setName("confirm_elaboration");
        confirmRelaunchSimulation.setName("confirm_relaunch_simulation");
        confirmResetSimulation.setName("confirm_reset_simulation");
        confirmCloseSimulation.setName("confirm_close_simulation");
        confirmAddWcfg.setName("confirm_add_wcfg");
        promptCreateNewRun.setName("prompt_create_new_run");
        saveReadOnlyProject.setName("save_read_only_project");
        confirmSelectionTooManyObjects.setName("confirm_selection_too_many_objects");
        promptForUnmappedSlaveAddrBlocks.setName("prompt_for_unmapped_slave_addrblks");
        askToUpdateOrCreateConstrsFile.setName("ask_to_update_or_create_constrs_file");
        promptForAutoDetectLinks.setName("prompt_for_auto_detect_links");
        confirmProgramEfuse.setName("confirm_program_efuse");
        confirmShowIpHierarchy.setName("confirm_show_ip_hierarchy");
        askToEnableCoreContainer.setName("ask_to_enable_core_container");
        confirmDeleteHwDashboard.setName("confirm_delete_hw_dashboard");
        promptForCloseTargetError.setName("prompt_for_close_target_error");

        // In Labtools standalone mode these boxes are hidden but still created, loaded and saved.
        // Since the user cannot click them, save writes their loaded values back unchanged. The
        // boxes not listed here stay visible in that mode.
        if (HSystem.isLabtoolsStandaloneMode()) {
            confirmClosePlannerBeforeSwitch.setVisible(false);
            confirmResetRun.setVisible(false);
            confirmRerunSynthesis.setVisible(false);
            confirmRerunImplementation.setVisible(false);
            confirmRerunParentRuns.setVisible(false);
            confirmElaboration.setVisible(false);
            confirmRelaunchSimulation.setVisible(false);
            confirmResetSimulation.setVisible(false);
            confirmCloseSimulation.setVisible(false);
            promptCreateNewRun.setVisible(false);
            saveReadOnlyProject.setVisible(false);
            promptForUnmappedSlaveAddrBlocks.setVisible(false);
            askToUpdateOrCreateConstrsFile.setVisible(false);
            confirmShowIpHierarchy.setVisible(false);
            askToEnableCoreContainer.setVisible(false);
        }

        return panel;
    }

    /**
     * Re-reads every key with the same defaults createCheckBoxPanel used, so the boxes show the
     * stored state again. onCancel relies on this to discard edits that were never saved.
     */
    public void loadSettings() {
        confirmClosePlannerBeforeSwitch.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true));
        confirmResetRun.setSelected(m_prefs.getPreference("CONFIRM_RESET_RUN", true));
        confirmRerunSynthesis.setSelected(m_prefs.getPreference("CONFIRM_RERUN_SYNTHESIS", true));
        confirmRerunImplementation.setSelected(m_prefs.getPreference("CONFIRM_RERUN_IMPLEMENTATION", true));
        confirmRerunParentRuns.setSelected(m_prefs.getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true));
        confirmElaboration.setSelected(m_prefs.getPreference("ELABORATION", true));
        confirmRelaunchSimulation.setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_RELAUNCH", true));
        confirmResetSimulation.setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_RESET", true));
        confirmCloseSimulation.setSelected(m_prefs.getPreference("SIMULATION_CONFIRM_CLOSE", true));
        confirmAddWcfg.setSelected(m_prefs.getPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", true));
        promptCreateNewRun.setSelected(m_prefs.getPreference("PROMPT_CREATE_NEW_RUN", true));
        saveReadOnlyProject.setSelected(m_prefs.getPreference("CONFIRM_READ_ONLY_PROJECT", true));
        confirmSelectionTooManyObjects.setSelected(m_prefs.getPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true));
        promptForUnmappedSlaveAddrBlocks.setSelected(m_prefs.getPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true));
        // Same inverted string test as in createCheckBoxPanel. If the two ever differ, reopening
        // or cancelling would flip this box relative to what the panel first showed.
        askToUpdateOrCreateConstrsFile.setSelected(!Strings.isValid(m_prefs.getPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", null)));
        askMigrateDebugCommands.setSelected(m_prefs.getPreference("ASK_MIGRATE_DEBUG_COMMANDS", true));
        promptForAutoDetectLinks.setSelected(m_prefs.getPreference("PROMPT_AUTO_DETECT_SIO_LINKS", true));
        confirmProgramEfuse.setSelected(m_prefs.getPreference("CONFIRM_PROGRAM_EFUSE", true));
        confirmShowIpHierarchy.setSelected(m_prefs.getPreference("CONFIRM_SHOW_IP_HIERARCHY", true));
        askToEnableCoreContainer.setSelected(m_prefs.getPreference("CONFIRM_ENABLE_CORE_CONTAINER", true));
        confirmDeleteHwDashboard.setSelected(m_prefs.getPreference("CONFIRM_DELETE_HW_DASHBOARD", true));
        notifyWhenWaveformsClosed.setSelected(m_prefs.getPreference("CONFIRM_CLOSE_WAVEFORMS", true));
        askToSaveSourcesBeforeAnalysis.setSelected(m_prefs.getPreference("CONFIRM_SAVE_EDITED_SOURCES", true));
        promptForCloseTargetError.setSelected(m_prefs.getPreference("PROMPT_CLOSE_TARGET_ERROR", true));
    }

    /**
     * Registers the single inherited actionListener on the boxes listed below, so clicking any of
     * them reaches the same handler in the superclass. It runs from buildContent, after
     * createCheckBoxPanel has filled the fields.
     */
    private void addListeners() {
        confirmClosePlannerBeforeSwitch.addActionListener(actionListener);
        confirmResetRun.addActionListener(actionListener);
        confirmRerunSynthesis.addActionListener(actionListener);
        confirmRerunImplementation.addActionListener(actionListener);
        confirmRerunParentRuns.addActionListener(actionListener);
        confirmElaboration.addActionListener(actionListener);
        confirmRelaunchSimulation.addActionListener(actionListener);
        confirmResetSimulation.addActionListener(actionListener);
        confirmCloseSimulation.addActionListener(actionListener);
        confirmAddWcfg.addActionListener(actionListener);
        promptCreateNewRun.addActionListener(actionListener);
        saveReadOnlyProject.addActionListener(actionListener);
        confirmSelectionTooManyObjects.addActionListener(actionListener);
        promptForUnmappedSlaveAddrBlocks.addActionListener(actionListener);
        askToUpdateOrCreateConstrsFile.addActionListener(actionListener);
        promptForAutoDetectLinks.addActionListener(actionListener);
        confirmProgramEfuse.addActionListener(actionListener);
        confirmShowIpHierarchy.addActionListener(actionListener);
        askToEnableCoreContainer.addActionListener(actionListener);
        confirmDeleteHwDashboard.addActionListener(actionListener);
        notifyWhenWaveformsClosed.addActionListener(actionListener);
        askToSaveSourcesBeforeAnalysis.addActionListener(actionListener);
    }

    @Override
    protected boolean save() {
        m_prefs.setPreference("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", confirmClosePlannerBeforeSwitch.isSelected());
        m_prefs.setPreference("CONFIRM_RESET_RUN", confirmResetRun.isSelected());
        m_prefs.setPreference("CONFIRM_RERUN_SYNTHESIS", confirmRerunSynthesis.isSelected());
        m_prefs.setPreference("CONFIRM_RERUN_IMPLEMENTATION", confirmRerunImplementation.isSelected());
        m_prefs.setPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", confirmRerunParentRuns.isSelected());
        m_prefs.setPreference("ELABORATION", confirmElaboration.isSelected());
        m_prefs.setPreference("SIMULATION_CONFIRM_RELAUNCH", confirmRelaunchSimulation.isSelected());
        m_prefs.setPreference("SIMULATION_CONFIRM_RESET", confirmResetSimulation.isSelected());
        m_prefs.setPreference("SIMULATION_CONFIRM_CLOSE", confirmCloseSimulation.isSelected());
        m_prefs.setPreference("WAVEFORM_ADD_WCFG_TO_PROJECT", confirmAddWcfg.isSelected());
        m_prefs.setPreference("PROMPT_CREATE_NEW_RUN", promptCreateNewRun.isSelected());
        m_prefs.setPreference("CONFIRM_READ_ONLY_PROJECT", saveReadOnlyProject.isSelected());
        m_prefs.setPreference("CONFIRM_SELECTION_TOO_MANY_OBJECTS", confirmSelectionTooManyObjects.isSelected());
        m_prefs.setPreference("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", promptForUnmappedSlaveAddrBlocks.isSelected());
        // A checked box is written as an empty string and an unchecked box as "always_update". For
        // the value to round-trip through loadSettings, Strings.isValid has to reject what is
        // written for the checked case and accept "always_update".
        m_prefs.setPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", askToUpdateOrCreateConstrsFile.isSelected() ? "" : "always_update");
        m_prefs.setPreference("ASK_MIGRATE_DEBUG_COMMANDS", askMigrateDebugCommands.isSelected());
        m_prefs.setPreference("PROMPT_AUTO_DETECT_SIO_LINKS", promptForAutoDetectLinks.isSelected());
        m_prefs.setPreference("CONFIRM_PROGRAM_EFUSE", confirmProgramEfuse.isSelected());
        m_prefs.setPreference("CONFIRM_SHOW_IP_HIERARCHY", confirmShowIpHierarchy.isSelected());
        m_prefs.setPreference("CONFIRM_ENABLE_CORE_CONTAINER", askToEnableCoreContainer.isSelected());
        m_prefs.setPreference("CONFIRM_DELETE_HW_DASHBOARD", confirmDeleteHwDashboard.isSelected());
        m_prefs.setPreference("CONFIRM_CLOSE_WAVEFORMS", notifyWhenWaveformsClosed.isSelected());
        m_prefs.setPreference("CONFIRM_SAVE_EDITED_SOURCES", askToSaveSourcesBeforeAnalysis.isSelected());
        m_prefs.setPreference("PROMPT_CLOSE_TARGET_ERROR", promptForCloseTargetError.isSelected());
        // Nothing on this page can fail validation, so success is reported after every write has
        // been issued.
        return true;
    }

    @Override
    protected void onCancel() {
        loadSettings();
    }
}
