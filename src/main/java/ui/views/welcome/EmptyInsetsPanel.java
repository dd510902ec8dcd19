/*
 * A JPanel whose insets are always zero, so layout ignores any border padding and the children
 * fill the panel edge to edge.
 */
package ui.views.welcome;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class EmptyInsetsPanel extends JPanel {
    final BaseWelcomeView owner;

    EmptyInsetsPanel(BaseWelcomeView owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public Insets getInsets() {
        return SwingUtils.createEmptyInsets();
    }
}
