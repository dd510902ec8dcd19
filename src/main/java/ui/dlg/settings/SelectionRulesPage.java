/*
 * Settings page that wraps one SelectionRulesPanel, which does the actual editing. The panel is
 * created in the constructor and placed in a BorderLayout by buildContent. Restore-defaults and
 * cancel both call resetRules, while save writes the panel's preferences and always reports
 * success.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.options.SelectionRulesPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;

/**
 * Selection rules preferences page
 */
public class SelectionRulesPage extends SettingsPage {

    /**
     * Selection rules panel
     */
    private SelectionRulesPanel rulesPanel;

    /**
     * Page title
     */
    private static final String PAGE_TITLE = "Selection Rules";

    /**
     * Constructor
     *
     * @param dialog
     *            setting dialog
     */
    public SelectionRulesPage(SettingsDialog dialog) {
        super(dialog, SelectionRulesPage.PAGE_TITLE);
        
        // The panel is built here rather than in buildContent, so restoreDefaults, save and
        // onCancel can reach it whether or not the content has been built yet.
        rulesPanel = new SelectionRulesPanel(this);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#buildContent()
     */
    @Override
    protected void buildContent() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        
        // CENTER lets the rules panel take all the space the page gets.
        panel.add(rulesPanel, BorderLayout.CENTER);
        
        mainPanel = panel;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescription()
     */
    @Override
    protected String getDescription() {
        return "Specify settings for selection rules.";
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescriptionResource()
     */
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsSelectionRulesPage_SPECIFY_SETTINGS_FOR_SELECTION_RULES;
    }

    /**
     * Restores default settings
     */
    public void restoreDefaults() {
        rulesPanel.resetRules();
    }

    /**
     * @see ui.dlg.settings.SettingsPage#save()
     */
    @Override
    protected boolean save() {
        // Always returns true, so this page never blocks the dialog from finishing a save.
        rulesPanel.savePreferences();
        return true;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#onCancel()
     */
    @Override
    protected void onCancel() {
        // Cancel does the same reset as restoreDefaults; the panel is left to decide what state
        // resetRules brings it back to.
        rulesPanel.resetRules();
    }
}
