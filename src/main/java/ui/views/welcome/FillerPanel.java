/*
 * Transparent spacer panel with a caller-chosen layout, holding the welcome view that created it.
 */
package ui.views.welcome;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Empty panel that fills the row between a section heading and its buttons; it is not opaque, so
 * the view's background shows through it.
 */
class FillerPanel extends JPanel {
    final BaseWelcomeView owner;

    FillerPanel(BaseWelcomeView owner, LayoutManager layout) {
        super(layout);
        this.owner = owner;
        setOpaque(false);
    }
}
