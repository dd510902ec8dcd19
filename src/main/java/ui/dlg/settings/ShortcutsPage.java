/*
 * Settings page for keyboard shortcuts, built on the shared HShortcutManager singleton and a
 * ShortcutPanel over it. Calls follow a lifecycle: beginEditing attaches one
 * ShortcutChangeListener to every schema and to the manager, then switches the manager to
 * buffering, so each edit turns on the Apply button. save releases the buffer, starts buffering
 * again and writes derived shortcuts to the default file when the file check passes.
 * cancelEditing, also reached through onCancel, detaches the listener, drops buffered changes,
 * resets the manager and refreshes the panel. All state lives in the manager, so every page
 * instance shares it.
 */
package ui.dlg.settings;

import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutPanel;
import ui.resource.ResourceStrings2;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;

/**
 * Shortcuts preferences page.
 */
public class ShortcutsPage extends SettingsPage {
    /**
     * Page title
     */
    private static final String PAGE_TITLE = "Shortcuts";
    
    /**
     * Shortcut panel
     */
    private ShortcutPanel shortcutPanel;
    
    /**
     * Shortcut change listener
     */
    private ShortcutChangeListener shortcutListener = new ShortcutChangeListener(this);

    /**
     * Constructs <code>ShortcutsPage</code> for specified dialog
     *
     * @param dialog
     *            parent dialog
     */
    public ShortcutsPage(SettingsDialog dialog) {
        super(dialog, ShortcutsPage.PAGE_TITLE);
                
        // Create shortcut panel
        HShortcutManager shortcutManager = HShortcutManager.sharedInstance();
        // The panel is created in the constructor, so restoreDefaults and cancelEditing can use it
        // before buildContent runs.
        shortcutPanel = new ShortcutPanel(shortcutManager, false);
        shortcutPanel.getFilterField().setFromStart(false);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescription()
     */
    @Override
    protected String getDescription() {
        return "Choose default shortcut schema and create/edit shortcuts for different commands.";
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescriptionResource()
     */
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsShortcutPage_CHOOSE_DEFAULT_SHORTCUT_SCHEMA_AND_CREATE_EDIT;
    }

    /**
     * Create content panel
     * 
     * @see ui.dlg.settings.SettingsPage#buildContent()
     */
    @Override
    protected void buildContent() {
        // BorderLayout with a single add puts the shortcut panel in the center, filling the page
        // inside the default grid border.
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(GridPanel.getDefaultBorder());
        panel.add(shortcutPanel);
        mainPanel = panel;
    }

    /**
     * Starts listening for shortcut changes and buffers them.
     */
    public void beginEditing() {
        // Listeners go on before buffering starts, so the Apply button reacts to the first
        // buffered change.
        installListeners();
        HShortcutManager.sharedInstance().bufferShortcutChanges();
    }

    /**
     * Stops listening, discards buffered changes and resets the shortcuts.
     */
    public void cancelEditing() {
        // Detaching first keeps the clear and reset below from enabling the Apply button through
        // the listener.
        uninstallListeners();
        HShortcutManager.sharedInstance().clearBufferedShortcutChanges();
        // After buffered edits are discarded, reset and refresh bring the manager and then the
        // visible panel back into step.
        HShortcutManager.sharedInstance().reset();
        shortcutPanel.refresh();
    }

    /**
     * Restores default shortcuts.
     */
    public void restoreDefaults() {
        shortcutPanel.restoreDefaults();
    }

    /**
     * Write all changes into default shortcuts schemas file
     * 
     * @see ui.dlg.settings.SettingsPage#save()
     */
    @Override
    protected boolean save() {
        HShortcutManager manager = HShortcutManager.sharedInstance();
        // Release hands the buffered edits to the manager, and buffering restarts at once so edits
        // made after Apply, while the dialog stays open, are still buffered and can be cancelled.
        manager.releaseBufferedShortcutChanges();
        manager.bufferShortcutChanges();
        
        // When the settings dialog is hidden, the check below uses the owner's parent as the
        // parent component instead.
        Component parent = owner.isVisible() ? (Component) owner : owner.getParent();
        // The file is written only when the save check passes; otherwise the released changes stay
        // in the manager but are not written to the shortcuts file.
        if (HFileUtils.validateOKToSaveFile(parent, "Shortcuts", JideHelper.getShortcutsFilePath(false), null))
            manager.writeDerivedShortcutsToDefaultFile();
        // Returns true whether or not the file was written.
        return true;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#onCancel()
     */
    @Override
    protected void onCancel() {
        cancelEditing();
    }

    /**
     * Install listeners for changes in any shortcut schema
     */
    private void installListeners() {
        HShortcutManager manager = HShortcutManager.sharedInstance();
        ShortcutSchema[] schemas = manager.getShortcutSchemas();
        // Only schemas present at this moment get the listener here; schemas added later are
        // reported through the schema listener registered after the loop.
        for (int i = 0; i < schemas.length; i++) {
            schemas[i].addShortcutListener(shortcutListener);
        }
        manager.addShortcutSchemaListener(shortcutListener);
    }

    /**
     * Uninstall all listeners
     */
    private void uninstallListeners() {
        HShortcutManager manager = HShortcutManager.sharedInstance();
        // Mirror of installListeners in reverse order: the manager-level listener is removed
        // first, then the listener on each schema that exists now.
        manager.removeShortcutSchemaListener(shortcutListener);
        ShortcutSchema[] schemas = manager.getShortcutSchemas();
        for (int i = 0; i < schemas.length; i++) {
            schemas[i].removeShortcutListener(shortcutListener);
        }
    }
}
