/*
 * Modal dialog that saves the current colors as a named custom theme through Themes and the given
 * Preferences. The constructor lays out the base dialog and can preselect an existing name, which
 * the user may overwrite. onOK rejects names that clash with the built-in default or light themes
 * or that are not ASCII, and these checks return before closing. It then saves, showing an error
 * when the file is read-only or the save returns null. The name list offered to the user comes
 * from getItemNames and holds only non-built-in themes.
 */
package ui.dlg.settings;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.dialog.ModalDialogBase;
import ui.frmwork.Preferences;
import ui.frmwork.Theme;
import ui.frmwork.Themes;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Theme dialog save dialog.
 */
public class ThemeSaveDialog extends ModalDialogBase {

    /**
     * Preferences.
     */
    private Preferences m_prefs;

    /**
     * Creates a new <code>ThemeSaveDialog</code>
     *
     * @param owner
     *            the dialog's owner
     * @param prefs
     *            user preferences
     * @param selection
     *            currently selected theme
     */
    public ThemeSaveDialog(Dialog owner, Preferences prefs, String selection) {
        super(owner, "Theme");
        // Preferences are stored before init, so anything in the layout that reads m_prefs sees
        // them.
        m_prefs = prefs;
        // Now layout the components
        init();

        // With a null selection nothing is preselected and the OK button keeps the state init gave
        // it.
        if (selection != null) {
            // Selecting the name and then calling updateOkButton makes the OK button match the
            // preselected name.
            itemList.setSelectedValue(selection, true);
            updateOkButton();
        }
    }

    /**
     * @see ui.dlg.ModalDialogBase#getInfoText()
     */
    @Override
    protected String getInfoText() {
        return "Save the current color as a custom theme.";
    }

    /**
     * @see ui.dlg.ModalDialogBase#getInfoResource()
     */
    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SettingsSaveThemeAsDialog_SAVE_CURRENT_COLOR_AS_CUSTOM_THEME;
    }

    /**
     * Save this theme.
     */
    @Override
    public void onOK() {
        String name = nameField.getText();
        // The comparison ignores case, so for a default theme named Dark, dark and DARK are
        // rejected too.
        if (name.compareToIgnoreCase(Themes.getDefaultThemeName()) == 0 ||
                name.compareToIgnoreCase(Themes.getLightThemeName()) == 0) {
            MessageDialogs.showMessage(this,"Name '" + name + "' matches a default theme name.",
                    "Error Saving Theme", JOptionPane.ERROR_MESSAGE);
            // Returns without calling super.onOK, so the dialog stays open for the user to pick
            // another name.
            return;
        }

        // should be ASCII only
        if (!Strings.isStringEnglishLanguage(name)) {
            SwingUtils.issueUseASCIIMessage(this, getTitle(), "for theme name");
            return;
        }

        // The read-only check runs before any write; the message shows the path as the themes
        // directory, a forward slash and the name with an xmltheme extension added.
        if (!Themes.canSaveTheme(m_prefs, name)) {
            MessageDialogs.showMessage(this, "Theme file '"
                            + HFileUtils.appendExtension
                                (Themes.getThemesDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + name,
                                 "xmltheme") + "' is read-only.",
                                 "Error Saving Theme", // NON-NLS
                                 0);
        } else if (Themes.saveTheme(m_prefs, name) == null) {
            MessageDialogs.showMessage(this, "Error saving theme " + name,
                            "Error Saving Theme", JOptionPane.ERROR_MESSAGE); // NON-NLS
        }
        // Reached after a read-only or failed save as well as a successful one, so the dialog
        // closes in all three cases after any error message has been shown.
        super.onOK();
    }

    /**
     * @return a collection of existing theme names
     */
    @Override
    protected Collection getItemNames() {
        // Raw collections are used, so each element is cast to Theme as it is read.
        ArrayList names = new ArrayList();
        Iterator iter = Themes.getAvailableThemes().iterator();
        while (iter.hasNext()) {
            Theme t = (Theme)iter.next();
            // Built-in themes are skipped, so only custom theme names are offered, in the order
            // getAvailableThemes returns them; an empty result gives an empty list.
            if (t.isBuiltInTheme()) {
                continue;
            }
            names.add(t.getName());
        }
        return names;
    }
}
