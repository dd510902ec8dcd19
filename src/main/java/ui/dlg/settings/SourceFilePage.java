/*
 * Settings page for two source-file options and the file-saving choice, read from and written back
 * to the Preferences singleton. buildContent stacks up to two titled panels into a scrolling
 * PropertyPanel. Widgets start from stored preferences, and each one shares a single
 * SourceFileActionListener that turns on the Apply button. save writes the widget states back
 * under the same keys they were read from; cancel does nothing, since nothing is stored before
 * save.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Source file preferences page.
 *
 */
public class SourceFilePage extends SettingsPage {
    
    /**
     * Page title
     */
    private static final String PAGE_TITLE = "Source File";
    
    /**
     * Copy sources into project check box
     */
    private ResourceCheckBox copySourcesCheckBox;

    /**
     * Add sources from subdirectories checkbox
     */
    private ResourceCheckBox addSubdirsCheckBox;

    /**
     * Preferences
     */
    private transient Preferences m_prefs = Preferences.getInstance();

    /**
     * Action listener
     */
    private transient ActionListener actionListener = new SourceFileActionListener(this);

    /**
     * Prompt to save files radio button
     */
    private ResourceRadioButton promptRadio;
    
    /**
     * Automatically save files radio button
     */
    private ResourceRadioButton autoSaveRadio;

    /**
     * Constructor
     *
     * @param dialog
     *            parent dialog
     */
    public SourceFilePage(SettingsDialog dialog) {
        // Widgets are not created here; they exist only after buildContent, so save depends on
        // that call having run.
        super(dialog, SourceFilePage.PAGE_TITLE);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#createContentPanel
     */
    @Override
    protected void buildContent() {
        PropertyPanel panel = new PropertyPanel();
        // An empty border on the scroll pane keeps it from drawing an extra frame inside the
        // dialog page.
        panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
       
        GridPanel gridPanel = panel.getGridPanel();
        // Row counter for the grid; with the source files panel skipped, the file saving panel
        // lands in row 0 instead of row 1.
        int y = 0;
        
        // Source files panel
        if (!HSystem.isLabtoolsStandaloneMode()) {
            JPanel sourceFilesPanel = createSourceFilesPanel();
            // In labtools standalone mode this branch is skipped, so both check boxes stay null;
            // save checks for that before reading them.
            gridPanel.addComponent(0, y++, sourceFilesPanel, true);
        }
        
        //File saving panel
        JPanel fileSavingPanel = createFileSavingPanel();
        // The file saving panel is added in every mode, so its radio buttons always exist after
        // buildContent.
        gridPanel.addComponent(0, y++, fileSavingPanel, true);
        
        mainPanel = panel;
    }

    /**
     * @return source files panel
     */
    private JPanel createSourceFilesPanel() {
        // Both check boxes go in column 0 on consecutive rows, 0 and 1, of this titled panel.
        TitledGridPanel panel = new TitledGridPanel("Source Files");
        int x = 0;
        int y = 0;
        
        // The stored preference picks the starting state, with default false for copying and true
        // for recursive add when the key is not set.
        copySourcesCheckBox = panel.createCheckBox(x, y++, 
                "Copy sources into project", //$NON-NLS-1$
                m_prefs.getPreference("COPY_SOURCES_INTO_PROJECT", false), 
                ResourceStrings2.SettingsSourceFilePage_COPY_SOURCES_INTO_PROJECT,
                true, true);
        String text = "Recurse all subdirectories and add found HDL files to your project";
        addSubdirsCheckBox = panel.createCheckBox(x, y++, 
                "Add sources from subdirectories", //$NON-NLS-1$
                m_prefs.getPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true), 
                ResourceStrings2.SettingsSourceFilePage_RECURSE_ALL_SUBDIRECTORIES_AND_ADD_FOUND,
                true, true);

        // Component names are set here and do not affect behavior in the code shown.
        copySourcesCheckBox.setName("copy_sources_in_project");
        addSubdirsCheckBox.setName("add_sources_from_subdirectories");
        
        // Both check boxes share one listener, so any toggle, even one back to the stored value,
        // turns on the Apply button.
        copySourcesCheckBox.addActionListener(actionListener);
        addSubdirsCheckBox.addActionListener(actionListener);
        
        return panel;
    }

    /**
     * @return file saving panel
     */
    private JPanel createFileSavingPanel() {
        // The two radio buttons share one ButtonGroup and one row, side by side in columns 0 and
        // 1.
        TitledGridPanel panel = new TitledGridPanel("File Saving");
        int x = 0;
        int y = 0;
        
        // Create radio buttons
        ButtonGroup group = new ButtonGroup();
        
        // Prompt to save files
        String promptToolTip = "Ask before saving modified files";
        // Starts selected when CONFIRM_SAVE_TEXT_EDITS is true, which is also the default when the
        // key is unset.
        promptRadio = panel.createRadioButton(x, y, "Prompt to save files", 
                ResourceStrings2.SettingsSourceFilePage_ASK_BEFORE_SAVING_MODIFIED_FILES, group, true, 
                m_prefs.getPreference("CONFIRM_SAVE_TEXT_EDITS", true), false);

        promptRadio.addActionListener(actionListener);
        
        // Automatically save files, next to the prompt option
        String saveToolTip = "Save modified files without asking";
        // Starts with the opposite state of the prompt button, so exactly one of the pair is
        // selected at first; for example, with the stored flag false, prompt starts off and auto
        // save starts on.
        autoSaveRadio = panel.createRadioButton(x + 1, y, "Automatically save files",
                ResourceStrings2.SettingsSourceFilePage_SAVE_MODIFIED_FILES_WITHOUT_ASKING, 
                group, true, !promptRadio.isSelected(), true);

        // Both radios share the check boxes' listener, so switching the saving mode also turns on
        // Apply.
        autoSaveRadio.addActionListener(actionListener);
           
        return panel;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getInfoText
     */
    @Override
    protected String getDescription() {
        return "Specify various settings related to source files.";
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getInfoResource
     */
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsSourceFilePage_SPECIFY_VARIOUS_SETTINGS_RELATED;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#applyChanges
     */
    @Override
    protected boolean save() {
        // The null checks cover standalone mode, where buildContent never created these boxes and
        // their preferences are left as they were.
        if (copySourcesCheckBox != null) {
            m_prefs.setPreference("COPY_SOURCES_INTO_PROJECT",
                                    copySourcesCheckBox.isSelected());
        }

        if (addSubdirsCheckBox != null) {
                m_prefs.setPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT",
                                    addSubdirsCheckBox.isSelected());
        }
        // The file saving choice is stored as the confirm flag, true when prompting is selected.
        m_prefs.setPreference("CONFIRM_SAVE_TEXT_EDITS", promptRadio.isSelected());
        // Always true, so this page never blocks the dialog from closing after a save.
        return true;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#onCancel
     */
    @Override
    protected void onCancel() {
    }
}
