/*
 * Rebuilds the font combo's list each time its popup is about to open, so the list matches the
 * fonts installed at that moment. The font panel's current font stays selected.
 */
package ui.dlg.options;

import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FontListPopupListener implements PopupMenuListener {
	final JComboBox fontCombo;
	final TextEditorOptionsPage owner;

	FontListPopupListener(TextEditorOptionsPage owner, JComboBox fontCombo) {
		this.owner = owner;
		this.fontCombo = fontCombo;

	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		DefaultComboBoxModel font = new DefaultComboBoxModel();
		// Family names come from the local graphics environment in the order it reports them; null
		// entries and names in excludedFonts are left out.
		String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		for (String f : fonts) {
			if (f != null && !TextEditorOptionsPage.excludedFonts.contains(f)) {
				font.addElement(f);
			}
		}
		fontCombo.setModel(font);
		fontCombo.setModel(font);
		// Selection is restored only when the font panel has a name; otherwise the new model's
		// first added font stays selected.
		if (owner.fontPanel.getFontName() != null) {
			fontCombo.setSelectedItem(owner.fontPanel.getFontName());
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
