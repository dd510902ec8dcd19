/*
 * Styles section panel whose insets are fixed at 5 pixels on the top, left and bottom and 1 on the
 * right, regardless of any border.
 */
package ui.dlg.settings;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class StylesPanel extends JPanel {
    final LanguageStylesPage owner;

    StylesPanel(LanguageStylesPage owner, LayoutManager manager) {
        super(manager);
        this.owner = owner;
    }

    @Override
    public Insets getInsets() {
        return new Insets(5, 5, 5, 1);
    }
}
