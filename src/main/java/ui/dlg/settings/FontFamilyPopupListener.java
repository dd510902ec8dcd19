/*
 * Fills a font-family combo box with the installed families each time its popup opens, minus the
 * page's ignored fonts, and selects the font panel's current family. When the popup closes, it
 * applies the chosen family to the preview editor and to the stored editor font. Closing on the
 * same family leaves the settings untouched.
 */
package ui.dlg.settings;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FontFamilyPopupListener implements PopupMenuListener {
    final FontsAndColorsPage owner;
    final JComboBox combo;

    FontFamilyPopupListener(FontsAndColorsPage owner, JComboBox combo) {
        this.owner = owner;
        this.combo = combo;
    }

    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
        // A new model replaces the old one on every opening, so the list follows the current
        // graphics environment. Null names and ignored names are skipped.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        for (String fontName : fontNames) {
            if(fontName != null && !FontsAndColorsPage.ignoredFonts.contains(fontName)) {
                model.addElement(fontName);
            }
        }
        combo.setModel(model);

        String currentFontName = owner.fontPanel.getFontName();
        if(currentFontName != null) {
            combo.setSelectedItem(currentFontName);
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
        // The check compares against the stored editor font's name, so choosing the same family
        // again does nothing. The size comes from the font panel, and the style is always plain.
        if(!owner.fontPanel.getFontName().equals(owner.getPrefs().getEditorFont().getName())) {
            Font font = owner.deriveFont(owner.fontPanel.getFontName(), Font.PLAIN, owner.fontPanel.getFontSize());
            owner.getPreviewEditor().setFont(font);
            owner.getPrefs().setEditorFont(font);
        }
    }

    @Override
    public void popupMenuCanceled(final PopupMenuEvent e) {
    }
}
