/*
 * Modal dialog that saves the current preferences as a named custom theme through
 * Themes.saveTheme. The constructor stores the preferences, runs init() and can preselect a given
 * name in the list. onOK rejects names that are not plain English text and leaves the dialog open;
 * otherwise it saves and shows an error message if saving returns null. getItemNames feeds the
 * list with existing theme names.
 */
package ui.dlg.options;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.dialog.ModalDialogBase;
import ui.frmwork.Preferences;
import ui.frmwork.Theme;
import ui.frmwork.Themes;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

public class SaveThemeDialog extends ModalDialogBase {
    private Preferences m_prefs; 

    /**
     * Creates the save theme dialog and preselects the given theme name, if any.
     */
    public SaveThemeDialog(Dialog frame, Preferences prefs, 
        String themeName) {
        super(frame, "Theme");
        m_prefs = prefs;
        init();
        if (themeName != null) {
            itemList.setSelectedValue(themeName, true);
            updateOkButton();
        }
    }
    
    protected String getInfoText() {
        return "Save the current color as a custom theme.";
    }

    protected HResource getInfoResource() {
        return ResourceStrings2.SaveThemeAsDialog_SAVE_CURRENT_COLOR_AS_CUSTOM_THEME; 
    }

   /**
     * Handles OK button pressed
    */
    public void onOK() {
		// save theme as named
        if (!Strings.isStringEnglishLanguage(nameField.getText())) {
            SwingUtils.issueUseASCIIMessage(this, this.getTitle(), "for theme name");
        } 
        else {
            // check error
            if (Themes.saveTheme(m_prefs, nameField.getText()) == null) {
                MessageDialogs.showTypedMessage(this, 
                "Error saving theme " + nameField.getText(), 
                "Error Saving Theme", 
                JOptionPane.ERROR_MESSAGE);
            }
		    // Reached after a failed save as well, so the dialog closes once the error message is
		    // shown; only the non-English name branch keeps it open.
		    super.onOK();
        }
    }
    
    /**
     * Gets valid component names
     * @return list of valid names
     */
    @Override
    protected Collection getItemNames() {
        ArrayList names = new ArrayList();
        for (Theme theme : (Collection<Theme>) Themes.getAvailableThemes()) {
            // Built-in themes are left out, so only custom theme names appear as choices.
            if (!theme.isBuiltInTheme()) {
                names.add(theme.getName());
            }
        }
        return names;
    }
}
