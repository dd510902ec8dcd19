package ui.views.save;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;

/**
 * Tab button drawn with a gray foreground.
 */
@SuppressWarnings("serial")
class TabButton extends JideTabbedPane.NoFocusButton {
    /**
     * Qualified superclass construction: NoFocusButton is an inner class, so it must be bound to
     * the owning tabbed pane instance.
     */
    TabButton(ProjectTabbedPane tabbedPane, int buttonType) {
        tabbedPane.super(buttonType);
    }

    /**
     * Returns a gray foreground color.
     */
    protected Color getForegroundColor() {
        // A new Color is created on every call; the foreground is always mid gray (120, 120, 120).
        return new Color(120, 120, 120);
    }
}
